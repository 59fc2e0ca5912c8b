/*
 * Builds a fixed title bar that shows the app name in white on red, and overrides loadData so the
 * BaseView constructor makes no network request.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import tsou.activity.xingfutangshan.R;
import tsou.lib.view.BaseView;

/**
 * 首页顶部显示应用名称的标题栏
 */
public class MainHomeTitleView extends BaseView {
	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		TextView title = new TextView(mContext);
		title.setText(R.string.app_name);
		// The size 20 is in sp.
		title.setTextSize(20);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0xffc0392b);
		title.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, not dp, so the bar's height changes with screen density.
		title.setPadding(0, 16, 0, 16);
		mContainer = title;
	}

	/**
	 * 标题栏只显示应用名称，不加载栏目(首页的其他部分已加载)
	 */
	@Override
	protected void loadData() {
	}
}
