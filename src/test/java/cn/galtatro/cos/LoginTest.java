/*
 * Plays the game's side of login over KUtil. Each test starts GameAct and records every IF_OnLogin
 * payload. It then asks for a login, fills in the login screen and checks both the answer and the
 * toolbar.
 */
package cn.galtatro.cos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.galtatro.util.ByteArray;

import com.appchina.usersdk.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game's side is played over KUtil: it asks for IF_AccountLogin and reads IF_OnLogin. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Holds one entry per IF_OnLogin call, in the form success|first string|second string.
	 */
	private final List<String> onLogin = new ArrayList<String>();
	private ActivityController<GameAct> controller;
	private GameAct act;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(GameAct.class).setup();
		act = controller.get();
		KUtil.RegisterMethod("IF_OnLogin", new KUtil.IMethodCallback() {
			@Override
			public ByteArray DoMethod(ByteArray dat) {
				// Reads the payload in the order the Java side must write it: a boolean, then two
				// UTF strings. Any other layout misreads the data or fails.
				onLogin.add(dat.readBoolean() + "|" + dat.readUTF() + "|" + dat.readUTF());
				return new ByteArray();
			}
		});
	}

	/** The game asks for a login; the splash ends; the user logs in on the login screen. */
	private LoginActivity logIn(String account, String password) {
		KUtil.DoMethod("IF_AccountLogin", new ByteArray());
		shadowOf(Looper.getMainLooper()).idle();
		// The splash delays the login screen, so no screen has been started after the first idle.
		assertTrue("no login screen before the splash ends", shadowOf(act).peekNextStartedActivity() == null);
		// Advancing the clock by 500 ms ends the splash, so the splash delay must be at most that
		// long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent intent = shadowOf(act).getNextStartedActivity();
		// The login screen answers through the listener stored when it was opened, not through
		// anything in the intent.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		login.accountField.setText(account);
		login.passwordField.setText(password);
		login.loginButton.performClick();
		return login;
	}

	private View toolbar() {
		ViewGroup content = act.findViewById(android.R.id.content);
		// The toolbar button is the last view added to the content, so it is the last child there.
		return content.getChildAt(content.getChildCount() - 1);
	}

	private void logOutFromCenter() {
		AlertDialog center = ShadowAlertDialog.getLatestAlertDialog();
		center.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginSendsUidAndTicketAndShowsTheToolbar() {
		assertTrue(logIn("alice", "123").isFinishing());
		assertTrue(logIn("bob", "456").isFinishing());
		assertEquals(2, onLogin.size());
		String[] first = onLogin.get(0).split("\\|");
		assertEquals("true", first[0]);
		assertEquals("", first[1]);
		// Expects success, an empty second string, and a third string of the form
		// uid=digits&ticket=text.
		assertTrue(first[2], first[2].matches("uid=\\d+&ticket=.+"));
		// Different account names must give different uids.
		assertNotEquals(first[2].split("&")[0], onLogin.get(1).split("\\|")[2].split("&")[0]);

		assertEquals(View.VISIBLE, toolbar().getVisibility());
		controller.pause();
		// Pausing hides the toolbar, and resuming shows it again.
		assertEquals(View.GONE, toolbar().getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, toolbar().getVisibility());
		toolbar().performClick();
		logOutFromCenter();
		// Logging out through the toolbar's account center is expected to finish the game.
		assertTrue(act.isFinishing());
	}

	@Test
	public void emptyAccountFailsTheLogin() {
		assertTrue(logIn("", "123").isFinishing());
		// An empty account is answered as a failure with both strings empty.
		assertEquals("false||", onLogin.get(0));
	}

	@Test
	public void logoutFromTheCenterHidesTheToolbar() {
		logIn("alice", "123");
		KUtil.DoMethod("IF_AccountOpen", new ByteArray());
		logOutFromCenter();
		assertEquals(View.GONE, toolbar().getVisibility());
		// Opening the center over KUtil and logging out hides the toolbar but leaves the activity
		// running, unlike the toolbar path.
		assertFalse(act.isFinishing());
	}

	@Test
	public void channelReadyLogsIn() {
		act.accountMgr.OnInitCB();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// OnInitCB alone leads, once the splash ends, to the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}
}
