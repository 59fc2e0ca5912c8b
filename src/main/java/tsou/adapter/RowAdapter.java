/*
 * Builds each list row from a TsouBean: a title, an optional image and an optional second text
 * line supplied by subclasses. getView reuses recycled rows through a HolderView kept in the row's
 * tag. It asks text() for the second line and image() to load the picture.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.activity.xingfutangshan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

/**
 * 单行列表的基类：图片、标题、第二行文字
 */
public abstract class RowAdapter<T extends TsouBean> extends TsouAdapter<T> {

	public RowAdapter(Context context) {
		super(context);
	}

	/**
	 * 第二行文字
	 */
	protected abstract String text(T bean);

	/**
	 * 加载图片
	 */
	protected void image(XImageView view, String logo) {
		view.setImageURL(logo);
	}

	/**
	 * Inflates the row layout only when no recycled view is given; otherwise the holder stored in
	 * the tag saves repeated findViewById calls.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.search_list_item, null);
			holder = new HolderView();
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		T bean = mData.get(position);
		String logo = bean.getLogo(), text = text(bean);
		holder.title.setText(bean.getTitle());
		holder.date.setText(text);
		// An empty second line is hidden, so a subclass returning "" gets a row with only image
		// and title.
		holder.date.setVisibility(HelpClass.isEmpty(text) ? View.GONE : View.VISIBLE);
		// "0.gif" 或空表示没有图片
		if (HelpClass.isEmpty(logo) || logo.equals("0.gif")) {
			holder.imageView.setVisibility(View.GONE);
		} else {
			// Visibility is set in both branches because a recycled row may still be hidden from
			// the bean it showed before.
			holder.imageView.setVisibility(View.VISIBLE);
			image(holder.imageView, logo);
		}
		return convertView;
	}

	static class HolderView {
		TextView title, date;
		XImageView imageView;
	}
}
