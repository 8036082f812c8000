/*
 * Trims one character from the end of the field.
 */
package com.fentenix.fastpay.keyboard;

import android.text.Editable;
import android.view.View;

/** Removes the last digit. */
final class DeleteListener implements View.OnClickListener {
	private final SecureKeyboard keyboard;

	DeleteListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		Editable text = keyboard.passwordEditable;
		// This guard keeps an empty field from a delete at index -1, which would throw.
		if ( text.length() > 0 ) {
			text.delete(text.length() - 1, text.length());
		}
	}
}
