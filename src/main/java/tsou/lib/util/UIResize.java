/*
 * Sets a view's layout width and height to design-pixel sizes multiplied by a scale factor held in
 * AppStart.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.activity.AppStart;

/**
 * 按设计稿(宽640px)的尺寸乘以缩放比例设置控件大小
 */
public class UIResize {

	/**
	 * The view must already have layout params, or getLayoutParams returns null. Results are
	 * truncated: 100 at rate 1.125 gives 112.5, which becomes 112.
	 */
	private static void resize(View view, int width, int height, float rate) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (int) (width * rate);
		params.height = (int) (height * rate);
		view.setLayoutParams(params);
	}

	public static void setRelativeResizeUINew2(View view, int width, int height) {
		// The Relative and Linear variants behave the same; both use scaleRate, while
		// setRelativeResizeUINew3 uses the width rate.
		resize(view, width, height, AppStart.scaleRate);
	}

	public static void setLinearResizeUINew2(View view, int width, int height) {
		resize(view, width, height, AppStart.scaleRate);
	}

	/**
	 * 按宽度比例缩放
	 */
	public static void setRelativeResizeUINew3(View view, int width, int height) {
		resize(view, width, height, AppStart.scaleRate_W);
	}
}
