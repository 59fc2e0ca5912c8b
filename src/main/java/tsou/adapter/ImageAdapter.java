/*
 * Image rows; the empty second-line text makes RowAdapter hide that line, leaving only picture and
 * title.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.bean.ImageListBean;

/**
 * 图片列表：图片、标题
 */
public class ImageAdapter extends RowAdapter<ImageListBean> {

	public ImageAdapter(Context context) {
		super(context);
	}

	@Override
	protected String text(ImageListBean bean) {
		return "";
	}
}
