/*
 * Runs the whole app under Robolectric, the way a user would. It starts a stub content server and
 * points the app at it through the tsou.server property, then launches the start screen and waits
 * out the splash. It then taps the first content view until some activity is started, or five
 * times at most. It builds that started screen from its intent and waits for its data. Finally it
 * lays the screen out at 720x1280, prints its visible texts and writes two PNG renderings. The
 * server is stopped in finally, so the run can fail without leaving it up.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.xingfutangshan.R;
import tsou.lib.activity.AppStart;
import tsou.lib.config.TsouConfig;
import tsou.stub.ContentServer;

/**
 * The start (not a test): runs the app against the content server of stubs/ as a user does, prints what the
 * home shows and writes target/home.png. Run it with mvn -B test -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

	@Test
	public void run() throws Exception {
		ContentServer server = ContentServer.start(0, null);
		// This is set before any activity is built, so the app reads the stub server's address
		// from its first request.
		System.setProperty("tsou.server", server.baseUrl());
		try {
			// setup() drives the activity through create, start and resume.
			Activity start = Robolectric.buildActivity(AppStart.class).setup().get();
			System.out.println("启动: " + texts(start.getWindow().getDecorView(), new StringBuilder()));
			// The main looper is paused, so its clock is advanced by the splash time; this runs
			// the delayed step that leaves the splash.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TsouConfig.BOOT_SPLASH_TIME));
			Intent next;
			int taps = 0;
			// The loop ends as soon as a tap starts an activity, or after five taps.
			while ((next = shadowOf(start).getNextStartedActivity()) == null && taps < 5) {
				((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println("引导页: 第" + ++taps + "次点击");
			}
			// The home screen is built from the intent that was started, so it gets the same
			// extras the app passed.
			Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			View root = home.getWindow().getDecorView();
			// the home's data, then a moment for its pictures
			for (int i = 0; i < 100 && ((TextView) home.findViewById(R.id.lp_text)).length() == 0; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Ten more rounds, about one second, for images that load after the text.
			for (int i = 0; i < 10; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// At xhdpi (2x), 720x1280 px is the 360x640 dp of the configured qualifiers.
			root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 720, 1280);
			System.out.println(home.getClass().getSimpleName() + ": " + texts(root, new StringBuilder()));
			draw(root, "target/home.png");
			// The scroll view's child is drawn at its full laid-out height, so this image shows
			// the content below the fold as well.
			draw(((ViewGroup) home.findViewById(R.id.scrollView)).getChildAt(0), "target/home_scrolled.png");
		} finally {
			server.stop();
		}
	}

	private static void draw(View view, String file) throws Exception {
		// The bitmap takes the view's laid-out size. A view that was never laid out has width 0,
		// and createBitmap rejects that size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(file));
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("画面: " + file);
	}

	/**
	 * Walks the tree depth first and appends each non-empty text as " | text". A view that is GONE
	 * or INVISIBLE is skipped together with all its children.
	 */
	private static StringBuilder texts(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return sb;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), sb);
			}
		}
		return sb;
	}
}
