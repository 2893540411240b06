/*
 * Robolectric tests that start LightOfGloryMMSMS, send it the game's messages through
 * Utils.sendMessage and check the pay codes ordered, the console text and the calls logged under
 * the cocos2dcpp tag. PaidPurchase stands in for the static purchase field; it answers orders at
 * once and keeps the listener. send captures System.out across one message and the main looper run
 * that follows it, and gameCalls reads back the logged calls. start must run before send so that
 * output is captured, and restore puts System.out back afterwards.
 */
package com.valnetor.lightofglorymmsms;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.valnetor.lightofglory.Const;
import com.valnetor.lightofglory.Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightOfGloryMMSMSTest {
	/** Answers every order paid with code 102, as only a test may. */
	static class PaidPurchase extends Purchase {
		/**
		 * Pay code and listener of the last order, so tests can check the code and later call the
		 * listener's other callbacks directly.
		 */
		String paycode;
		OnPurchaseListener listener;

		@Override
		public void order(Context context, String paycode, int count, String tradeId, boolean multi, OnPurchaseListener listener) {
			this.paycode = paycode;
			this.listener = listener;
			// Answers synchronously with an empty map, so the game has already reacted by the time
			// send idles the looper.
			listener.onBillingFinish(102, new HashMap<String, String>());
		}
	}

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private LightOfGloryMMSMS activity;
	private PaidPurchase paid = new PaidPurchase();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(LightOfGloryMMSMS.class).setup().get();
		shadowOf(getMainLooper()).idle();
		// Redirected only after setup, so startup output never lands in out; autoflush makes each
		// println show up in out.toString() at once.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Clears earlier output and logs first, so the returned text and gameCalls cover this one
	 * message only.
	 */
	private String send(String message) {
		out.reset();
		ShadowLog.clear();
		Utils.sendMessage(message);
		shadowOf(getMainLooper()).idle();
		return out.toString();
	}

	private String gameCalls() {
		StringBuilder calls = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
			// Puts ';' after each call, so one call "paySuccess 2" reads "paySuccess 2;" and no
			// call at all reads "".
			calls.append(item.msg).append(';');
		}
		return calls.toString();
	}

	@Test
	public void startShowsGlViewAndInitResult() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * For "pay_to_diamond;4" this expects pay code 30000835870009 and exactly one logged call,
	 * "paySuccess 4;".
	 */
	private void assertPaidOrder(String message, String paycode, String gameCall) {
		LightOfGloryMMSMS.purchase = paid;
		send(message);
		assertEquals(paycode, paid.paycode);
		assertEquals(gameCall + ";", gameCalls());
	}

	@Test
	public void diamondsOrderTheirPayCodeAndPayTheAmount() {
		String[][] codes = {{"2", "30000835870008"}, {"4", "30000835870009"}, {"6", "30000835870011"},
				{"8", "30000835870012"}, {"10", "30000835870013"}};
		for (String[] code : codes) {
			assertPaidOrder("pay_to_diamond;" + code[0], code[1], "paySuccess " + code[0]);
		}
	}

	@Test
	public void unpaidDiamondsGiveTheReasonAndNoCallback() {
		// No PaidPurchase is set here, so the order is expected to reach the stub, which answers
		// UNPAID with a null map. Only the reason line is printed, and the game gets no call.
		assertEquals("订购结果：" + Purchase.getReason(Purchase.UNPAID), send("pay_to_diamond;6").trim());
		assertEquals("", gameCalls());
	}

	@Test
	public void nextLevel() {
		assertPaidOrder("pay_for_next_level", "30000835870014", "payForNextLevel");
	}

	@Test
	public void activation() {
		assertPaidOrder("activate_game", "30000835870010", "activateGameSuccess");
	}

	@Test
	public void queryUnsubscribeAndPaidResults() {
		LightOfGloryMMSMS.purchase = paid;
		send("activate_game");
		HashMap<String, String> entries = new HashMap<>();
		entries.put("LeftDay", "3");
		entries.put("OrderId", " ");
		entries.put("Paycode", "30000835870010");
		// Drops the output of the activation order, so only the lines from the four callbacks
		// below are compared.
		out.reset();
		paid.listener.onQueryFinish(101, entries);
		paid.listener.onQueryFinish(Purchase.UNPAID, null);
		paid.listener.onUnsubscribeFinish(Purchase.UNPAID);
		// Added only before the billing callback, so only the last line shows tradeID. OrderId, a
		// single space, appears in no expected line.
		entries.put("TradeID", "t1");
		paid.listener.onBillingFinish(104, entries);
		String reason = Purchase.getReason(Purchase.UNPAID);
		assertEquals("查询成功,该商品已购买,剩余时间 ： 3,Paycode:30000835870010\n查询结果：" + reason + "\n退订结果：" + reason
				+ "\n订购结果：订购成功,剩余时间 ： 3,Paycode:30000835870010,tradeID:t1\n", out.toString());
	}

	@Test
	public void versionAndLoginTypeComeFromTheManifest() {
		assertEquals(3, Const.getVersionCode());
		assertEquals("1.2", Const.getVersionName());
		assertEquals(15, Const.getLoginType());
	}

	@Test
	public void networkIsAvailableOnlyWhenOneIsConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(Utils.isNetworkAvailable(activity));
		// Replaces the connected network that Robolectric reports by default with a disconnected
		// mobile one.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Utils.isNetworkAvailable(activity));
	}
}
