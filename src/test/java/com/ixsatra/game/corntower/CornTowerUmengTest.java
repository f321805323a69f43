/*
 * Replaces MobclickAgent's two onEvent methods with a shadow that records each event as "id" or
 * "id/label". It then checks which events CornTower's native event hooks send once the main looper
 * has run.
 */
package com.ixsatra.game.corntower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * instrumentedPackages makes Robolectric instrument the Umeng classes; without it, the shadow
 * would not replace onEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CornTowerUmengTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class CornTowerUmengTest {

	/** Sees the events that reach Umeng. */
	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent {
		/**
		 * Static and never cleared, so it collects events from every call in the run.
		 */
		static final List<String> events = new ArrayList<>();

		@Implementation
		protected static void onEvent(Context context, String eventId) {
			events.add(eventId);
		}

		@Implementation
		protected static void onEvent(Context context, String eventId, String label) {
			events.add(eventId + "/" + label);
		}
	}

	@Test
	public void nativeEventsReachUmengOnceTheMainLooperRuns() throws Exception {
		StartApp.launch();

		CornTower.uMengEvent(1);
		CornTower.uMengEvent2(10, 7);
		// Runs the tasks the hooks posted to the main looper. The events are checked only after
		// this step.
		shadowOf(Looper.getMainLooper()).idle();

		// uMengEvent(1) arrives as "tower_leaderboard". uMengEvent2(10, 7) arrives as
		// "tower_level" with label "7", the second argument.
		assertEquals(Arrays.asList("tower_leaderboard", "tower_level/7"), ShadowMobclickAgent.events);
	}
}
