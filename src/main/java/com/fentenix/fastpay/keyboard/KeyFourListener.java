/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyFourListener extends DigitKeyListener {
	KeyFourListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
