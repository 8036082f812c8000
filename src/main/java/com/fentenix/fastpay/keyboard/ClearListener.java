/*
 * Empties the keyboard's shared password Editable in place, the same field the other key listeners
 * edit and read.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Empties the field. */
final class ClearListener implements View.OnClickListener {
	private final SecureKeyboard keyboard;

	ClearListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.passwordEditable.clear();
	}
}
