// Stand-in for the billing SDK (not served by any registry). No payment service is reached, so a
// pay is answered unpaid, unless a test has called answerNextPaid.
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.mpay.tools.PayRequest;

public class SDKApi {
	private static String paidSignKey = null;

	/** For tests only: the next pay is answered paid (1001), signed under signKey. */
	public static void answerNextPaid(String signKey) {
		paidSignKey = signKey;
	}

	public static void init(Activity activity, int orientation, String appId) {
	}

	/** Answers callback on the main thread: unpaid (1002, no sign value), or paid once after answerNextPaid. */
	public static void startPay(Activity activity, final String paramUrl, final IPayResultCallback callback) {
		final String signKey = paidSignKey;
		paidSignKey = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (signKey == null) {
					callback.onPayResult(1002, null, "unpaid: no billing service");
					return;
				}
				PayRequest answer = new PayRequest();
				answer.addParam("request", paramUrl);
				answer.addParam("result", 0);
				callback.onPayResult(1001, answer.genSignedUrlParamString(signKey), "paid");
			}
		});
	}
}
