/*
 * Slides every child except the menu to the right by the menu's width when opened, and back to 0
 * when closed; the menu itself stays in place underneath. The menu is the view given to init or,
 * if there is none, the first child.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 左侧菜单：打开时把内容右移菜单的宽度
 */
public class LeftSliderLayout extends RelativeLayout {
	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}

	private View mMenu;
	private boolean mOpen;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View menuView) {
		mMenu = menuView;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void open() {
		slide(true);
	}

	public void close() {
		slide(false);
	}

	private void slide(boolean open) {
		mOpen = open;
		// Needs either init or at least one child.
		View menu = mMenu != null ? mMenu : getChildAt(0);
		// A fixed layout width takes priority. With match_parent or wrap_content, which are
		// negative, the measured width is used instead, and that is 0 before the first layout
		// pass.
		int w = menu.getLayoutParams().width > 0 ? menu.getLayoutParams().width : menu.getMeasuredWidth();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != menu) {
				// Translation moves only where a child is drawn, not its layout, so the content
				// keeps its size.
				getChildAt(i).setTranslationX(open ? w : 0);
			}
		}
	}
}
