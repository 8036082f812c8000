// Stand-in for the store's sign-in SDK (not served by any registry): an error's message.
package com.appchina.model;

public class ErrorMsg {
	public final String message;

	public ErrorMsg(String message) {
		this.message = message;
	}
}
