/*
 * Detail screen for one TsouBean passed as the serializable "ExtraBean" extra. An optional
 * "ExtraTitle" sets the bar title and falls back to "详情" when empty. The description is rendered
 * as HTML, and a null one as empty text.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouViewActivity;
import tsou.widget.XImageView;

/**
 * 内容页：标题、图片、描述(HTML)和时间
 */
public class ContentActivity extends TsouViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_content);
		String title = getIntent().getStringExtra("ExtraTitle");
		((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(title) ? "详情" : title);
		// The bean must be present in the intent; its title, time, description and logo fill the
		// page.
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra("ExtraBean");
		((TextView) findViewById(R.id.content_title)).setText(bean.getTitle());
		((TextView) findViewById(R.id.content_time)).setText(bean.getRegtime());
		((TextView) findViewById(R.id.content_des)).setText(Html.fromHtml(bean.getDes() == null ? "" : bean.getDes()));
		XImageView image = (XImageView) findViewById(R.id.content_image);
		String logo = bean.getLogo();
		// "0.gif" 表示没有图片
		if (TextUtils.isEmpty(logo) || "0.gif".equals(logo)) {
			image.setVisibility(View.GONE);
		} else {
			image.setImageURL(logo);
		}
	}
}
