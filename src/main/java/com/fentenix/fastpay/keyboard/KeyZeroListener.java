/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyZeroListener extends DigitKeyListener {
	KeyZeroListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
