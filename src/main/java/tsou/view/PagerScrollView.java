/*
 * A ScrollView that forwards each change of scroll position, together with the old position, to
 * one registered listener.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置的变化告诉监听者的ScrollView
 */
public class PagerScrollView extends ScrollView {
	public interface ScrollViewListener {
		void onScrollChanged(PagerScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener mListener;

	public PagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only one listener is held: a later call replaces it, and null removes it.
	 */
	public void setScrollListenter(ScrollViewListener l) {
		mListener = l;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The superclass runs first, so the view's own handling is done before the listener sees
		// the new offsets.
		super.onScrollChanged(x, y, oldx, oldy);
		if (mListener != null) {
			mListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
