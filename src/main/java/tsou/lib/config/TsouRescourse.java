/*
 * Holds drawable resource IDs that each app may overwrite; -1, or an empty array, means the app
 * supplies none.
 */
package tsou.lib.config;

/**
 * 框架资源，各App的AppResource可以替换，-1 表示没有
 */
public class TsouRescourse {
	public static class drawable {
		public static int MENU_BG = -1;
		public static int NEEDS_RADIO_BUTTON_BG = -1;
		public static int[] GUARD_ARRAY = new int[0];
		public static int[] ICON_ARRAY = new int[0];
		public static int LIST_VIEW_EVEN_BG = -1;
		public static int LIST_VIEW_ODD_BG = -1;
	}
}
