/*
 * Base class for the screen tests. Before each test it starts a stub content server and publishes
 * its address in the tsou.server property. It then reruns the app's config and resource setup and
 * resets the static state that tests change: scale, screen width, list background mode, search
 * filters, the current-user views and the logged-in user. This keeps one test from leaking into
 * the next, and the server is stopped after each test. The helpers launch activities, pop started
 * intents, read the latest toast and poll for results that arrive asynchronously.
 */
package tsou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.activity.AppStart;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.stub.ContentServer;

/**
 * Runs each test against a fresh content server of stubs/ on a free port, with the app configured as AppStart
 * configures it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ContentServer server;

	@Before
	public void startServer() {
		// Port 0 is passed through to ContentServer.start; baseUrl() then gives the address to
		// use.
		server = ContentServer.start(0, null);
		System.setProperty("tsou.server", server.baseUrl());
		AppConfig.initConstants();
		AppResource.initResource();
		// Fixed scale and width, so that sizes computed from them come out the same in every test.
		AppStart.scaleRate = AppStart.scaleRate_W = 0.5f;
		StaticConstant.sWidth = 320;
		TsouConfig.LISTVIEW_HAS_DIFFERENT_BG = false;
		// An empty search type and chid make a search cover all types and channels.
		StaticConstant.searchType = "";
		StaticConstant.searchChid = "";
		StaticConstant.currentUser = null;
		StaticConstant.currentImageLogo = null;
		AppShareData.userId = "";
		AppShareData.userName = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the background tasks and the main looper run until the condition holds (10 s at most). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 200 rounds of 50 ms give the 10 s limit.
		for (int i = 0; i < 200; i++) {
			// Idling first means results that were already posted count before any sleep.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		// One last check after the limit, so the assertion fails with "timed out" only if the
		// condition still does not hold.
		assertTrue("timed out", condition.call());
	}

	protected static <T extends Activity> T launch(Class<T> clazz, Intent intent) {
		return Robolectric.buildActivity(clazz, intent).setup().get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls walk through the
	 * started intents and return null when none are left.
	 */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
