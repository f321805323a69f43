/*
 * Checks that starting the manifest's launcher activity under Robolectric ends on a resumed
 * CornTower. It also checks that startup left a Xiaomi SDK instance behind.
 */
package com.ixsatra.game.corntower;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CornTowerLaunchTest {

	@Test
	public void launcherIntentResumesCornTowerWithXiaomiSdkInitialised() throws Exception {
		Activity activity = StartApp.launch().get();

		assertTrue(activity instanceof CornTower);
		assertTrue(activity.isResumed());
		// The SDK instance here is null until Init has run, so a non-null value shows that startup
		// called Init.
		assertNotNull(MiCommplatform.getInstance());
	}
}
