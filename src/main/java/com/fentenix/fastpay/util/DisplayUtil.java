/*
 * Rounds half up: 3 dip at density 1.5 gives 4.5 plus 0.5, so 5 pixels.
 */
package com.fentenix.fastpay.util;

import android.content.Context;

public final class DisplayUtil {
	/** Pixels for dip on this screen's density. */
	public static int dip2px(float dip, Context context) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
