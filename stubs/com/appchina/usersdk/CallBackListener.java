// Stand-in for the store's sign-in SDK (not served by any registry): the login screen's answers.
package com.appchina.usersdk;

import android.app.Activity;

import com.appchina.model.ErrorMsg;
import com.appchina.model.LoginErrorMsg;

public interface CallBackListener {
	void onError(Activity activity, ErrorMsg error);

	void onLoginError(Activity activity, LoginErrorMsg error);

	void onLoginSuccess(Activity activity, Account account);
}
