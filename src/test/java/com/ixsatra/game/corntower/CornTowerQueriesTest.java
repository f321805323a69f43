/*
 * Launches the app before each test and keeps the Robolectric telephony shadow, so tests can set
 * the SIM operator and device id. The tests then check CornTower's static queries: carrier number,
 * device number, sign, channel name and music flag. They also check that exitGame finishes the
 * launched activity and that WelcomeActivity is declared and starts.
 */
package com.ixsatra.game.corntower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CornTowerQueriesTest {

	private Activity cornTower;
	private ShadowTelephonyManager telephony;

	@Before
	public void launch() throws Exception {
		cornTower = StartApp.launch().get();
		telephony = shadowOf((TelephonyManager) cornTower.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void simOperatorMapsToCarrier() {
		// The two arrays pair by index. For example, "46001" expects 2 and "46003" expects 3.
		String[] operators = { "46000", "46002", "46007", "46001", "46006", "46003", "46009", "46011", "31026" };
		int[] carriers = { 1, 1, 1, 2, 2, 3, 3, 3, 2 };
		for (int i = 0; i < operators.length; i++) {
			telephony.setSimOperator(operators[i]);
			// The operator code is the assertion message, so a failure names the operator that
			// mapped wrongly.
			assertEquals(operators[i], carriers[i], CornTower.getSIM());
		}
	}

	@Test
	public void deviceIdSignChannelAndMusic() throws Exception {
		telephony.setDeviceId("860001");
		// The expected sign is the MD5 of the device id between "TowerDefense#" and "#sanlian".
		byte[] md5 = MessageDigest.getInstance("MD5")
				.digest("TowerDefense#860001#sanlian".getBytes(StandardCharsets.UTF_8));

		assertEquals("860001", CornTower.getDeviceNumber());
		// BigInteger drops leading zero digits; %032x pads them back, so the result matches a
		// 32-character hex string.
		assertEquals(String.format("%032x", new BigInteger(1, md5)), CornTower.getSign());
		assertEquals("xiaomi", CornTower.getChannelName());
		assertEquals(1, CornTower.isOpenMusic());
	}

	@Test
	public void exitGameFinishesCornTower() {
		CornTower.exitGame();

		// Passes only if exitGame finishes the same activity instance that the launch returned.
		assertTrue(cornTower.isFinishing());
	}

	@Test
	public void welcomeActivityIsDeclaredAndCreatedByIntent() {
		Intent intent = new Intent(cornTower, WelcomeActivity.class);

		// resolveActivity gives null unless the manifest declares WelcomeActivity.
		assertNotNull(cornTower.getPackageManager().resolveActivity(intent, 0));
		// setup() takes the activity through create, start and resume.
		assertTrue(Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get().isResumed());
	}
}
