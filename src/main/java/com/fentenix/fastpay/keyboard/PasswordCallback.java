/*
 * Called once per confirm click with the field's full text.
 */
package com.fentenix.fastpay.keyboard;

/** Receives the password when the keyboard's confirm key is pressed. */
public interface PasswordCallback {
	void onPassword(String password);
}
