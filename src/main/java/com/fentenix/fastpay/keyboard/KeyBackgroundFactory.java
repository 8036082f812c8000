/*
 * Builds each key background as two rounded rectangles switched on the pressed state, and the
 * panel background as a semi-transparent black fill.
 */
package com.fentenix.fastpay.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fentenix.fastpay.util.DisplayUtil;

/** Key and panel backgrounds of the keyboard, made in code. */
final class KeyBackgroundFactory {
	/**
	 * Each call returns new drawables, so every key gets its own.
	 */
	static Drawable createDigitKeyBackground(Context context) {
		return createKeyBackground(context, "#f4f6f8", "#b8c2cc");
	}

	static Drawable createFunctionKeyBackground(Context context) {
		return createKeyBackground(context, "#c9d6e3", "#7f97ad");
	}

	static Drawable createPanelBackground() {
		return new ColorDrawable(Color.parseColor("#80000000"));
	}

	private static Drawable createKeyBackground(Context context, String normalColor, String pressedColor) {
		StateListDrawable states = new StateListDrawable();
		// The pressed state goes in first because the list uses the first matching entry, and the
		// empty set added after it matches every state.
		states.addState(new int[] { android.R.attr.state_pressed }, createKey(context, pressedColor));
		states.addState(new int[0], createKey(context, normalColor));
		return states;
	}

	private static GradientDrawable createKey(Context context, String color) {
		GradientDrawable key = new GradientDrawable();
		key.setShape(GradientDrawable.RECTANGLE);
		key.setColor(Color.parseColor(color));
		// Four dip are scaled to pixels, so at density 2 the radius is 8.
		key.setCornerRadius(DisplayUtil.dip2px(4.0F, context));
		return key;
	}
}
