package com.ixsatra.game.corntower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixsatra.game.tools.AppCheckManager;
import com.ixsatra.game.tools.SaveFileUtill;
import com.umeng.analytics.MobclickAgent;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: runs the app as the Android host does, under Robolectric, with the game
 * server stand-in on loopback, and prints what happens. It asserts nothing.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Resolves the launcher activity from the manifest and takes it through create, start and
	 * resume, then waits, briefly, for the app check that it starts to save its state.
	 */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher activity; with none declared it is null
		// and the next line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		// Polls for up to 100 × 50 ms = 5 s and then returns anyway. A state already saved by an
		// earlier run ends the wait at once, so the state seen afterwards may be stale.
		for (int i = 0; i < 100 && SaveFileUtill.readFile() == null; i++) {
			Thread.sleep(50);
		}
		return controller;
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		MobclickAgent.setDebugMode(true);
		// Started before the launch, because the launch begins the app check that calls this
		// server.
		GameServer server = GameServer.start("1");
		ActivityController<? extends Activity> controller = launch();
		System.out.println("launched " + controller.get().getClass().getName());
		String state = SaveFileUtill.readFile();
		System.out.println("app check state: " + state + ", open points: "
				+ AppCheckManager.getInstance().isOpenPoints());
		// The teardown follows the lifecycle order, pause before stop before destroy.
		controller.pause().stop().destroy();
		server.stop();
	}
}
