/*
 * Checked exception that carries a numeric code and a message for the user alongside the original
 * cause. ExceptionObserver converts all failures into it.
 */
package com.welrarex.http.home.exception;

/**
 * 请求失败: 服务端返回的错误码或网络、解析异常，displayMessage 为给用户看的提示
 */
public class ApiException extends Exception {

    private final int code;
    private String displayMessage;

    /**
     * With this constructor, displayMessage stays null until setDisplayMessage is called.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(Throwable throwable, int code, String displayMessage) {
        this(throwable, code);
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * Same as getCause.
     */
    public Throwable getThrowable() {
        return getCause();
    }
}
