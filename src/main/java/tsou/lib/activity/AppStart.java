/*
 * Boot screen: it measures the screen and runs app configuration and resources. It then optionally
 * shows a splash with the app name for BOOT_SPLASH_TIME, steps through guide images one tap at a
 * time, and finally opens MainHomeActivity and finishes itself. mPage counts the guide pages
 * already shown.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;

/**
 * 启动页：初始化配置，启动画面，引导页，然后进入首页
 */
public class AppStart extends Activity {
	// 屏幕宽度与设计宽度640的比例
	public static float scaleRate = 1f, scaleRate_W = 1f;
	private int mPage; // 当前引导页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// Screen width divided by the 640 px design width; a 1080 px wide screen gives 1.6875 for
		// both scale fields.
		scaleRate = scaleRate_W = StaticConstant.sWidth / 640f;
		// Configuration and resources are initialised before the boot flags below are read, so
		// their values take effect here.
		AppConfig.initConstants();
		AppResource.initResource();
		if (!TsouConfig.BOOT_NEED_SPLASH) {
			showGuide();
			return;
		}
		// 启动画面
		TextView splash = new TextView(this);
		splash.setText(R.string.app_name);
		splash.setTextSize(40);
		splash.setTextColor(Color.WHITE);
		splash.setBackgroundColor(0xFFC62828);
		splash.setGravity(Gravity.CENTER);
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skipped once the activity is finishing, for example when the user leaves during
				// the splash, so no guide or home screen is launched afterwards.
				if (!isFinishing()) {
					showGuide();
				}
			}
		}, TsouConfig.BOOT_SPLASH_TIME);
	}

	/**
	 * 显示第mPage张引导页，点一下到下一张，没有了就进首页
	 */
	private void showGuide() {
		int[] pages = TsouRescourse.drawable.GUARD_ARRAY;
		// Guides switched off, no page array, or every page already shown all lead to the home
		// screen; with three pages the third tap brings mPage to 3 and leaves.
		if (!TsouConfig.BOOT_NEED_GUIDE || pages == null || mPage >= pages.length) {
			startActivity(new Intent(this, MainHomeActivity.class));
			finish();
			return;
		}
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(pages[mPage]);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPage++;
				showGuide();
			}
		});
		setContentView(image);
	}
}
