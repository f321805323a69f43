/*
 * Drives CornTower's login and pay hooks against the Xiaomi SDK stub, whose answer codes each test
 * sets. Results are read back from Robolectric's toasts and from a CornTower shadow that records
 * each native payResult call as "status/chargePoint". Every hook call is followed by idling the
 * main looper, since the work and its answers run there.
 */
package com.ixsatra.game.corntower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CornTowerXiaomiTest.ShadowCornTower.class)
public class CornTowerXiaomiTest {

	/** Sees the native game's payResult calls. */
	@Implements(CornTower.class)
	public static class ShadowCornTower extends ShadowActivity {
		/**
		 * Static, so launch() clears it before each test.
		 */
		static final List<String> payResults = new ArrayList<>();

		@Implementation
		protected static void payResult(int status, int chargePoint) {
			payResults.add(status + "/" + chargePoint);
		}
	}

	private MiCommplatform sdk;

	@Before
	public void launch() throws Exception {
		ShadowCornTower.payResults.clear();
		StartApp.launch();
		sdk = MiCommplatform.getInstance();
	}

	private static void idleMainLooper() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the SDK's answer and requests charge point 3 with 600 as the second argument. It then
	 * runs the main looper so the order and its answer take place.
	 */
	private static void pay(int code) {
		MiCommplatform.getInstance().setPayCode(code);
		CornTower.iappPay(3, 600);
		idleMainLooper();
	}

	@Test
	public void loginShowsTheSdkResult() {
		sdk.setLoginCode(0);
		CornTower.miLogin();
		idleMainLooper();

		assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginCodesMapToTheirToasts() {
		// Indexes pair: -102 gives "登陆失败01！", -12 gives "取消登陆！", and both -7 and -18006 give
		// "登陆失败！".
		int[] codes = { -102, -12, -7, -18006 };
		String[] toasts = { "登陆失败01！", "取消登陆！", "登陆失败！", "登陆失败！" };
		for (int i = 0; i < codes.length; i++) {
			sdk.setLoginCode(codes[i]);
			CornTower.miLogin();
			idleMainLooper();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void purchaseFromNativeThreadIsOrderedOnMainLooperAndAnsweredUnpaid() throws Exception {
		// Calls from a second thread, as native code would. The empty results after join show that
		// nothing is answered before the main looper runs.
		Thread nativeThread = new Thread(() -> CornTower.iappPay(3, 600));
		nativeThread.start();
		nativeThread.join();
		assertTrue(ShadowCornTower.payResults.isEmpty());

		idleMainLooper();
		// Read before the second pay replaces the stub's last order.
		MiBuyInfoOffline first = sdk.getLastOrder();
		pay(-18003);

		// Charge point 3 becomes product code "mdsd_003" with count 1.
		assertEquals("mdsd_003", first.getProductCode());
		assertEquals(1, first.getCount());
		// Each purchase gets its own cpOrderId.
		assertNotEquals(first.getCpOrderId(), sdk.getLastOrder().getCpOrderId());
		// Both purchases got the stub's unpaid code -18003, and each one reports status 0 for
		// point 3.
		assertEquals(Arrays.asList("0/3", "0/3"), ShadowCornTower.payResults);
	}

	@Test
	public void payCodesMapToNativeResults() {
		pay(0);
		pay(-18004);
		pay(-18006);
		pay(-1);

		// Four pays give three results: 0 gives "1/3", -18004 and -18006 give "0/3", and -1 adds
		// nothing.
		assertEquals(Arrays.asList("1/3", "0/3", "0/3"), ShadowCornTower.payResults);
	}
}
