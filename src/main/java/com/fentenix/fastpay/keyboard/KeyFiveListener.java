/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyFiveListener extends DigitKeyListener {
	KeyFiveListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
