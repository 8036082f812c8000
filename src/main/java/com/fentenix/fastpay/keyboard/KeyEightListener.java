/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyEightListener extends DigitKeyListener {
	KeyEightListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
