// Stand-in for the store's sign-in SDK (not served by any registry): why a login failed.
package com.appchina.model;

public class LoginErrorMsg extends ErrorMsg {
	public LoginErrorMsg(String message) {
		super(message);
	}
}
