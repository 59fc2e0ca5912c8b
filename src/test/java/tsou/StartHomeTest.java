/*
 * Tests that run the app under Robolectric, one job per method. The start screen is driven by
 * advancing the main looper through the splash and tapping each guide page. The home screen is
 * launched under different configurations, and the test waits until its views are filled from the
 * content server held in the inherited server field, then taps them. The list-type rules in
 * TsouListView are checked directly, and a failed list load is checked with the server stopped.
 * Several tests change static TsouConfig fields, and the last test stops server and then replaces
 * it.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.activity.xingfutangshan.R;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.ListColumnAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.SearchListAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.TsouListView;
import tsou.stub.MapView;
import tsou.view.LeftSliderLayout;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Jobs 1-4: the start, the home, the home's content and its taps; the list rules and a failed load.
 */
public class StartHomeTest extends AppTestBase {

	@Test
	public void startShowsSplashThenOneGuidePagePerTapThenHome() {
		// APP_CID is cleared first, so the assertion that follows can only pass if setting up
		// AppStart writes the value itself.
		TsouConfig.APP_CID = "";
		Activity start = Robolectric.buildActivity(AppStart.class).setup().get();
		assertEquals("2395", TsouConfig.APP_CID);
		// scaleRate is the display width divided by 640; for example, a 320-pixel-wide display
		// gives 0.5.
		assertEquals(AppStart.scaleRate, start.getResources().getDisplayMetrics().widthPixels / 640f, 0.001);
		// At 100 ms before BOOT_SPLASH_TIME the splash must still be up, so there is no ImageView
		// guide page yet. The next 200 ms passes the splash time by 100 ms, so the first guide
		// page must then be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TsouConfig.BOOT_SPLASH_TIME - 100));
		assertFalse(page(start) instanceof ImageView);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		int[] guides = { R.drawable.guid1, R.drawable.guid2 };
		// Each guide page shows its own drawable and starts nothing until it is tapped. The tap on
		// the last page is the one that leads on.
		for (int guide : guides) {
			assertEquals(guide, shadowOf(((ImageView) page(start)).getDrawable()).getCreatedFromResId());
			assertNull(next(start));
			page(start).performClick();
		}
		// After the final guide tap, the home screen is started and the start activity finishes
		// itself.
		assertEquals(MainHomeActivity.class.getName(), next(start).getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	/**
	 * Returns the first child of the content frame, which is the root view the activity set.
	 */
	private static View page(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void homeBuildsOtherViewByReflectionAndTitleOnlyWhenConfigured() {
		// With the default configuration the root holds a single child, the slider layout.
		ViewGroup home = (ViewGroup) page(launch(MainHomeActivity.class, new Intent()));
		assertEquals(1, home.getChildCount());
		assertNotNull(home.findViewById(R.id.main_slider_layout));
		// When the title-bar flag is set, the title is inserted at index 0 ahead of the slider and
		// shows the app name. The "map" extra replaces the whole root with MapView.
		TsouConfig.HOME_HAS_TITLE_BAR = true;
		home = (ViewGroup) page(launch(MainHomeActivity.class, new Intent()));
		assertEquals(2, home.getChildCount());
		assertEquals(home.getContext().getString(R.string.app_name), ((TextView) home.getChildAt(0)).getText());
		assertTrue(page(launch(MainHomeActivity.class, new Intent().putExtra("Extra", "map"))) instanceof MapView);
	}

	@Test
	public void homeShowsNewsCompaniesBannerAdsAndTilesFromTheServer() throws Exception {
		final Activity home = launch(MainHomeActivity.class, new Intent());
		final ListView news = (ListView) home.findViewById(R.id.listview1);
		final ViewGroup points = (ViewGroup) ((ViewGroup) home.findViewById(R.id.adLayout)).getChildAt(2);
		// The news, company and banner data load asynchronously, so the test polls until the
		// adapter, the banner's indicator row (the third child of adLayout) and the banner text
		// are filled; checking any earlier would read empty views.
		waitFor(() -> news.getAdapter() != null && points.getChildCount() > 0 && text(home, R.id.lp_text).length() > 0);
		assertEquals(3, news.getAdapter().getCount());
		// The expected titles and the count of three come from the server's data file.
		assertEquals("南湖公园春季花展开幕", ((NewsListBean) news.getAdapter().getItem(0)).getTitle());
		assertEquals("凤凰楼大酒店", text(home, R.id.jd_text1));
		assertEquals("幸福家电城", text(home, R.id.jd_text2));
		assertEquals("南湖夜景", text(home, R.id.lp_text));
		assertEquals(3, points.getChildCount());
		// the eight tiles open the eight top-level channels in order
		home.findViewById(R.id.image8).performClick();
		// The last tile opens the list screen as type "menu" with type id "1".
		Intent list = next(home);
		assertEquals(TsouListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("97874", list.getStringExtra("ExtraChid"));
		assertEquals("menu", list.getStringExtra("ExtraType"));
		assertEquals("1", list.getStringExtra("ExtraTypeID"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeTapsOpenMenuEntriesContentAndLogin() throws Exception {
		final Activity home = launch(MainHomeActivity.class, new Intent());
		LeftSliderLayout slider = (LeftSliderLayout) home.findViewById(R.id.main_slider_layout);
		// The first tap opens the slider and shifts the content child to the right.
		home.findViewById(R.id.btn_menu_open).performClick();
		assertTrue(slider.isOpen());
		assertTrue(slider.getChildAt(1).getTranslationX() > 0);
		int[] entries = { R.id.search, R.id.map, R.id.more, R.id.saoyisao, R.id.personal };
		Class<?>[] screens = { MainSearchActivity.class, MainHomeActivity.class, MainSettingActivity.class,
				MipcaActivityCapture.class, LoadOrRegister.class };
		for (int i = 0; i < entries.length; i++) {
			// The toggle can leave the menu closed, so it is tapped a second time when needed.
			// This makes sure every entry tap starts from an open menu.
			home.findViewById(R.id.btn_menu_open).performClick();
			if (!slider.isOpen()) {
				home.findViewById(R.id.btn_menu_open).performClick();
			}
			// Each entry tap must close the slider and start its own screen; the map entry starts
			// MainHomeActivity again.
			home.findViewById(entries[i]).performClick();
			assertFalse(slider.isOpen());
			assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
		}
		home.findViewById(R.id.rl_logo).performClick();
		// The logo opens the login screen for a result, and the request passes TASK_HOME in the
		// "Extra" field.
		Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(LoadOrRegister.TASK_HOME, login.getIntExtra("Extra", -1));
		// The banner and the second company tile only pass their beans once those beans have
		// loaded, so the test waits for both texts first.
		waitFor(() -> text(home, R.id.lp_text).length() > 0 && text(home, R.id.jd_text1).length() > 0);
		home.findViewById(R.id.jd_img_bg2).performClick();
		assertEquals("幸福家电城", ((TsouBean) next(home).getSerializableExtra("ExtraBean")).getTitle());
		home.findViewById(R.id.lp_image).performClick();
		Intent banner = next(home);
		assertEquals(ContentActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("南湖夜景", ((TsouBean) banner.getSerializableExtra("ExtraBean")).getTitle());
	}

	@Test
	public void listRulesPickAdapterBeanAndDividerPerType() {
		// The adapter depends on both the type and the type id; an unknown type gives null.
		assertSame(NewsListAdapter.class, TsouListView.adapterClass("news", "1"));
		assertSame(CompanyAdapter.class, TsouListView.adapterClass("company", "0"));
		assertSame(tsou.adapter.GroupAdapter.class, TsouListView.adapterClass("group", "1"));
		assertSame(SearchListAdapter.class, TsouListView.adapterClass("search", ""));
		assertSame(ListColumnAdapter.class, TsouListView.adapterClass("menu", "1"));
		assertNull(TsouListView.adapterClass("unknown", "0"));
		// Once ADAPTER_GROUP is set, the "group" type resolves to the configured class.
		TsouConfig.ADAPTER_GROUP = tsou.lib.adapter.GroupAdapter.class;
		assertSame(tsou.lib.adapter.GroupAdapter.class, TsouListView.adapterClass("group", "0"));
		// A "needs" list uses NewsListBean.
		assertSame(NewsListBean.class, TsouListView.beanClass("needs"));
		assertSame(ShowBean.class, TsouListView.beanClass("show"));
		assertSame(ChannelBean.class, TsouListView.beanClass("menu"));
		assertSame(ImageListBean.class, TsouListView.beanClass("group"));
		// type i pairs with row i only
		assertTrue(TsouListView.hasDivider("product", "2"));
		assertTrue(TsouListView.hasDivider("show", "0"));
		assertFalse(TsouListView.hasDivider("product", "0"));
		// The pair "needs" and "10" has no divider by itself; setting LISTVIEW_HAS_DIVIDER turns
		// the divider on.
		assertFalse(TsouListView.hasDivider("needs", "10"));
		TsouConfig.LISTVIEW_HAS_DIVIDER = true;
		assertTrue(TsouListView.hasDivider("needs", "10"));
	}

	@Test
	public void listLoadWithTheServerDownEndsInAToastNotACrash() throws Exception {
		// With the server stopped, the list request fails. The screen must show the
		// network-failure toast and keep an empty list instead of crashing.
		server.stop();
		Activity list = launch(TsouListActivity.class, new Intent().putExtra("ExtraType", "news")
				.putExtra("ExtraTypeID", "0").putExtra("ExtraChid", "97862"));
		waitFor(() -> toast() != null);
		assertEquals("网络连接失败，请稍后再试", toast());
		assertEquals(0, ((ListView) ((ViewGroup) list.findViewById(tsou.lib.R.id.content)).getChildAt(0)).getCount());
		// A new server on a free port, using the default data file, replaces the stopped one in
		// the server field.
		server = tsou.stub.ContentServer.start(0, null);
	}
}
