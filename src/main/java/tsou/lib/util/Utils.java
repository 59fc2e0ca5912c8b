/*
 * Checks network connectivity and shows one shared loading dialog at a time.
 */
package tsou.lib.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态与加载对话框
 */
public class Utils {
	/**
	 * Only one dialog is tracked, and it holds the Context it was shown with until it is
	 * dismissed.
	 */
	private static ProgressDialog sDialog;

	public static boolean isConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void onCreateDialog(Context context) {
		// Dismissing any earlier dialog first means a second call does not leave an untracked
		// dialog on screen.
		onfinishDialog();
		sDialog = ProgressDialog.show(context, null, "正在加载...");
	}

	public static void onfinishDialog() {
		if (sDialog != null) {
			sDialog.dismiss();
			// Clearing the field makes repeated finish calls do nothing.
			sDialog = null;
		}
	}
}
