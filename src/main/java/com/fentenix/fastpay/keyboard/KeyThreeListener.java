/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyThreeListener extends DigitKeyListener {
	KeyThreeListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
