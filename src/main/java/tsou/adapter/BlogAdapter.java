/*
 * Blog rows for RowAdapter: the bean's description is the second line, and its image is loaded as
 * a blog background.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.bean.NewsListBean;
import tsou.widget.XImageView;

/**
 * 博客列表：博客图片、标题、简介
 */
public class BlogAdapter extends RowAdapter<NewsListBean> {

	public BlogAdapter(Context context) {
		super(context);
	}

	@Override
	protected String text(NewsListBean bean) {
		return bean.getDes();
	}

	/**
	 * Replaces the default setImageURL; RowAdapter calls this only for a logo that is non-empty
	 * and not "0.gif".
	 */
	@Override
	protected void image(XImageView view, String logo) {
		view.setBlogBackgroundURL(logo);
	}
}
