/*
 * Base class of the ten digit-key listeners.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;
import android.widget.TextView;

/** A digit key: adds the digit the key shows now; the field's length filter drops what is too long. */
class DigitKeyListener implements View.OnClickListener {
	private final SecureKeyboard keyboard;

	DigitKeyListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View key) {
		// The key is cast to TextView, so attaching this listener to any other view type throws on
		// click.
		keyboard.passwordEditable.append(((TextView) key).getText());
	}
}
