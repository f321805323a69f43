/*
 * Checks AppCheckManager.init against the GameServer stub. With no saved state, init requests
 * /check.jsp with device details and saves the answer. A saved state is kept without a request
 * unless it is "-2". With no server listening, "-2" is saved. The check saves from a background
 * thread, so the tests poll the saved file through awaitSaved.
 */
package com.ixsatra.game.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCheckManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private GameServer server;

	@After
	public void stopServer() {
		// Stays null in the test that starts no server.
		if (server != null) {
			server.stop();
		}
	}

	/** Waits, briefly, for the check's background thread to save the given state. */
	private static void awaitSaved(String state) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart, for about five seconds. The assertion after the loop
		// makes a timeout fail with the last value read.
		for (int i = 0; i < 100 && !state.equals(SaveFileUtill.readFile()); i++) {
			Thread.sleep(50);
		}
		assertEquals(state, SaveFileUtill.readFile());
	}

	@Test
	public void checkWithNoSavedStateAsksTheServerAndSavesItsAnswer() throws Exception {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
		// The stub answers "1" to every request.
		server = GameServer.start("1");

		AppCheckManager.getInstance().init(context);

		awaitSaved("1");
		assertEquals(1, server.getRequests().size());
		assertTrue(server.getRequests().get(0),
				server.getRequests().get(0).matches("GET /check\\.jsp\\?imei=860001&mac=[0-9a-f:]*&pid=CornTower&cid=xiaomi&ver=1\\.0"));
		assertTrue(AppCheckManager.getInstance().isOpenPoints());
	}

	@Test
	public void savedStateIsKeptWithoutAskingUnlessItIsNoData() throws Exception {
		server = GameServer.start("1");
		SaveFileUtill.saveFile(context, "0");

		AppCheckManager.getInstance().init(context);
		// Checked at once, with no waiting, because a saved "0" is used without asking the server.
		assertFalse(AppCheckManager.getInstance().isOpenPoints());

		SaveFileUtill.saveFile(context, "-2");
		AppCheckManager.getInstance().init(context);
		awaitSaved("1");
		// Only one request is recorded, so the earlier init with "0" saved sent none.
		assertEquals(1, server.getRequests().size());
		assertTrue(AppCheckManager.getInstance().isOpenPoints());
	}

	@Test
	public void serverDownSavesNoDataAndKeepsPointsClosed() throws Exception {
		// No server is started here, so the request fails.
		AppCheckManager.getInstance().init(context);

		awaitSaved("-2");
		assertFalse(AppCheckManager.getInstance().isOpenPoints());
	}
}
