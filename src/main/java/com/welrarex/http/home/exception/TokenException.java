/*
 * Unchecked error raised by TransformUtils for code 401; ExceptionObserver turns it into an
 * ApiException and a login redirect.
 */
package com.welrarex.http.home.exception;

/**
 * 登录失效(token 过期或无效)
 */
public class TokenException extends RuntimeException {

    private final int code;

    public TokenException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
