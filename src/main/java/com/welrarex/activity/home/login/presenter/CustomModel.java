/*
 * Holds a result code and a payload; setCode sets isOk only for code 0, and setData keeps the
 * payload only while isOk is true, so setCode must be called first.
 */
package com.welrarex.activity.home.login.presenter;

public class CustomModel {
	Integer code;
	Object data;
	boolean isOk = false;
	
	public CustomModel(){}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
		if(code == 0){
			isOk = true;
		}else{
			isOk = false;
		}
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		if(isOk){
			this.data = data;
		}else{
			this.data = null;
		}
	}
	
	
}
