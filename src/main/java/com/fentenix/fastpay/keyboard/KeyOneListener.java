/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyOneListener extends DigitKeyListener {
	KeyOneListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
