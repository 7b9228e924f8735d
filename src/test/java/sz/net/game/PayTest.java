/*
 * Checks billing glue in YayoGameMidlet: orders placed through the Purchase object, result codes
 * turned into yayoCallback 1 or 0 with ispaying cleared, the progress dialog, PayManager's handler
 * messages, and the tagged logger.
 */
package sz.net.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import valledor.framework.log.LogConfig;
import valledor.framework.log.TagLogger;

public class PayTest extends GameTest {
	@Test
	public void anOrderOfThePayCodeIsAnsweredUnpaid() throws Exception {
		final List<String> ordered = new ArrayList<String>();
		// Wraps Purchase to record the pay code, then lets it answer as usual; its order always
		// reports unpaid.
		midlet.purchase = new Purchase() {
			@Override
			public void order(Context context, String payCode, OnPurchaseListener listener) {
				ordered.add(payCode);
				super.order(context, payCode, listener);
			}
		};
		YayoGameMidlet.yayoPay_java("gold", "12", "1", "金币", "2");
		assertEquals("[YOUR_APP_ID012]", ordered.toString());
		assertEquals("yayoCallback 0", lastEngineLine());
		assertFalse(YayoGameMidlet.ispaying);
	}

	@Test
	public void only102And104And242ArePaid() {
		int[] codes = { 102, 104, 242, 101 };
		for (int code : codes) {
			YayoGameMidlet.ispaying = true;
			midlet.mListener.onBillingFinish(code, null);
			// 102, 104 and 242 count as paid (callback 1) and 101 as unpaid; ispaying is cleared
			// either way.
			assertEquals("yayoCallback " + (code == 101 ? 0 : 1), lastEngineLine());
			assertFalse(YayoGameMidlet.ispaying);
		}
	}

	@Test
	public void progressIsShownOnceAndClosedByQueryAndUnsubscribeResults() {
		YayoGameMidlet.showProgressDialog();
		// A second call while the dialog shows must not open another.
		YayoGameMidlet.showProgressDialog();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertSame(midlet.getProgressDialog(), ShadowDialog.getLatestDialog());
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", "9");
		// A query result with code 101 and an OrderId closes the dialog.
		midlet.mListener.onQueryFinish(101, result);
		assertFalse(midlet.getProgressDialog().isShowing());

		YayoGameMidlet.showProgressDialog();
		assertTrue(midlet.getProgressDialog().isShowing());
		midlet.mListener.onUnsubscribeFinish(0);
		assertFalse(midlet.getProgressDialog().isShowing());
	}

	@Test
	public void orderMessagesTakeTheOrderNumberOrFail() {
		PayManager.handler.sendEmptyMessage(1);
		ShadowLooper.idleMainLooper();
		// Message 1 sends the current dingnum to the engine and leaves the progress dialog open.
		assertEquals("yayoGetDingdanNum " + YayoGameMidlet.dingnum, lastEngineLine());
		assertTrue(midlet.getProgressDialog().isShowing());

		for (int what = 2; what <= 3; what++) {
			// Messages 2 and 3 both reset pendingCount to 0 and report unpaid; 5 is set first so
			// the reset is visible.
			PayManager.pendingCount = 5;
			PayManager.handler.sendEmptyMessage(what);
			ShadowLooper.idleMainLooper();
			assertEquals(0, PayManager.pendingCount);
			assertEquals("yayoCallback 0", lastEngineLine());
		}
	}

	@Test
	public void taggedLoggerWritesOnlyWhileEnabled() {
		TagLogger logger = TagLogger.getInstance("pay");
		// Loggers are cached by name, so the same name gives the same instance.
		assertSame(logger, TagLogger.getInstance("pay"));
		logger.verbose("v");
		logger.debug("d");
		logger.error("e");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("[SAF_FRAMEWORK_IAP]");
		assertEquals(3, logs.size());
		assertEquals(Log.ERROR, logs.get(2).type);
		// All levels share one tag, and each message ends with the bracketed name and the text,
		// here "[pay:] e".
		assertTrue(logs.get(2).msg.endsWith("[pay:] e"));

		LogConfig.enabled = false;
		logger.error("off");
		// Restored before the assertion so a failure cannot leave logging off for later tests.
		LogConfig.enabled = true;
		assertEquals(3, ShadowLog.getLogsForTag("[SAF_FRAMEWORK_IAP]").size());
	}
}
