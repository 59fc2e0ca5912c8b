/*
 * Shows a channel's child channels in a grid and opens the list of the tapped one. initView
 * creates the grid and adapter, BaseView's default loadData fetches Channel_List for ExtraChid,
 * and onDataAttached hands the channels to the adapter. The click listener reads items from that
 * same adapter.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 栏目的子栏目九宫格，点击打开该栏目
 */
public class MenuView extends BaseView {
	/**
	 * Declared without an initializer: one would run after BaseView's constructor has called
	 * initView and would overwrite the adapter set there.
	 */
	private TsouAdapter<ChannelBean> mAdapter;

	public MenuView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		GridView grid = new GridView(mContext);
		grid.setNumColumns(TsouConfig.GRID_COLUMN);
		grid.setAdapter(mAdapter = new TsouAdapter<ChannelBean>(mContext) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Holder pattern: recycled rows keep their child views in the tag, so findViewById
				// runs only when a row is first inflated.
				HolderView holder;
				if (convertView == null) {
					convertView = inflate(R.layout.lib_menu_item, null);
					holder = new HolderView();
					holder.logo = (XImageView) convertView.findViewById(R.id.lib_menu_logo);
					holder.title = (TextView) convertView.findViewById(R.id.lib_menu_title);
					convertView.setTag(holder);
				} else {
					holder = (HolderView) convertView.getTag();
				}
				ChannelBean bean = mData.get(position);
				holder.logo.setImageURL(bean.getLogo());
				holder.title.setText(bean.getTitle());
				return convertView;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is a ChannelBean, so a tap opens TsouListActivity for that channel.
				new Skip(mContext).skipToListActivity(mAdapter.getItem(position));
			}
		});
		mContainer = grid;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> asyncResult) throws Exception {
		// The unchecked cast holds because the inherited loadData requests ChannelBean.
		mAdapter.refresh((List<ChannelBean>) asyncResult.list);
	}

	/**
	 * Being static, the holder keeps no reference to the enclosing view.
	 */
	static class HolderView {
		XImageView logo;
		TextView title;
	}
}
