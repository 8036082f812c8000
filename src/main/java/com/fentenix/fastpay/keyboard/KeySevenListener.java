/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeySevenListener extends DigitKeyListener {
	KeySevenListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
