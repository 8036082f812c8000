// Stand-in for the store's sign-in SDK (not served by any registry): the floating toolbar, a
// button over the activity that opens the account center.
package com.appchina.usersdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class YYHToolBar {
	private final Button button;

	public YYHToolBar(final Activity activity, int position, int x, int y, boolean flag, final AccountCenterListener listener) {
		button = new Button(activity);
		button.setText("账号");
		button.setVisibility(View.GONE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountManager.openYYHAccountCenter(activity, 0, false, listener);
			}
		});
		activity.addContentView(button, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void show() {
		button.setVisibility(View.VISIBLE);
	}

	public void hide() {
		button.setVisibility(View.GONE);
	}
}
