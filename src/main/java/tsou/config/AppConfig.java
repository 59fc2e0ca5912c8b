/*
 * Fills the static fields inherited from TsouConfig with this app's settings: share keys, app
 * number, splash and guide behaviour, home layout, ad banner, grid, the adapter class for each
 * content type, search types and list dividers. These values are in place only after initConstants
 * runs, so it has to be called before code reads them. Several fields are assigned more than once,
 * and each keeps its last assignment.
 */
package tsou.config;

import android.view.Gravity;

import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.ListColumnAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.SearchListAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/**
 * 应用配置类，对App的各种设置
 */
public class AppConfig extends TsouConfig {	
	
	public static void initConstants() {
	
		// 应用所属类型
		APP_CATEGORY = Category.SHOPPING;
		
		// WeChat sharing is off; the id and key below belong with this flag.
		HAS_WX_SHARE = false;
		APP_WX_ID = "WX_APP_ID_PLACEHOLDER";
		APP_WX_KEY = "WX_APP_KEY_PLACEHOLDER";
		
		// QQ sharing is likewise off, with its own id and key.
		HAS_QQ_SHARE = false;
		APP_QQ_ID = "QQ_APP_ID_PLACEHOLDER";
		APP_QQ_KEY = "QQ_APP_KEY_PLACEHOLDER";
		// 应用编号
		APP_CID = "2395";
		// APP 分享链接的版本号
		APP_SHARE_URL_INDENT = "wC2Q7p";
		// 启动页是否有启动画面
		BOOT_NEED_SPLASH = true;
		
		// 启动页是否需要引导页
		
		BOOT_NEED_GUIDE=true;
		
		// 启动页是否有多个启动画面
		BOOT_HAS_MULTI_SPLASH = false;
		
		// 启动页有几个画面
		BOOT_SPLASH_MULTI_NUM = 2;
		
		// 启动页显示时间
		BOOT_SPLASH_TIME = 4 * 1000;
		
		// 主页面是否需要天气
		HOME_HAS_WEATHER = false;
		
		// 首页是否有标题栏
		HOME_HAS_TITLE_BAR = false;
		
		// 首页是否有底部选项卡
		HOME_HAS_BOTTOM_TAB = false;
		
		// APP首页定制部分
		HOME_DEFINED_TYPE = new HomePart[]{HomePart.OTHER};
		
		// 底部选项卡
		TAB_BOTTOM_TYPE = new BottomType[]{BottomType.HOME, BottomType.SEARCH,
				BottomType.MAP, BottomType.MORE};
		
		
		// 广告设置
		
		// 广告是否有标题
		AD_HAS_TITLE = false;
		
		// 广告是否有指示器
		AD_HAS_POINTS = true;
		
		// 广告指示器的位置 
		AD_POINTS_POSITION = Gravity.CENTER | Gravity.BOTTOM;
		
		// 广告是否自动轮播
		AD_AUTO_SCROLL = true;
		
		
		
		
		// 九宫格设置
		
		// 九宫格是否有标题
		GRID_HAS_TITLE = false;
		
		// 九宫格的列数
		GRID_COLUMN = 4;
		
		// 九宫格图标的宽度(dp) 和长度
		GRID_WIDTH = 130;
		GRID_HEIGHT = 170;
		
		// 九宫格显示数据的开始位置
		GRID_DATA_START = 0;
		
		// 九宫格显示数据的终止位置
		GRID_DATA_END = 12;
		
		// 九宫格间隔
		GRID_HORIZONTAL_SPACING_TEMP = 20;
		GRID_VERTICAL_SPACING_TEMP = 20;
		
		
		// 各类型列表对应的适配器
		ADAPTER_NEWS = NewsListAdapter.class;
		// Both news slots use NewsListAdapter; search lists use SearchListAdapter and show lists
		// use ShowAdapter.
		ADAPTER_NEWS1 = NewsListAdapter.class;
		ADAPTER_COMPANY = CompanyAdapter.class;
		ADAPTER_IMAGE = ImageAdapter.class;
		ADAPTER_BLOG = BlogAdapter.class;
		ADAPTER_NEEDS = NeedsAdapter.class;
		ADAPTER_PRODUCT = ProductAdapter.class;
		ADAPTER_SHOW = ShowAdapter.class;
		ADAPTER_SEARCH = SearchListAdapter.class;
		ADAPTER_LISTCOLUMN = ListColumnAdapter.class;
		ADAPTER_GROUP = GroupAdapter.class;
		
		
		HAS_BOOK = false;
		
		NEEDS_SEPARATE = true;
		
		// 搜索中，对应的类型
		SEARCH_TYPE_ARRAY = new String[]{TypeConstant.NEEDS};
		
		// 搜索中，对应类型的下面的typeID
		SEARCH_TYPEID_ARRAY = new String[][]{{TypeConstant.ID_0},
				{TypeConstant.ID_1,TypeConstant.ID_2}};
		
		// 其他界面
		VIEW_OTHER = OtherView.class;
		
		// 标题栏
		VIEW_MAIN_TITLE=MainHomeTitleView.class;
		
		// 点击菜单中的搜索，是否搜索所有
		IS_MENU_SEARCH_ALL = true;
		
		// 边缘放版比例0~1，1为正常
		BIAN_MIN_SCALE = 0.96f;
		
		// 表示头列表的时候是否有栏目标题
		LIST_HAS_COLUMN_TITLE = false;
		
		// 是否有通知功能
		HAS_NOTIFICATION = true;
		
		NEEDS_SEPARATE = true;
		
		
		// 设置页面是否有个人资料栏目
		
		
		SETTING_IS_PERSONAL_IN_SETTING = false;
		
		
		
        // 搜索页面是否有不同背景
		
		
		SEARCH_HAS_ITEM_DIFFERENT_BG = true;
		
		
		
		
		/******************************************************************************
		 *
		 *	listview分割线问题（主要用于头列表）
		 *
		 ********************************************************************************/
		LISTVIEW_HAS_DIVIDER=false;
		
		// Six types, matching in order the six rows of the array below: news, image and blog go
		// with ID_10, product with ID_2, show with ID_0 and company with ID_5.
		LIST_HAS_DIVIDER_TYPE_ARRAY = new String[]{TypeConstant.NEWS,
				TypeConstant.IMAGE,
				TypeConstant.PRODUCT,
				TypeConstant.SHOW,
				TypeConstant.COMPANY,
				TypeConstant.BLOG
			};
		
		LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY = new String[][]
				{{
					TypeConstant.ID_10},
				{
					TypeConstant.ID_10},
				{
					TypeConstant.ID_2},
				{
					TypeConstant.ID_0},
				{
					TypeConstant.ID_5},
				{
					TypeConstant.ID_10}
				};
				
				
		NEEDS_SEPARATE = true;
		
		// 是否有图书馆功能
		HAS_BOOK=true;
	}

	
}
