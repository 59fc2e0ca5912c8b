/*
 * Drives the search, login, register, personal-centre, setting, content and scan screens against
 * the stub server as a user would: typing into fields and clicking buttons. For the results that
 * arrive asynchronously it then waits on toasts, on the screen finishing or on loaded images. It
 * also checks HelpClass's multi-value equality and its parsing of server times.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.adapter.SearchListAdapter;
import tsou.lib.R;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/** The screens of jobs 7-12 run as a user runs them, and the HelpClass rules they rest on. */
public class ScreensTest extends AppTestBase {

	/**
	 * The text is set directly, without key events; the screens read the field when the button is
	 * clicked.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static List<String> titles(ListView list) {
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh, with a null convertView, and read through news_item_title,
			// so rows of every type in the list need that id.
			t.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.news_item_title)).getText()
					.toString());
		}
		return t;
	}

	@Test
	public void searchRefusesEmptyKeyThenListsMatchesOfAllTypesOrOne() throws Exception {
		MainSearchActivity a = launch(MainSearchActivity.class, new Intent());
		final ListView list = (ListView) a.findViewById(R.id.search_list);
		assertTrue(list.getAdapter() instanceof SearchListAdapter);
		// A key made only of spaces is refused like an empty one.
		type(a, R.id.search_key, "  ");
		a.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入搜索关键字", toast());
		// A short wait, then idle, gives a search that should not have started time to land, so
		// the count of 0 below means none ran.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		type(a, R.id.search_key, "凤凰");
		a.findViewById(R.id.search_btn).performClick();
		// The base setup cleared searchType, so this search covers all types and lists three
		// matches in the server's order.
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("凤凰山公园完成改造", "凤凰楼大酒店", "凤凰山晨光"), titles(list));
		// The static searchType narrows the next search to company items; with the same key, one
		// match remains.
		StaticConstant.searchType = "company";
		a.findViewById(R.id.search_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("凤凰楼大酒店"), titles(list));
	}

	@Test
	public void loginRefusesEmptyAndWrongPasswordThenLogsInAndGoesBack() throws Exception {
		final LoadOrRegister a = launch(LoadOrRegister.class, new Intent().putExtra("Extra", LoadOrRegister.TASK_HOME));
		TextView user = new TextView(a);
		final XImageView logo = new XImageView(a);
		// Login writes the name and logo into these static views, so the test supplies its own to
		// inspect.
		StaticConstant.currentUser = user;
		StaticConstant.currentImageLogo = logo;
		type(a, R.id.login_name, "  ");
		type(a, R.id.login_pwd, "123456");
		a.findViewById(R.id.login_btn).performClick();
		assertEquals("用户名和密码不能为空", toast());
		// The name is sent with spaces around it; the name shown later is plain "test", so it is
		// trimmed.
		type(a, R.id.login_name, " test ");
		type(a, R.id.login_pwd, "654321");
		a.findViewById(R.id.login_btn).performClick();
		// A wrong password leaves the user logged out and the screen open.
		waitFor(() -> "密码错误".equals(toast()));
		assertEquals("", AppShareData.userId);
		assertFalse(a.isFinishing());
		type(a, R.id.login_pwd, "123456");
		a.findViewById(R.id.login_btn).performClick();
		// With TASK_HOME a successful login finishes with RESULT_OK and starts no screen; the logo
		// arrives afterwards.
		waitFor(() -> a.isFinishing());
		assertEquals("1", AppShareData.userId);
		assertEquals("test", user.getText().toString());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertNull(next(a));
		waitFor(() -> logo.getDrawable() != null);
	}

	@Test
	public void registerRefusesTakenNameThenRegistersAndOpensPersonalCentre() throws Exception {
		// TASK_SPECIAL_PERSONAL makes a successful registration open the personal centre.
		final LoadOrRegister a = launch(LoadOrRegister.class,
				new Intent().putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL));
		type(a, R.id.login_name, "test");
		type(a, R.id.login_pwd, "abc");
		a.findViewById(R.id.register_btn).performClick();
		waitFor(() -> "用户名已存在".equals(toast()));
		assertFalse(a.isFinishing());
		type(a, R.id.login_name, "小李");
		a.findViewById(R.id.register_btn).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals("小李", AppShareData.userName);
		// isEqual is true when the first value equals any of the rest, so the new id must be none
		// of "", "1" or "2".
		assertFalse(HelpClass.isEqual(AppShareData.userId, "", "1", "2"));
		Intent i = next(a);
		assertEquals(PersonalCenterActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("我的资料", i.getStringExtra("ExtraTitle"));
	}

	@Test
	public void personalCentreShowsNameAndLogo() throws Exception {
		AppShareData.userId = "1";
		AppShareData.userName = "test";
		PersonalCenterActivity a = launch(PersonalCenterActivity.class, new Intent().putExtra("ExtraTitle", "我的资料"));
		assertEquals("我的资料", text(a, R.id.title));
		assertEquals("test", text(a, R.id.user_name));
		final ImageView logo = (ImageView) a.findViewById(R.id.user_logo);
		// The logo loads in the background; its bitmap keeps the 64x48 size it comes in.
		waitFor(() -> logo.getDrawable() != null);
		Bitmap b = ((BitmapDrawable) logo.getDrawable()).getBitmap();
		assertEquals(64, b.getWidth());
		assertEquals(48, b.getHeight());
	}

	@Test
	public void settingLogsOutThenOffersLogin() {
		// Logged in before launch, so the button starts as the logout button.
		AppShareData.userId = "1";
		AppShareData.userName = "test";
		MainSettingActivity a = launch(MainSettingActivity.class, new Intent());
		TextView user = new TextView(a);
		user.setText("test");
		StaticConstant.currentUser = user;
		Button b = (Button) a.findViewById(R.id.user_btn);
		assertEquals("退出登录", b.getText().toString());
		// Logout acts at once: no waiting is needed for the user id, the name view or the button
		// label.
		b.performClick();
		assertEquals("", AppShareData.userId);
		assertEquals("点击登录", user.getText().toString());
		assertEquals("登录", b.getText().toString());
		assertNull(next(a));
		// Logged out, the same button opens the login screen.
		b.performClick();
		assertEquals(LoadOrRegister.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void contentShowsTheBeanUnderTheGivenTitleOrDetail() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		TsouBean bean = new Gson().fromJson("{\"id\":\"101\",\"title\":\"南湖公园春季花展开幕\",\"logo\":\"101.png\","
				+ "\"des\":\"十万株<b>郁金香</b>竞相开放\",\"regtime\":\"2024-04-12 09:30:00.0\"}", TsouBean.class);
		// Skip starts ContentActivity from the plain activity; next(a) hands that intent to
		// launch.
		new Skip(a).skipToNewsContentActivity("97862", "news", "0", "新闻资讯", bean);
		ContentActivity c = launch(ContentActivity.class, next(a));
		assertEquals("新闻资讯", text(c, R.id.title));
		assertEquals("南湖公园春季花展开幕", text(c, R.id.content_title));
		assertEquals("2024-04-12 09:30:00.0", text(c, R.id.content_time));
		// The description's HTML tags do not appear in the shown text.
		assertEquals("十万株郁金香竞相开放", text(c, R.id.content_des));
		final ImageView image = (ImageView) c.findViewById(R.id.content_image);
		waitFor(() -> image.getDrawable() != null);
		// With a 0.gif logo the image view is GONE, and an empty title gives the detail title.
		bean.setLogo("0.gif");
		new Skip(a).skipToCompanyContentActivity("97865", "company", "0", "", bean, null);
		c = launch(ContentActivity.class, next(a));
		assertEquals("详情", text(c, R.id.title));
		assertEquals(View.GONE, c.findViewById(R.id.content_image).getVisibility());
	}

	@Test
	public void scanShowsTheQrTextOrSaysNoneFound() {
		// With no tsou.camera.frame property the frame holds a QR code, whose text is shown.
		assertEquals("幸福唐山 http://localhost:8090/", text(launch(MipcaActivityCapture.class, new Intent()),
				android.R.id.text1));
		// Points the camera frame at a picture with no QR code.
		System.setProperty("tsou.camera.frame", "stubs/data/images/101.png");
		try {
			assertEquals("未识别到二维码", text(launch(MipcaActivityCapture.class, new Intent()), android.R.id.text1));
		} finally {
			// Cleared in finally, so later tests get the default frame even if the check fails.
			System.clearProperty("tsou.camera.frame");
		}
	}

	@Test
	public void helpClassComparesNullSafelyAndParsesServerTimes() {
		// isEqual compares the first value with each of the rest and is true on any match.
		assertTrue(HelpClass.isEqual("news", "company", "news"));
		assertTrue(HelpClass.isEqual("news", new String[] { "news" }));
		assertFalse(HelpClass.isEqual("news"));
		// A null first value, a null candidate array, or no candidates at all each give false.
		assertFalse(HelpClass.isEqual(null, "news", null));
		assertFalse(HelpClass.isEqual("news", (String) null));
		assertFalse(HelpClass.isEqual("news", (String[]) null));
		// GregorianCalendar months start at 0, so 3 is the fourth month.
		java.util.Date d = new GregorianCalendar(2024, 3, 12, 9, 30, 5).getTime();
		assertEquals(d, HelpClass.getDateByString("2024-04-12 09:30:05"));
		// Server times with or without a ".0" fraction parse to the same Date; unparseable text
		// and null both give null.
		assertEquals(d, HelpClass.getDateByString("2024-04-12 09:30:05.0"));
		assertNull(HelpClass.getDateByString("明天 09:30"));
		assertNull(HelpClass.getDateByString(null));
	}
}
