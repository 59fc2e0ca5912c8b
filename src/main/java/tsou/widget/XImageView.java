/*
 * Loads an image by file name or full URL on AsyncTask's thread pool and shows it as the view's
 * image or its background. load resolves the name to a URL and checks an optional shared cache;
 * otherwise it fetches through Protocol.getBytes. A result is applied only if the view still wants
 * that URL, which matters when list rows are recycled.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 后台从服务器取图，在主线程显示为图片或背景
 */
public class XImageView extends ImageView {
	/**
	 * Shared by every instance and never cleared; only loads that ask for caching write to it or
	 * read from it.
	 */
	private static final Map<String, Bitmap> sCache = new HashMap<String, Bitmap>();
	private String mUrl;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String logo) {
		load(logo, false, false);
	}

	public void setImageURL(String logo, boolean cache) {
		load(logo, false, cache);
	}

	public void setBackgroundURL(String logo) {
		load(logo, true, false);
	}

	public void setBlogBackgroundURL(String logo) {
		load(logo, true, false);
	}

	private void load(String logo, final boolean bg, final boolean cache) {
		// Null, empty and 0.gif mean no image: the view is cleared and nothing is fetched.
		boolean none = logo == null || logo.length() == 0 || logo.equals("0.gif");
		// Names starting with http are used as they are; other names are appended to the server
		// base, so a/b.jpg becomes the base followed by a/b.jpg.
		final String url = none ? null : logo.startsWith("http") ? logo : ServersPort.getInstance().Image(logo);
		// Recorded before any fetch, so earlier requests can tell that they are stale.
		mUrl = url;
		Bitmap b = cache ? sCache.get(url) : null;
		// A cache hit is shown at once without a request; in the no-image case b is null, so the
		// previous picture is cleared.
		if (none || b != null) {
			show(b, bg);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					byte[] data = Protocol.getBytes(url);
					return BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					// Any network failure gives null, and decodeByteArray also returns null for
					// data it cannot decode.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap b) {
				if (b != null && cache) {
					sCache.put(url, b);
				}
				// A failed load leaves the current picture in place, and a late result for a URL
				// the view no longer wants is dropped, although it is still cached.
				if (b != null && url.equals(mUrl)) {
					show(b, bg);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void show(Bitmap b, boolean bg) {
		BitmapDrawable d = b == null ? null : new BitmapDrawable(getResources(), b);
		if (bg) {
			// setBackground requires API level 16 or later.
			setBackground(d);
		} else {
			setImageDrawable(d);
		}
	}
}
