/*
 * Base screen that installs a title-bar layout and routes both setContentView overloads into its
 * content frame, so subclasses supply only the body below the bar. The bar reads "ExtraTitle" and
 * "ExtraHasBack" from the intent. Back finishes the screen, and the right-hand view returns to
 * MainHomeActivity.
 */
package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.view.BaseView;

/**
 * 带标题栏的界面：ExtraHasBack 时有返回键，标题为 ExtraTitle，右边是回首页；内容放在标题栏下面
 */
public class TsouViewActivity extends Activity {
	protected Context mContext;
	protected BaseView mView;
	protected Button btn_search;
	protected TextView mMainRightView;
	private FrameLayout mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Calls the super version directly because the overrides below need mContent, which exists
		// only after this layout is set; subclasses must call super.onCreate before their own
		// setContentView.
		super.setContentView(R.layout.tsou_view_activity);
		mContent = (FrameLayout) findViewById(R.id.content);
		btn_search = (Button) findViewById(R.id.btn_search);
		mMainRightView = (TextView) findViewById(R.id.main_right);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("ExtraTitle"));
		View back = findViewById(R.id.back);
		// INVISIBLE rather than GONE keeps the back button's space in the bar.
		back.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", false) ? View.VISIBLE : View.INVISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mMainRightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CLEAR_TOP closes the screens above an existing home instance instead of stacking
				// another one.
				startActivity(new Intent(mContext, MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
	}

	@Override
	public void setContentView(View view) {
		mContent.removeAllViews();
		mContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates against mContent with attachToRoot false so the layout's own params are
		// resolved; the override above then replaces them with match-parent.
		setContentView(getLayoutInflater().inflate(layoutResID, mContent, false));
	}
}
