/*
 * Scales a design height by the screen scale rate; for example, rate 1.5 and height 200 give
 * 300.0.
 */
package tsou.lib.util;

/**
 * 列表图片尺寸
 */
public class AdapterUtils {
	/**
	 * 设计高度乘以缩放比例
	 */
	public static float getImageHeight(float scaleRate, int height) {
		return scaleRate * height;
	}
}
