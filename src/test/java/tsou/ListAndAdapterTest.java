/*
 * Tests the list screen against the stub server. open launches TsouListActivity with type, typeid
 * and channel extras and waits until its list has rows. The helpers read views inside rows and
 * cells, and check which screen a tap started. The cases cover the adapter each type gets, menu
 * grids and column lists, news and group lists that show two items a row (including recycled
 * rows), the group-buy button in each sale state for both group adapter classes, the countdown
 * view, the order of screens opened from a mixed search list, and images and backgrounds on
 * recycled rows.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tsou.activity.xingfutangshan.R;
import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.ListColumnAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.SearchListAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.widget.TimeView;

/** Jobs 5 and 6: the list screen, the adapters it picks, group buying, the countdown, mixed search taps. */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ListAndAdapterTest extends AppTestBase {
	// Both group adapter classes. The group tests loop over them, setting TsouConfig.ADAPTER_GROUP
	// before each open, so both must pass the same checks.
	private static final Class[] GROUPS = { tsou.adapter.GroupAdapter.class, tsou.lib.adapter.GroupAdapter.class };

	// Each call builds a new activity, so a test can open several lists one after another.
	private static TsouListActivity open(String type, String typeID, String chid) throws Exception {
		TsouListActivity a = launch(TsouListActivity.class, new Intent().putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeID).putExtra("ExtraChid", chid).putExtra("ExtraTitle", "列表"));
		// The list fills only once the server's answer has been applied, so a count above zero
		// means the data has arrived.
		waitFor(() -> list(a).getAdapter().getCount() > 0);
		return a;
	}

	private static AbsListView list(Activity a) {
		// The list is the first child of the library layout's content container.
		return (AbsListView) ((ViewGroup) a.findViewById(tsou.lib.R.id.content)).getChildAt(0);
	}

	private static TsouAdapter adapter(Activity a) {
		return (TsouAdapter) list(a).getAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View cell(View row, int id) {
		// The parent of the titled view is the cell container; the two-column adapters toggle that
		// container's visibility.
		return (View) row.findViewById(id).getParent();
	}

	/** The next started screen must be cls; returns its intent. */
	private static Intent opened(Activity a, Class<?> cls) {
		Intent i = next(a);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String beanTitle(Activity a) {
		return ((TsouBean) opened(a, ContentActivity.class).getSerializableExtra("ExtraBean")).getTitle();
	}

	/** The list's items with one more item (built from JSON) at the end: 4 become 5. */
	private static List plusOne(TsouAdapter ad, Class<?> bean, String title) {
		List l = new ArrayList();
		// In the two-per-row adapters getCount counts rows while getItem indexes items, so twice
		// the row count copies every item when the rows are full. For example, 2 rows copy items 0
		// to 3.
		for (int i = 0; i < ad.getCount() * 2; i++) {
			l.add(ad.getItem(i));
		}
		// The added item has only a title and a logo, so its price, sales and other fields stay
		// unset.
		l.add(new Gson().fromJson("{\"title\":\"" + title + "\",\"logo\":\"0.gif\"}", bean));
		return l;
	}

	@Test
	public void listScreenShowsChannelAndOpensTappedRow() throws Exception {
		// Channel 97862 has five news items. Tapping row 0 opens ContentActivity with the row's
		// bean.
		TsouListActivity a = open("news", "0", "97862");
		AbsListView l = list(a);
		assertEquals(5, l.getAdapter().getCount());
		View row = l.getAdapter().getView(0, null, l);
		assertEquals("南湖公园春季花展开幕", text(row, R.id.news_item_title));
		l.performItemClick(row, 0, 0);
		Intent i = opened(a, ContentActivity.class);
		assertEquals("南湖公园春季花展开幕", ((TsouBean) i.getSerializableExtra("ExtraBean")).getTitle());
		// The item's own id, 101, is what is handed on as ExtraChid, not the list's channel 97862.
		assertEquals("101", i.getStringExtra("ExtraChid"));

		// menu + typeid 0: MenuView's grid of the sub-channels; a cell opens that channel's list
		a = open("menu", "0", "97873");
		l = list(a);
		// With typeid 0 a menu is a GridView of the sub-channels; a tapped cell opens a list with
		// typeid 0 and the sub-channel's type and chid.
		assertTrue(l instanceof GridView);
		assertEquals(4, l.getAdapter().getCount());
		row = l.getAdapter().getView(1, null, l);
		assertEquals("展会活动", text(row, R.id.lib_menu_title));
		l.performItemClick(row, 1, 1);
		i = opened(a, TsouListActivity.class);
		assertEquals(Arrays.asList("show", "0", "97882"), Arrays.asList(i.getStringExtra("ExtraType"),
				i.getStringExtra("ExtraTypeID"), i.getStringExtra("ExtraChid")));

		// menu + typeid 1: a column list; a row opens that channel's list
		a = open("menu", "1", "97874");
		l = list(a);
		assertTrue(l instanceof ListView);
		// assertSame on the class, so a subclass of ListColumnAdapter would fail the check.
		assertSame(ListColumnAdapter.class, l.getAdapter().getClass());
		row = l.getAdapter().getView(1, null, l);
		assertEquals("数码家电", text(row, R.id.news_item_title));
		l.performItemClick(row, 1, 1);
		i = opened(a, TsouListActivity.class);
		assertEquals(Arrays.asList("product", "0", "97886"), Arrays.asList(i.getStringExtra("ExtraType"),
				i.getStringExtra("ExtraTypeID"), i.getStringExtra("ExtraChid")));
	}

	@Test
	public void eachTypeGetsItsConfiguredAdapterAndRowOpensItsItem() throws Exception {
		// type, chid, adapter AppConfig names, title id, first title, second line id, its text, id handed on
		Object[][] cases = {
				{ "company", "89439", CompanyAdapter.class, R.id.news_item_title, "百货大楼", R.id.news_item_time,
						"服装、化妆品、黄金珠宝一站购齐。", "401" },
				{ "image", "97876", ImageAdapter.class, R.id.news_item_title, "南湖夜景", R.id.news_item_time, "", "301" },
				{ "product", "97872", ProductAdapter.class, R.id.news_item_title, "骨质瓷茶具", R.id.news_item_time, "￥238",
						"601" },
				{ "blog", "97883", BlogAdapter.class, R.id.news_item_title, "南湖骑行一日游", R.id.news_item_time,
						"环湖一圈二十公里，风景一路好。", "901" },
				{ "needs", "97884", NeedsAdapter.class, R.id.news_item_title, "出售九成新自行车", R.id.news_item_time,
						"2024-04-12 11:00:00.0", "1001" },
				{ "show", "97882", ShowAdapter.class, R.id.item_title, "春季车展", R.id.item_master, "会展中心一号馆", "801" } };
		// Every case opens its own activity, so opened() reads only the intent that this case's
		// tap started.
		for (Object[] c : cases) {
			TsouListActivity a = open((String) c[0], "0", (String) c[1]);
			AbsListView l = list(a);
			// The exact adapter class is checked, not just its type.
			assertSame(c[2], l.getAdapter().getClass());
			View row = l.getAdapter().getView(0, null, l);
			assertEquals(c[4], text(row, (Integer) c[3]));
			assertEquals(c[6], text(row, (Integer) c[5]));
			l.performItemClick(row, 0, 0);
			Intent i = opened(a, ContentActivity.class);
			assertEquals(c[4], ((TsouBean) i.getSerializableExtra("ExtraBean")).getTitle());
			assertEquals(c[7], i.getStringExtra("ExtraChid"));
		}
	}

	@Test
	public void newsTypeid1ShowsTwoItemsARow() throws Exception {
		// With typeid 1 the four news items are shown two a row, so 2 rows. Row 1 holds items 2
		// and 3, left and right.
		TsouListActivity a = open("news", "1", "97881");
		AbsListView l = list(a);
		TsouAdapter ad = adapter(a);
		assertEquals(2, ad.getCount());
		View row = ad.getView(1, null, l);
		assertEquals("医院挂号电话", text(row, R.id.textViewList));
		assertEquals("燃气缴费网点", text(row, R.id.textViewList1));
		l.performItemClick(row, 1, 1);
		assertNull(next(a)); // a row is no item: its cells open theirs
		// The right cell's image opens the right item, item 3.
		row.findViewById(R.id.imageViewList1).performClick();
		assertEquals("燃气缴费网点", beanTitle(a));

		// With five items there are 3 rows, and row 2 holds item 4 alone on its left.
		ad.refresh(plusOne(ad, NewsListBean.class, "第五条"));
		assertEquals(3, ad.getCount());
		View last = ad.getView(2, row, l); // the full row recycled
		assertEquals("第五条", text(last, R.id.textViewList));
		assertEquals(View.VISIBLE, cell(last, R.id.textViewList).getVisibility());
		// INVISIBLE keeps the empty right cell's width, so the single left cell keeps its place.
		assertEquals(View.INVISIBLE, cell(last, R.id.textViewList1).getVisibility());
		// Recycling the half-filled row back to row 0 must make the right cell visible again.
		assertEquals(View.VISIBLE, cell(ad.getView(0, last, l), R.id.textViewList1).getVisibility());
	}

	@Test
	public void groupBuyButtonFollowsSaleState() throws Exception {
		for (Class c : GROUPS) {
			// ADAPTER_GROUP is static, and the base setup does not reset it.
			TsouConfig.ADAPTER_GROUP = c;
			// Cleared on each pass, because the previous pass logs in further down.
			AppShareData.userId = "";
			TsouListActivity a = open("group", "1", "97871");
			AbsListView l = list(a);
			TsouAdapter ad = adapter(a);
			assertSame(c, ad.getClass());
			// Group channel 97871 with typeid 1 has three items: one not started, one running, one
			// ended.
			assertEquals(3, ad.getCount());
			View notYet = ad.getView(0, null, l).findViewById(R.id.btnQiang);
			View running = ad.getView(1, null, l).findViewById(R.id.btnQiang);
			// The ended row is built by recycling a running row, so the button must lose the
			// running background and the running listener.
			View ended = ad.getView(2, ad.getView(1, null, l), l).findViewById(R.id.btnQiang); // a running row recycled
			assertEquals(R.drawable.qiang_not, shadowOf(notYet.getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.qiang, shadowOf(running.getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.qiang_not, shadowOf(ended.getBackground()).getCreatedFromResId());

			notYet.performClick();
			assertEquals("抢购还未开始，敬请期待！", toast());
			assertNull(next(a));
			running.performClick();
			// A running sale tapped with no user logged in opens the login screen with
			// TASK_FINISH.
			assertEquals(LoadOrRegister.TASK_FINISH, opened(a, LoadOrRegister.class).getIntExtra("Extra", -1));
			AppShareData.userId = "1";
			// Once logged in, the same button adds the item to the cart in the background, which
			// ends in a toast; waitFor polls for it.
			running.performClick();
			waitFor(() -> "已加入购物车".equals(toast()));
			// performClick returns false only when no click listener is set, so the ended button
			// recycled from a running row must have its listener removed.
			assertFalse(ended.performClick());
			assertNull(next(a));

			// a running sale with price "0" cannot be bought
			Gson g = new Gson();
			// Copies the running item through a Gson tree, sets price2 to "0", and shows it as the
			// only item.
			JsonObject free = g.toJsonTree(ad.getItem(1)).getAsJsonObject();
			free.addProperty("price2", "0");
			ad.refresh(Arrays.asList(g.fromJson(free, ImageListBean.class)));
			ad.getView(0, null, l).findViewById(R.id.btnQiang).performClick();
			assertEquals("暂无报价，不能购买，敬请期待！", toast());
		}
	}

	@Test
	public void groupTwoColumnsPairItems() throws Exception {
		for (Class c : GROUPS) {
			TsouConfig.ADAPTER_GROUP = c;
			// Group with typeid 0 shows two items a row: four items in channel 97885 make 2 rows.
			TsouListActivity a = open("group", "0", "97885");
			AbsListView l = list(a);
			TsouAdapter ad = adapter(a);
			assertSame(c, ad.getClass());
			assertEquals(2, ad.getCount());
			View row = ad.getView(1, null, l);
			assertEquals("免费试吃蛋糕", text(row, R.id.textViewList));
			assertEquals("电影票两张", text(row, R.id.textViewList1));
			row.findViewById(R.id.imageViewList1).performClick();
			assertEquals("电影票两张", beanTitle(a));

			ad.refresh(plusOne(ad, ImageListBean.class, "第五件"));
			assertEquals(3, ad.getCount());
			// Row 2 holds the fifth item alone and reuses row 1, which had prices and sales.
			View last = ad.getView(2, row, l);
			assertEquals("第五件", text(last, R.id.textViewList));
			assertEquals(View.INVISIBLE, cell(last, R.id.textViewList1).getVisibility());
			// the fifth has no price and no sales: none of the recycled row's are left on it
			assertEquals(View.INVISIBLE, last.findViewById(R.id.price).getVisibility());
			// Only this group adapter class shows the sold count; for the other the check is
			// skipped.
			if (c == tsou.adapter.GroupAdapter.class) {
				assertEquals("已售0个", text(last, R.id.ys));
			}
		}
	}

	@Test
	public void countdownEndsOnceAtZero() throws Exception {
		// overs[0] counts end calls for the soon view, overs[1] for the past view.
		final int[] overs = { 0, 0 };
		TimeView soon = new TimeView(RuntimeEnvironment.getApplication(), null);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The end time is 1.5 s ahead, formatted in the pattern the view parses. The first text
		// counts down.
		soon.setSeed(f.format(new Date(System.currentTimeMillis() + 1500)), 2);
		soon.setOverListener(() -> overs[0]++);
		assertTrue(soon.getText().toString().startsWith("距结束 "));
		TimeView past = new TimeView(RuntimeEnvironment.getApplication(), null);
		// The end time is 5 s past, and the listener is set only after setSeed.
		past.setSeed(f.format(new Date(System.currentTimeMillis() - 5000)), 2);
		past.setOverListener(() -> overs[1]++);
		// The real sleep passes the real end time; idleFor then moves the looper clock 5 s so the
		// pending ticks run.
		Thread.sleep(1600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Several ticks fall after zero, but the listener must fire just once.
		assertEquals(1, overs[0]);
		assertEquals("已结束", soon.getText().toString());
		// The view that started already ended shows the ended text, and its listener is never
		// called.
		assertEquals(0, overs[1]);
		assertEquals("已结束", past.getText().toString());
	}

	@Test
	public void mixedSearchRowOpensByEachBeansOwnType() throws Exception {
		// A bare Activity hosts the adapter, so every intent started belongs to a tap on a row.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SearchListAdapter ad = new SearchListAdapter(a);
		// as the server answers a search of all types, but the needs item without its uid; then a channel and
		// a needs item that the server has no record of
		ad.refresh(Arrays.asList(new Gson().fromJson("["
				+ "{id:'401',iid:'401',chid:'89439',type:'company',title:'百货大楼',logo:'0.gif',des:'d',uid:''},"
				+ "{id:'701',iid:'701',chid:'97881',type:'news',title:'停水通知',logo:'0.gif',des:'d',uid:''},"
				+ "{id:'1002',iid:'1002',chid:'97884',type:'needs',title:'求租两室一厅',logo:'0.gif',des:'d'},"
				+ "{id:'702',iid:'702',chid:'1',type:'news',title:'无频道',logo:'0.gif',des:'d',uid:''},"
				+ "{id:'1009',iid:'1009',chid:'97884',type:'needs',title:'无记录',logo:'0.gif',des:'d'}]",
				TsouBean[].class)));
		ListView l = new ListView(a);
		// Row 0 is tapped twice, first and last. Each tap starts its lookup off the main thread,
		// so no screen opens during the tap.
		int[] taps = { 0, 1, 2, 3, 4, 0 };
		for (int n : taps) {
			ad.getView(n, null, l).performClick();
			assertNull(shadowOf(a).peekNextStartedActivity()); // the lookups run off the main thread
		}
		// the lookups run one after another: once the last is done, the screens opened stand in tap order
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in the order they were queued. When the latch,
		// queued after the lookups, counts down, the lookups are done.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Runs the results the lookups posted to the main thread, which start the screens.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> started = new ArrayList<>();
		// The intents come back newest first, so inserting each one at the front puts them in tap
		// order.
		for (Intent i; (i = next(a)) != null;) {
			started.add(0, i);
		}
		// the rows whose lookup fails open nothing; each screen gets
		// chid handed on, typeid of the item's channel (Channel_Json), uid
		String[][] want = { { "89439", "0", "" }, { "701", "1", "" }, { "1002", "0", "2" }, { "89439", "0", "" } };
		// Taps 0, 1, 2, 3, 4, 0 open items 0, 1, 2 and 0. Item 3's channel 1 and item 4's missing
		// record open nothing. The needs item 2 had no uid, and the lookup supplies uid 2.
		int[] opens = { 0, 1, 2, 0 };
		assertEquals(opens.length, started.size());
		for (int n = 0; n < opens.length; n++) {
			Intent i = started.get(n);
			assertEquals(ContentActivity.class.getName(), i.getComponent().getClassName());
			TsouBean bean = ad.getItem(opens[n]);
			// The intent must carry the very bean instance from the adapter.
			assertSame(bean, i.getSerializableExtra("ExtraBean"));
			assertEquals(Arrays.asList(want[n]), Arrays.asList(i.getStringExtra("ExtraChid"),
					i.getStringExtra("ExtraTypeID"), i.getStringExtra("ExtraUid")));
			assertEquals(bean.getType(), i.getStringExtra("ExtraType"));
		}
	}

	@Test
	public void recycledRowsShowTheirOwnImageAndOpenTheirOwnItem() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ListView l = new ListView(a);
		// channel 56056 sizes no image: a row that hid one must give it back its width
		String items = "[{iid:'1',chid:'56056',type:'news',title:'无图',logo:'0.gif',des:'d',regtime:'2024-04-12 09:30:00.0',"
				+ "status:'进行中'},{iid:'2',chid:'56056',type:'news',title:'有图',logo:'101.png',des:'d',"
				+ "regtime:'2024-04-12 09:30:00.0',status:'进行中'}]";
		View row = null;
		// Both typeids are run. In each pass the row made for the imageless item is reused for the
		// item with an image.
		for (String typeID : new String[] { "0", "1001" }) {
			NewsListAdapter news = new NewsListAdapter(a);
			news.setType("news", typeID);
			news.refresh(Arrays.asList(new Gson().fromJson(items, NewsListBean[].class)));
			// Row 1 is made by recycling row 0, so it starts with row 0's image width.
			row = news.getView(1, news.getView(0, null, l), l);
			assertTrue(row.findViewById(R.id.news_item_image).getLayoutParams().width > 0);
		}
		row.findViewById(R.id.llContent1).performClick(); // typeid 1001: the content opens the row's item now
		assertEquals("有图", beanTitle(a));
		SearchListAdapter search = new SearchListAdapter(a);
		search.refresh(Arrays.asList(new Gson().fromJson(items, TsouBean[].class)));
		row = search.getView(1, search.getView(0, null, l), l);
		assertTrue(row.findViewById(R.id.news_item_image).getLayoutParams().width > 0);
		ShowAdapter show = new ShowAdapter(a);
		show.refresh(Arrays.asList(new Gson().fromJson(items, ShowBean[].class)));
		row = show.getView(1, show.getView(0, null, l), l); // the first row shows its picture on top alone
		// ShowAdapter's check is against zero width only.
		assertTrue(row.findViewById(R.id.ll_item_image).getLayoutParams().width != 0);
	}

	@Test
	public void newsIconChannelRowsAlternateBackgrounds() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The base setup resets this flag to false before each test, so turning it on here does
		// not reach other tests.
		TsouConfig.LISTVIEW_HAS_DIFFERENT_BG = true;
		TsouRescourse.drawable.LIST_VIEW_EVEN_BG = R.drawable.tb1;
		TsouRescourse.drawable.LIST_VIEW_ODD_BG = R.drawable.tb2;
		NewsListAdapter news = new NewsListAdapter(a);
		news.setType("news", "0");
		news.refresh(Arrays.asList(new Gson().fromJson("[{chid:'70792',title:'a',logo:'0.gif',des:'d'},"
				+ "{chid:'70792',title:'b',logo:'0.gif',des:'d'}]", NewsListBean[].class)));
		// Position 1 is odd, so it takes LIST_VIEW_ODD_BG, which is tb2.
		View odd = news.getView(1, null, new ListView(a)).findViewById(R.id.llContent);
		assertEquals(R.drawable.tb2, shadowOf(odd.getBackground()).getCreatedFromResId());
	}
}
