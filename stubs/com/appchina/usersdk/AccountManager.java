// Stand-in for the store's sign-in SDK (not served by any registry): splash, login screen and
// account center, with no sign-in server behind them.
package com.appchina.usersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AccountManager {
	static CallBackListener loginListener;

	/** Calls onAnimOver on the main thread after duration ms. */
	public static void openYYHSplash(Activity activity, int orientation, int duration, final SplashListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onAnimOver();
			}
		}, duration);
	}

	/** Starts the login screen, which answers listener. */
	public static void openYYHLoginActivity(Activity activity, int orientation, CallBackListener listener) {
		loginListener = listener;
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	/** A dialog whose logout button calls listener.onLogout. */
	public static void openYYHAccountCenter(Activity activity, int orientation, boolean flag, final AccountCenterListener listener) {
		new AlertDialog.Builder(activity)
				.setTitle("账号中心")
				.setPositiveButton("注销", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onLogout();
					}
				})
				.show();
	}
}
