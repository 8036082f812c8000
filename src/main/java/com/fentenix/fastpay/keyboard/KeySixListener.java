/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeySixListener extends DigitKeyListener {
	KeySixListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
