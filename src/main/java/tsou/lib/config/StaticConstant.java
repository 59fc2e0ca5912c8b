/*
 * Mutable static state shared across screens; LoadOrRegister and MainSettingActivity update the
 * home widgets only when these are non-null.
 */
package tsou.lib.config;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 运行时共享的状态
 */
public class StaticConstant {
	// 搜索的类型与栏目，空为全部
	public static String searchType = "";
	public static String searchChid = "";
	// 屏幕宽度(px)
	public static int sWidth = 640;
	// 首页的用户头像与用户名
	public static ImageView currentImageLogo;
	public static TextView currentUser;
}
