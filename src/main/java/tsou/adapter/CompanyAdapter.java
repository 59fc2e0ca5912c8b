/*
 * Company rows: RowAdapter shows each bean's title and logo, with its description as the second
 * line.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.bean.ImageListBean;

/**
 * 企业列表：图标、名称、简介
 */
public class CompanyAdapter extends RowAdapter<ImageListBean> {

	public CompanyAdapter(Context context) {
		super(context);
	}

	@Override
	protected String text(ImageListBean bean) {
		return bean.getDes();
	}
}
