/*
 * Settings screen whose single button switches between login and logout depending on whether
 * AppShareData.userId is empty. Logging in is handed to LoadOrRegister. onResume redraws the
 * state, which picks up a login completed there once the user comes back.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouViewActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.HelpClass;

/**
 * 设置：已登录时可退出登录，否则去登录
 */
public class MainSettingActivity extends TsouViewActivity {
	private TextView mUser;
	private Button mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_user);
		((TextView) findViewById(R.id.title)).setText("设置");
		findViewById(R.id.user_logo).setVisibility(View.GONE);
		mUser = (TextView) findViewById(R.id.user_name);
		mButton = (Button) findViewById(R.id.user_btn);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When not logged in, login opens with TASK_FINISH, so LoadOrRegister simply
				// closes afterwards and onResume refreshes this screen.
				if (HelpClass.isEmpty(AppShareData.userId)) {
					startActivity(new Intent(mContext, LoadOrRegister.class)
							.putExtra("Extra", LoadOrRegister.TASK_FINISH).putExtra("ExtraHasBack", true));
					return;
				}
				// 退出登录，首页恢复未登录的样子
				AppShareData.userId = "";
				AppShareData.userName = "";
				if (StaticConstant.currentUser != null) {
					StaticConstant.currentUser.setText(R.string.click_login);
				}
				// Clearing the drawable leaves the home avatar blank until the next login sets it
				// again.
				if (StaticConstant.currentImageLogo != null) {
					StaticConstant.currentImageLogo.setImageDrawable(null);
				}
				refresh();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		// The name line is hidden while logged out, and the button label switches between logout
		// and login.
		boolean login = !HelpClass.isEmpty(AppShareData.userId);
		mUser.setVisibility(login ? View.VISIBLE : View.GONE);
		mUser.setText("当前用户：" + AppShareData.userName);
		mButton.setText(login ? "退出登录" : "登录");
	}
}
