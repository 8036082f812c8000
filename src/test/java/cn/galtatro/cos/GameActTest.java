/*
 * Drives GameAct under Robolectric and checks start-up, the network prompt, the web view, the back
 * key and stop. It works through the activity, its dialogs and the KUtil channel.
 */
package cn.galtatro.cos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import cn.galtatro.tgf.yyh.R;
import cn.galtatro.util.ByteArray;
import cn.galtatro.util.Utils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActTest {
	private static GameAct start() {
		// setup runs create, start and resume, so the lifecycle forwarding to the account manager
		// runs as well.
		return Robolectric.buildActivity(GameAct.class).setup().get();
	}

	@Test
	public void startWithNetworkRegistersTheChannelAndShowsNoDialog() {
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The test expects start-up alone to have registered these three names, and each must
		// answer a non-null payload to an empty request.
		for (String name : Arrays.asList("IF_AccountOpenBBS", "IF_AccountGMPage", "IF_AccountPausePage")) {
			assertNotNull(name, KUtil.DoMethod(name, new ByteArray()));
		}
	}

	@Test
	public void startWithoutNetworkAsksForSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the case that APNUtil.isNetworkAvailable reports as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		GameAct act = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted to the main looper before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.SETTINGS", shadowOf(act).getNextStartedActivity().getAction());
	}

	@Test
	public void openWebViewShowsTheUrl() {
		GameAct act = start();
		act.accountMgr.OnOpenWebView("https://example.com/notice");
		// Idling runs the work posted to the main looper, which must happen before the dialog can
		// be found.
		shadowOf(Looper.getMainLooper()).idle();
		// Dialog.setContentView puts the WebView under android.R.id.content, so it is the first
		// child there.
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertEquals("https://example.com/notice", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		GameAct act = start();
		// A true return means DoExit allowed the exit prompt and the key event was consumed.
		assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog, so the activity is not finishing.
		assertFalse(act.isFinishing());

		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Each back press builds a new dialog, so the latest dialog is read again.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void stopAsksWhetherTheAppIsInTheForeground() {
		// A second activity is taken through pause and stop only to check that the forwarded
		// callbacks run without throwing.
		Robolectric.buildActivity(GameAct.class).setup().pause().stop();
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		RunningAppProcessInfo process = new RunningAppProcessInfo();
		process.processName = "cn.galtatro.tgf.yyh";
		process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf(am).setProcesses(Arrays.asList(process));
		assertFalse(Utils.isAppOnForeground(am, "cn.galtatro.tgf.yyh"));
		process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		assertTrue(Utils.isAppOnForeground(am, "cn.galtatro.tgf.yyh"));
		// No process with that name is listed, so the result is false.
		assertFalse(Utils.isAppOnForeground(am, "other.app"));
	}
}
