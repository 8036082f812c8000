/*
 * Adds nothing to DigitKeyListener: a click appends its key's label.
 */
package com.fentenix.fastpay.keyboard;

final class KeyTwoListener extends DigitKeyListener {
	KeyTwoListener(SecureKeyboard keyboard) {
		super(keyboard);
	}
}
