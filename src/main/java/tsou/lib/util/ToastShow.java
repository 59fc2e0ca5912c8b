/*
 * Shows short toasts through one shared instance, so each new message cancels the one still on
 * screen.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息，新的提示替换还在显示的提示
 */
public class ToastShow {
	private static ToastShow sInstance;
	private Context mContext;
	private Toast mToast;

	public ToastShow(Context context) {
		// Keeping the application context means the singleton does not hold on to an Activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static synchronized ToastShow getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ToastShow(context);
		}
		return sInstance;
	}

	public void show(String text) {
		if (mToast != null) {
			// Cancelling first stops toasts from queuing up behind each other.
			mToast.cancel();
		}
		mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		mToast.show();
	}
}
