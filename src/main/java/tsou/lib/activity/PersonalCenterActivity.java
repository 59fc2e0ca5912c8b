/*
 * Personal center: it shows the stored user name at once and hides the action button. It then
 * fetches the avatar for AppShareData.userId on a worker thread and decodes the reply from Base64
 * into a bitmap there. The bitmap is set on the image only on the main thread.
 */
package tsou.lib.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouViewActivity;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * 个人中心：用户名与头像
 */
public class PersonalCenterActivity extends TsouViewActivity {
	private ImageView mLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_user);
		findViewById(R.id.user_btn).setVisibility(View.GONE);
		((TextView) findViewById(R.id.user_name)).setText(AppShareData.userName);
		mLogo = (ImageView) findViewById(R.id.user_logo);
		// 头像是服务器给的Base64文本
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				String text = Protocol.getInstance(mContext).getHttpGep(
						ServersPort.getInstance().User_Logo(AppShareData.userId));
				// An empty or null reply leaves the layout's default image.
				if (text == null || text.length() == 0) {
					return null;
				}
				byte[] bytes = Base64.decode(text, Base64.DEFAULT);
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// decodeByteArray returns null when the bytes are not an image, so that case also
				// keeps the default.
				if (bitmap != null) {
					mLogo.setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
