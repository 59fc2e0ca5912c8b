/*
 * Supply-and-demand rows: RowAdapter shows title and logo, with the registration time as the
 * second line.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.bean.NewsListBean;

/**
 * 供求列表：标题、发布时间
 */
public class NeedsAdapter extends RowAdapter<NewsListBean> {

	public NeedsAdapter(Context context) {
		super(context);
	}

	@Override
	protected String text(NewsListBean bean) {
		return bean.getRegtime();
	}
}
