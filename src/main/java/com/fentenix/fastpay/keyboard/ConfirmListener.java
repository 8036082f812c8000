/*
 * Reads the whole field text on confirm. With no callback set, the text is dropped but the popup
 * still closes.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Hands the password to the callback and closes the keyboard. */
final class ConfirmListener implements View.OnClickListener {
	private final SecureKeyboard keyboard;

	ConfirmListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if ( keyboard.callback != null ) {
			keyboard.callback.onPassword(keyboard.passwordEditable.toString());
		}
		keyboard.popupWindow.dismiss();
	}
}
