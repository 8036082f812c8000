/*
 * Plays the game's side of a recharge over KUtil. It checks the signed order string, the started
 * PayActivity, and how that activity handles unpaid and paid answers from the billing stub.
 */
package cn.galtatro.cos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.galtatro.pay.PayActivity;
import cn.galtatro.pay.PayConstant;
import cn.galtatro.util.ByteArray;

import com.fentenix.mpay.ifmgr.SDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's side is played over KUtil: IF_SetExtInfo, then IF_AccountRecharge. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Each call starts a new GameAct and sends the extra info before the order, which is three
	 * strings followed by the price.
	 */
	private static Intent recharge(int price) {
		GameAct act = Robolectric.buildActivity(GameAct.class).setup().get();
		ByteArray ext = new ByteArray();
		ext.writeUTF("back_url");
		ext.writeUTF("http://localhost/notify");
		KUtil.DoMethod("IF_SetExtInfo", ext);
		ByteArray order = new ByteArray();
		order.writeUTF("order-7");
		order.writeUTF("gem_pack");
		order.writeUTF("Gems");
		order.writeInt(price);
		KUtil.DoMethod("IF_AccountRecharge", order);
		return shadowOf(act).getNextStartedActivity();
	}

	private static PayActivity pay(Intent intent) {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		// Idling delivers the pay answer, which the billing stub posts to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return pay;
	}

	@Test
	public void rechargeSignsTheOrderAndStartsPayActivity() {
		Intent intent = recharge(50);
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		// A price of 50 appears as 5000 with waresid 3, and the sign is 64 lowercase hex digits.
		assertTrue(PayConstant.paramUrl, PayConstant.paramUrl.matches("notifyurl=http://localhost/notify&quantity=1&appid=YOUR_APP_ID"
				+ "&waresid=3&exorderno=order-7&price=5000&cpprivateinfo=gem_pack&sign=[0-9a-f]{64}"));
		recharge(30);
		// A price of 30 appears as 3000 with waresid 1, and the later order overwrites paramUrl.
		assertTrue(PayConstant.paramUrl, PayConstant.paramUrl.contains("&waresid=1&exorderno=order-7&price=3000&"));
	}

	@Test
	public void unpaidAnswerIsLoggedAndPayActivityFinishes() {
		PayActivity pay = pay(recharge(50));
		assertTrue(pay.isFinishing());
		// With no paid answer set, the stub answers unpaid, and the activity logs an error and
		// finishes.
		assertEquals("return Error", ShadowLog.getLogsForTag("fang").get(0).msg);
	}

	@Test
	public void paidAnswerHasALegalSign() {
		Intent intent = recharge(50);
		// The paid answer is signed under this key, so the expected log line holds only if
		// PayActivity checks signs under the same key.
		SDKApi.answerNextPaid("MkNGNkU3XkbJYwskPqn1DLP0OsM2MeJ4KNQ6MUe9VVhqMwHOVtmUQD1XTZZPIWi6WBaIFQ3HtpAFRFg9K1HQRD9OTNKBUB3lJ2QLZD51VPMOHB0nZYhKVM06JLOUzbn2ERQMsX3EARbYelx4GOxrXE8SGLqKPOc7");
		assertTrue(pay(intent).isFinishing());
		assertEquals("islegalsign: true", ShadowLog.getLogsForTag("payexample").get(0).msg);
	}
}
