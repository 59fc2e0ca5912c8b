/*
 * Shows a list screen whose content is chosen from the ExtraType, ExtraTypeID and ExtraChid intent
 * extras. init reads these first and turns missing ones into empty strings, so the class names
 * built next never contain "null". For most type pairs it tries to load a custom BaseView by
 * reflection and falls back to TsouListView. A menu type with typeid ID_0 uses MenuView unless the
 * chid matches one listed value. After the content view is set, the inherited search button and
 * right-hand view are changed for certain app CIDs and chid values.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Constructor;

import tsou.lib.base.TsouViewActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.view.BaseView;
import tsou.lib.view.MenuView;
import tsou.lib.view.TsouListView;

/**
 * 此Activity主要实现列表的加载，如果对应的自定义View类不存在，则使用默认的TsouListView
 */
public class TsouListActivity extends TsouViewActivity {

	private String mType; // 对应服务器的参数type
	private String mTypeID; // 对应服务器的参数typeid
	/**
	 * Read from ExtraChid; used in the chid-specific view class name and in every chid check
	 * below.
	 */
	private String mChid;

	/**
	 * The lint suppression covers View.setBackground in the last branch, which needs a newer API
	 * level than the minimum.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// 特殊主菜单,如果没有定义的,则用默认的
		if (TypeConstant.MENU.equals(mType) && TypeConstant.ID_0.equals(mTypeID)) {
			if (HelpClass.isEqual(mChid, "95342")) {
				String viewName = "tsou.view.List"
						+ HelpClass.firstLetterToUpper(mType) + mTypeID;
				String chidViewName = "tsou.view.List"
						+ HelpClass.firstLetterToUpper(mType) + mTypeID + "_"
						+ mChid;
				// injectView tries the names in order and stops at the first that loads, so the
				// generic name wins over the chid-specific one when both exist.
				injectView(viewName, chidViewName);
				if (mView == null) {
					// Fallback when neither class loaded. Intent.putExtra returns the same Intent,
					// so these values overwrite the activity's own extras before TsouListView
					// reads them.
					mView = new TsouListView(
							mContext,
							getIntent()
									.putExtra("mId", "100242")
									.putExtra("ExtraChid", "100242") // 菜单ID
									.putExtra("ExtraType", "image")
									.putExtra("ExtraTypeID", TypeConstant.ID_1));
				}
				// mView is non-null here because either reflection or the fallback has set it.
				setContentView(mView.getView());
			} else {
				mView = new MenuView(mContext);
				setContentView(mView.getView());
			}
		} else {
			String viewName = "tsou.view.List"
					+ HelpClass.firstLetterToUpper(mType) + mTypeID;
			String chidViewName = "tsou.view.List"
					+ HelpClass.firstLetterToUpper(mType) + mTypeID + "_"
					+ mChid;
			injectView(viewName, chidViewName);
			if (mView == null) {
				mView = new TsouListView(mContext, getIntent());
			}
			setContentView(mView.getView());
		}

		/* 特殊主菜单处理，顶部添加搜索框 */

		if (TsouConfig.APP_CID.equals("2304")) {
			if (HelpClass.isEqual(mChid, "91728", "91729", "91730", "91731",
					"91732", "91733")) {
				btn_search.setVisibility(View.VISIBLE);
				btn_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TsouConfig.IS_MENU_SEARCH_ALL = false;//	是否是搜索全部菜单
						Intent intent = new Intent(mContext,
								MainSearchActivity.class);
						intent.putExtra("ExtraHasBack", true);
						StaticConstant.searchChid = mChid;
						StaticConstant.searchType = "product";
						intent.putExtra("ExtraChid", StaticConstant.searchChid);
						startActivity(intent);
					}
				});
			}
		}

		if (TsouConfig.APP_CID.equals("2397")) {
			if (HelpClass.isEqual(mChid, "97975", "97976", "97977", "97978",
					"97979", "97980")) {
				btn_search.setVisibility(View.VISIBLE);
				btn_search.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TsouConfig.IS_MENU_SEARCH_ALL = false;//	是否是搜索全部菜单
						Intent intent = new Intent(mContext,
								MainSearchActivity.class);
						intent.putExtra("ExtraHasBack", true);// 设置是否显示返回按钮
						StaticConstant.searchChid = mChid;
						StaticConstant.searchType = "product";
						intent.putExtra("ExtraChid", StaticConstant.searchChid);
						startActivity(intent);
					}
				});
			}
		}

		// mType cannot be null here because init replaced a null extra with "".
		if (HelpClass.isEqual(mChid, "89439") && !mType.equals(TypeConstant.SEARCH)) {
			btn_search.setVisibility(View.VISIBLE);
			btn_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TsouConfig.IS_MENU_SEARCH_ALL = false;//	是否是搜索全部菜单
					Intent intent = new Intent(mContext,
							MainSearchActivity.class);
					intent.putExtra("ExtraHasBack", true);//设置是否显示返回按钮
					StaticConstant.searchType = "company";
					StaticConstant.searchChid = "89439";
					intent.putExtra("ExtraChid", StaticConstant.searchChid);
					startActivity(intent);
				}
			});
		}
		if (HelpClass.isEqual(mChid, "95319")) {
			mMainRightView.setVisibility(View.GONE);
		}
		if (HelpClass.isEqual(mChid, "95320")) {
			mMainRightView.setBackground(null);
			mMainRightView.setTextSize(20);
		}
	}

	/**
	 * 根据取出来的classname，判断是否存在，存在把对应的类装载到mview去，不存在即表示没有自定义对应的类
	 * 
	 * @param classnames 一个数组名
	 */
	private void injectView(String ...classnames) {
		// The mView == null test ends the loop after the first success, and nothing is loaded if
		// mView is already set on entry.
		for (int i = 0; i < classnames.length && (mView ==null); i++) {
			try {
				// Any failure is swallowed and the next name is tried: a missing class, a missing
				// (Context) constructor, or a class that is not a BaseView.
				Class<?> clazz = Class.forName(classnames[i]);
					Constructor<?> c = clazz.getConstructor(Context.class);
					mView = (BaseView) c.newInstance(mContext);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Must run before any class name is built, because those names concatenate all three values.
	 */
	private void init() {
		Intent intent = getIntent();
		mType = intent.getStringExtra("ExtraType");   //typename
		mTypeID = intent.getStringExtra("ExtraTypeID");   //typeid
		mChid = intent.getStringExtra("ExtraChid");   //字定义ID

		// 判空
		mType = mType == null ? "" : mType;
		mTypeID = mTypeID == null ? "" : mTypeID;
		mChid = mChid == null ? "" : mChid;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference to the view so it is not held after destruction.
		mView = null;
	}

}
