/*
 * Drives the secure keyboard in a bare activity. It checks the hint, distinct key labels, the
 * length cap, and the delete, clear and confirm keys.
 */
package com.fentenix.fastpay.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.galtatro.tgf.yyh.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureKeyboardTest {
	@Test
	public void keysTypeTheDigitsTheyShowAndConfirmHandsThePasswordOver() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new FrameLayout(activity));
		final String[] entered = new String[1];
		SecureKeyboard keyboard = new SecureKeyboard(activity, "PIN");
		keyboard.setCallback(new PasswordCallback() {
			@Override
			public void onPassword(String password) {
				entered[0] = password;
			}
		});
		keyboard.show("");
		assertTrue(keyboard.popupWindow.isShowing());
		assertEquals("PIN", keyboard.inputField.getHint().toString());

		Button[] keys = { keyboard.keyZero, keyboard.keyOne, keyboard.keyTwo, keyboard.keyThree, keyboard.keyFour,
				keyboard.keyFive, keyboard.keySix, keyboard.keySeven, keyboard.keyEight, keyboard.keyNine };
		Set<String> labels = new HashSet<String>();
		for (Button key : keys) {
			labels.add(key.getText().toString());
		}
		// Ten distinct labels mean every key shows a different digit.
		assertEquals(10, labels.size());

		String typed = "";
		for (int i = 0; i < 4; i++) {
			// Keys 0, 2, 4 and 6 are pressed, but the field keeps only the first three digits, so
			// its length cap is three.
			keys[i * 2].performClick();
			typed += keys[i * 2].getText();
		}
		assertEquals(typed.substring(0, 3), keyboard.inputField.getText().toString());
		View panel = keyboard.popupWindow.getContentView();
		// The panel's delete, clear and confirm keys carry these dimen ids as their view ids.
		panel.findViewById(R.dimen.yyh_weibosdk_dialog_left_margin).performClick();
		// Delete drops the last of the three digits.
		assertEquals(typed.substring(0, 2), keyboard.inputField.getText().toString());
		panel.findViewById(R.dimen.yyh_weibosdk_dialog_top_margin).performClick();
		assertEquals("", keyboard.inputField.getText().toString());
		keys[5].performClick();
		panel.findViewById(R.dimen.yyh_weibosdk_dialog_right_margin).performClick();
		// Confirm hands the single typed digit to the callback and closes the popup.
		assertEquals(keys[5].getText().toString(), entered[0]);
		assertFalse(keyboard.popupWindow.isShowing());
	}
}
