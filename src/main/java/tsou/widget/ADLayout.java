/*
 * Shows a banner of remote ad images with a caption strip and position dots. The current ad
 * changes by swipes, by optional arrow buttons, or by an optional 3-second auto-rotation.
 * setADList rebuilds one image and one dot per ad, then show makes an index current and keeps the
 * pager, caption and dots in step. Every path goes through show, which wraps the index so that
 * stepping past either end loops around.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.xingfutangshan.R;
import tsou.lib.bean.ADBean;

/**
 * 广告栏：轮换的图片、底部标题、圆点，可加左右切换按钮和自动轮播
 */
public class ADLayout extends FrameLayout {
	private ViewAnimator mPager;
	private TextView mTitle;
	private LinearLayout mPoints;
	private List<ADBean> mAds = new ArrayList<ADBean>();
	/**
	 * After show runs on a non-empty list, this lies within 0 to size - 1.
	 */
	private int mIndex;
	private float mDownX;
	private boolean mNav;
	/**
	 * Bound to the main looper, so rotation runs on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Re-posts itself on each run, so one post keeps the rotation going until stopAutoScroll
	 * removes it.
	 */
	private Runnable mAuto = new Runnable() {
		@Override
		public void run() {
			show(mIndex + 1);
			mHandler.postDelayed(this, 3000);
		}
	};

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewAnimator(context);
		addView(mPager);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x88000000);
		// Added after the pager, so the caption draws on top of the images.
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	public void setADList(List<ADBean> ads) {
		// The list is kept by reference. The views are built only here, and show indexes dots by
		// the list's size, so the size must stay the same as when this ran.
		mAds = ads == null ? new ArrayList<ADBean>() : ads;
		mPager.removeAllViews();
		mPoints.removeAllViews();
		// Dots are 8 dp square in pixels, for example 12 at density 1.5, with half that as a
		// margin on each side.
		int d = (int) (8 * getResources().getDisplayMetrics().density);
		for (ADBean ad : mAds) {
			XImageView image = new XImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageURL(ad.getLogo());
			mPager.addView(image);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(d, d);
			lp.setMargins(d / 2, d / 2, d / 2, d / 2);
			mPoints.addView(new View(getContext()), lp);
		}
		show(0);
	}

	private void show(int i) {
		int n = mAds.size();
		if (n == 0) {
			mTitle.setText("");
			return;
		}
		// Negative values wrap too: with 4 ads, -1 becomes (-1 % 4 + 4) % 4 = 3, and 5 becomes 1.
		mIndex = (i % n + n) % n;
		mPager.setDisplayedChild(mIndex);
		mTitle.setText(mAds.get(mIndex).getTitle());
		for (int k = 0; k < n; k++) {
			// tb1 marks the current dot, and tb2 marks the others.
			mPoints.getChildAt(k).setBackgroundResource(k == mIndex ? R.drawable.tb1 : R.drawable.tb2);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = e.getX();
		} else if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(e.getX() - mDownX) > getWidth() / 6) {
			show(mIndex + (e.getX() < mDownX ? 1 : -1));
		}
		// Returning true keeps delivering the move and up events that follow the down.
		return true;
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	public void openNavigator() {
		// The flag stops repeated calls from adding more buttons.
		if (!mNav) {
			mNav = true;
			navButton("<", Gravity.LEFT, -1);
			navButton(">", Gravity.RIGHT, 1);
		}
	}

	private void navButton(String text, int gravity, final int step) {
		Button b = new Button(getContext());
		b.setText(text);
		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show(mIndex + step);
			}
		});
		// Added last, so the buttons sit above the images and the caption.
		addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
	}

	public void openAutoScroll() {
		// Removing first keeps two rotation chains from running at once; the first step comes 3
		// seconds later.
		mHandler.removeCallbacks(mAuto);
		mHandler.postDelayed(mAuto, 3000);
	}

	public void stopAutoScroll() {
		mHandler.removeCallbacks(mAuto);
	}

	/**
	 * Exposes the dot row so callers can move or restyle it.
	 */
	public View getADPointLayout() {
		return mPoints;
	}
}
