/*
 * Global static switches and class choices read by the framework's screens. AppStart reads the
 * boot flags after running app configuration. MainHomeActivity builds its title and OTHER views
 * from the VIEW_ classes, and MainSearchActivity instantiates ADAPTER_SEARCH. Those screens build
 * the classes by reflection through a public constructor taking a Context, so each class set for
 * them must provide one.
 */
package tsou.lib.config;

import android.view.Gravity;

import tsou.lib.adapter.GroupAdapter;
import tsou.lib.base.TsouAdapter;
import tsou.lib.view.BaseView;

/**
 * 框架配置，各App的AppConfig在启动时改写这些值
 */
public class TsouConfig {

	public enum Category {
		SHOPPING
	}

	public enum HomePart {
		OTHER
	}

	public enum BottomType {
		HOME, SEARCH, MAP, MORE
	}

	public static Category APP_CATEGORY = Category.SHOPPING;
	public static String APP_CID = "";
	public static String APP_SHARE_URL_INDENT = "";

	// 分享，本框架不含此功能
	public static boolean HAS_WX_SHARE = false;
	public static String APP_WX_ID = "";
	public static String APP_WX_KEY = "";
	public static boolean HAS_QQ_SHARE = false;
	public static String APP_QQ_ID = "";
	public static String APP_QQ_KEY = "";

	// 启动页
	public static boolean BOOT_NEED_SPLASH = true;
	/**
	 * Guide images come from TsouRescourse.drawable.GUARD_ARRAY; while this is false AppStart goes
	 * from the splash straight to the home screen.
	 */
	public static boolean BOOT_NEED_GUIDE = false;
	public static boolean BOOT_HAS_MULTI_SPLASH = false;
	public static int BOOT_SPLASH_MULTI_NUM = 1;
	/**
	 * Splash length in milliseconds, passed unchanged to Handler.postDelayed.
	 */
	public static int BOOT_SPLASH_TIME = 2000;

	// 首页
	public static boolean HOME_HAS_WEATHER = false;
	/**
	 * When true, MainHomeActivity places a VIEW_MAIN_TITLE instance above the other parts.
	 */
	public static boolean HOME_HAS_TITLE_BAR = false;
	public static boolean HOME_HAS_BOTTOM_TAB = false;
	/**
	 * Each OTHER entry adds one VIEW_OTHER instance that fills the remaining height.
	 */
	public static HomePart[] HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
	public static BottomType[] TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME };

	// 广告
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = false;
	public static int AD_POINTS_POSITION = Gravity.RIGHT | Gravity.BOTTOM;
	public static boolean AD_AUTO_SCROLL = true;

	// 九宫格
	public static boolean GRID_HAS_TITLE = true;
	public static int GRID_COLUMN = 3;
	public static int GRID_WIDTH = 100;
	public static int GRID_HEIGHT = 100;
	public static int GRID_DATA_START = 0;
	public static int GRID_DATA_END = 12;
	public static int GRID_HORIZONTAL_SPACING_TEMP = 10;
	public static int GRID_VERTICAL_SPACING_TEMP = 10;

	// 各类型列表对应的适配器
	public static Class<? extends TsouAdapter> ADAPTER_NEWS;
	public static Class<? extends TsouAdapter> ADAPTER_NEWS1;
	public static Class<? extends TsouAdapter> ADAPTER_COMPANY;
	public static Class<? extends TsouAdapter> ADAPTER_IMAGE;
	public static Class<? extends TsouAdapter> ADAPTER_BLOG;
	public static Class<? extends TsouAdapter> ADAPTER_NEEDS;
	public static Class<? extends TsouAdapter> ADAPTER_PRODUCT;
	public static Class<? extends TsouAdapter> ADAPTER_SHOW;
	/**
	 * Must be set before MainSearchActivity opens, since that screen looks up its constructor on
	 * this class.
	 */
	public static Class<? extends TsouAdapter> ADAPTER_SEARCH;
	public static Class<? extends TsouAdapter> ADAPTER_LISTCOLUMN;
	public static Class<? extends TsouAdapter> ADAPTER_GROUP = GroupAdapter.class;

	public static boolean HAS_BOOK = false;
	public static boolean HAS_NOTIFICATION = false;
	public static boolean NEEDS_SEPARATE = false;

	// 搜索
	public static String[] SEARCH_TYPE_ARRAY = new String[0];
	public static String[][] SEARCH_TYPEID_ARRAY = new String[0][];
	public static boolean IS_MENU_SEARCH_ALL = true;
	public static boolean SEARCH_HAS_ITEM_DIFFERENT_BG = false;

	// 自定义界面
	public static Class<? extends BaseView> VIEW_OTHER;
	/**
	 * Required when HOME_HAS_TITLE_BAR is true, just as VIEW_OTHER is required when
	 * HOME_DEFINED_TYPE contains OTHER.
	 */
	public static Class<? extends BaseView> VIEW_MAIN_TITLE;

	public static float BIAN_MIN_SCALE = 1f;
	public static boolean LIST_HAS_COLUMN_TITLE = false;
	public static boolean SETTING_IS_PERSONAL_IN_SETTING = false;

	// 列表
	public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = new String[0];
	public static boolean LISTVIEW_HAS_DIFFERENT_BG = false;
	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON = false;
	public static boolean LISTVIEW_HAS_DIVIDER = true;
	public static String[] LIST_HAS_DIVIDER_TYPE_ARRAY = new String[0];
	public static String[][] LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY = new String[0][];
}
