/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyNineListener extends DigitKeyListener {
	KeyNineListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
