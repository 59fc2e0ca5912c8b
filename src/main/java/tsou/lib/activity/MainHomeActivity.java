/*
 * Home screen: with "map" in the "Extra" extra it shows only a MapView. Otherwise it stacks an
 * optional title view and one configured view per OTHER entry of HOME_DEFINED_TYPE in a vertical
 * layout. Both kinds of view are created by reflection from classes set in TsouConfig.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import tsou.lib.config.TsouConfig;
import tsou.lib.view.BaseView;
import tsou.stub.MapView;

/**
 * 首页：标题栏(可选)加上各定制部分；Extra 为 map 时显示地图
 */
public class MainHomeActivity extends Activity {
	private BaseView mTitleView, mOtherView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("map".equals(getIntent().getStringExtra("Extra"))) {
			setContentView(new MapView(this));
			return;
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (TsouConfig.HOME_HAS_TITLE_BAR) {
			mTitleView = newView(TsouConfig.VIEW_MAIN_TITLE);
			layout.addView(mTitleView.getView());
		}
		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			if (part == TsouConfig.HomePart.OTHER) {
				mOtherView = newView(TsouConfig.VIEW_OTHER);
				// Height 0 with weight 1 lets this view take all the space left below the title
				// bar; if OTHER appears twice, mOtherView keeps only the last instance.
				layout.addView(mOtherView.getView(), new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
			}
		}
		setContentView(layout);
	}

	// 通过(Context)构造方法建立配置的界面
	private BaseView newView(Class<? extends BaseView> clazz) {
		try {
			return clazz.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
