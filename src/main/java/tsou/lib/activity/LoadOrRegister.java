/*
 * Login and registration screen: both buttons send the trimmed name and the password through Async
 * and differ only in the URL that ServersPort builds. A reply with status "1" stores the id and
 * name in AppShareData and updates the home screen's user widgets when they are set. onLogin then
 * either opens the personal center or returns RESULT_OK to the caller.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouViewActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;
import tsou.widget.XImageView;

/**
 * 登录与注册，成功后按 Extra 的任务跳转
 */
public class LoadOrRegister extends TsouViewActivity implements View.OnClickListener {
	/**
	 * Values for the int "Extra" extra read in onLogin; only TASK_SPECIAL_PERSONAL changes
	 * behaviour, and TASK_HOME or any other value acts like TASK_FINISH.
	 */
	public static final int TASK_FINISH = 0, TASK_HOME = 1, TASK_SPECIAL_PERSONAL = 2;
	private EditText mName, mPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_login);
		((TextView) findViewById(R.id.title)).setText("登录");
		mName = (EditText) findViewById(R.id.login_name);
		mPwd = (EditText) findViewById(R.id.login_pwd);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The name is trimmed but the password is taken as typed, so leading or trailing spaces
		// count as part of it.
		String name = mName.getText().toString().trim(), pwd = mPwd.getText().toString();
		if (name.length() == 0 || pwd.length() == 0) {
			ToastShow.getInstance(this).show("用户名和密码不能为空");
			return;
		}
		ServersPort port = ServersPort.getInstance();
		String url = v.getId() == R.id.login_btn ? port.Login(name, pwd) : port.Register(name, pwd);
		new Async(this).taskObject(url, JsonObject.class, new Async.TaskStatusListener<JsonObject>() {
			@Override
			public void onResult(AsyncResult.ResultType status, JsonObject result, Async.LoadedFrom loadedFrom) {
				// On failure Async has already shown a network toast, so nothing more is done
				// here.
				if (status != AsyncResult.ResultType.SUCCESS) {
					return;
				}
				// Any status other than "1", including a missing one read as "", shows the
				// server's msg text and keeps the screen open.
				if (!"1".equals(get(result, "status"))) {
					ToastShow.getInstance(mContext).show(get(result, "msg"));
					return;
				}
				AppShareData.userId = get(result, "id");
				AppShareData.userName = get(result, "name");
				// 首页的用户名与头像
				if (StaticConstant.currentUser != null) {
					StaticConstant.currentUser.setText(AppShareData.userName);
				}
				if (StaticConstant.currentImageLogo instanceof XImageView) {
					((XImageView) StaticConstant.currentImageLogo).setImageURL(get(result, "logo"));
				}
				onLogin();
			}
		});
	}

	/**
	 * Returns "" for an absent or JSON-null member, so the comparisons and setText calls above
	 * never receive null.
	 */
	private static String get(JsonObject json, String key) {
		JsonElement e = json.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/**
	 * 登录成功后按任务跳转
	 */
	private void onLogin() {
		// When the extra is absent it defaults to TASK_FINISH, which returns RESULT_OK and closes
		// the screen.
		if (getIntent().getIntExtra("Extra", TASK_FINISH) == TASK_SPECIAL_PERSONAL) {
			startActivity(new Intent(this, PersonalCenterActivity.class)
					.putExtra("ExtraTitle", getString(R.string.my_material)).putExtra("ExtraHasBack", true));
		} else {
			setResult(RESULT_OK);
		}
		finish();
	}
}
