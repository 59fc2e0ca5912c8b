/*
 * Points TsouRescourse's drawable slots at this app's resources through initResource, which calls
 * initDrawable.
 */
package tsou.config;

import tsou.activity.xingfutangshan.R;
import tsou.lib.config.TsouRescourse;

/**
 * 应用资源类，每个App可以定制个性化的资源
 *
 */
public class AppResource {

	// 初始化应用资源
	public static void initResource() {
		
		
		initDrawable();
		
	}
	
	private static void initDrawable() {
		TsouRescourse.drawable.MENU_BG = -1;
		TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
		// Two guide pages, shown as guid1 then guid2 in array order.
		TsouRescourse.drawable.GUARD_ARRAY = new int[]{R.drawable.guid1,R.drawable.guid2};
	}
}
