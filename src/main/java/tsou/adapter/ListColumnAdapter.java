/*
 * Channel rows shown as icon and title; the empty second-line text makes RowAdapter hide that
 * line.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.bean.ChannelBean;

/**
 * 栏目列表：图标、标题，点击打开栏目的列表
 */
public class ListColumnAdapter extends RowAdapter<ChannelBean> {

	public ListColumnAdapter(Context context) {
		super(context);
	}

	@Override
	protected String text(ChannelBean bean) {
		return "";
	}
}
