// Stand-in for the store's sign-in SDK (not served by any registry): the login screen. No server
// checks the password: any filled-in account logs in, with a user id from its name and a new ticket.
package com.appchina.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.appchina.model.LoginErrorMsg;

import java.util.UUID;

public class LoginActivity extends Activity {
	public EditText accountField;
	public EditText passwordField;
	public Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		accountField = new EditText(this);
		accountField.setHint("账号");
		passwordField = new EditText(this);
		passwordField.setHint("密码");
		loginButton = new Button(this);
		loginButton.setText("登录");
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		layout.addView(accountField);
		layout.addView(passwordField);
		layout.addView(loginButton);
		setContentView(layout);
	}

	private void login() {
		String name = accountField.getText().toString();
		if (name.isEmpty() || passwordField.getText().length() == 0) {
			AccountManager.loginListener.onLoginError(this, new LoginErrorMsg("账号或密码为空"));
			return;
		}
		Account account = new Account();
		account.userId = name.hashCode() & 0x7fffffffL;
		account.ticket = UUID.randomUUID().toString();
		AccountManager.loginListener.onLoginSuccess(this, account);
	}
}
