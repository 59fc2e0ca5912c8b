/*
 * Product rows whose second line is price2 behind a yuan sign, so a price2 of "12" shows as "￥12".
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.bean.ImageListBean;

/**
 * 产品列表：图片、标题、价格
 */
public class ProductAdapter extends RowAdapter<ImageListBean> {

	public ProductAdapter(Context context) {
		super(context);
	}

	@Override
	protected String text(ImageListBean bean) {
		return "￥" + bean.getPrice2();
	}
}
