/*
 * Runs the activity side of the account flow. onCreate records the static instance, builds a
 * main-looper handler, then creates and initialises a GameAccountManager, and every later
 * lifecycle callback is forwarded to that manager. The handler shows webviewUrl in a full-screen
 * WebView dialog for message 9 and calls Login for 11 and 13. The back key opens a confirm dialog
 * whose OK button runs OnExit and finishes the activity.
 */
package cn.galtatro.cos;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.galtatro.account.GameAccountManager;

/**
 * The launcher activity. The game's engine and renderer are not part of this shell: the game
 * talks to GameAccountManager through KUtil.
 */
public class GameAct extends Activity
{
	public static GameAct instance = null;
	public static String webviewUrl = "";
	public Handler mHandler = null;
	GameAccountManager accountMgr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		// Messages sent during onCreate are handled only after it returns on the main thread, and
		// by then accountMgr is set.
		mHandler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case 9:
						WebView webView = new WebView(GameAct.this);
						// The static URL is read when message 9 is handled, so it must be set
						// before that message is sent.
						webView.loadUrl(webviewUrl);
						Dialog dialog = new Dialog(GameAct.this, android.R.style.Theme_NoTitleBar_Fullscreen);
						dialog.setContentView(webView);
						dialog.show();
						break;
					case 11:
					case 13:
						accountMgr.Login();
						break;
				}
			}
		};
		accountMgr = new GameAccountManager();
		accountMgr.Init(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		accountMgr.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		accountMgr.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		accountMgr.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The manager is released before the activity's own teardown, which reverses the order
		// used in onCreate.
		accountMgr.Release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// When DoExit is false, the back key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && accountMgr.DoExit())
		{
			final CDialog exitDialog = new CDialog(this, "确定要退出游戏吗?");
			exitDialog.setDefaultStyle();
			exitDialog.btn_ok.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					exitDialog.closeDialog();
					accountMgr.OnExit();
					finish();
				}
			});
			View.OnClickListener close = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					exitDialog.closeDialog();
				}
			};
			exitDialog.btn_cancel.setOnClickListener(close);
			exitDialog.btn_close.setOnClickListener(close);
			exitDialog.showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
