/*
 * Supplies the shared lifecycle for screen views. The constructor stores the context and Intent,
 * builds an Async helper, then calls initView and loadData in that order. Subclasses build
 * mContainer in initView and either accept the default channel-list load or override loadData.
 * Results pass through attach, which forwards only successes to onDataAttached and prints any
 * exception it throws.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.util.ServersPort;

/**
 * 界面的基类：构造时建立界面(initView)，再加载 Intent 中 ExtraChid 栏目(没有时为顶级栏目)的子栏目，交给
 * onDataAttached
 */
public abstract class BaseView implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;
	protected Intent mIntent;

	public BaseView(Context context) {
		// This constructor requires the context to be an Activity, because it casts the context to
		// read its Intent.
		this(context, ((Activity) context).getIntent());
	}

	public BaseView(Context context, Intent intent) {
		mContext = context;
		// Fields are set before initView and loadData because both run from this constructor and
		// read them. Subclass field initializers have not run yet at that point.
		mIntent = intent;
		mCommonAsyncTask = new Async(context);
		initView();
		loadData();
	}

	protected abstract void initView();

	/**
	 * 加载栏目数据，成功后交给 onDataAttached
	 */
	protected void loadData() {
		mCommonAsyncTask.taskList(ServersPort.getInstance().Channel_List(mIntent.getStringExtra("ExtraChid")),
				ChannelBean.class, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
							Async.LoadedFrom loadedFrom) {
						attach(status, result);
					}
				});
	}

	/**
	 * Failures and other statuses are dropped silently, and an exception from onDataAttached is
	 * printed rather than passed to the async callback.
	 */
	protected void attach(AsyncResult.ResultType status, AsyncResult<? extends TsouBean> result) {
		if (status == AsyncResult.ResultType.SUCCESS) {
			try {
				onDataAttached(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void onDataAttached(AsyncResult<? extends TsouBean> asyncResult) throws Exception {
	}

	public View getView() {
		return mContainer;
	}

	/**
	 * With a null root, the layout's root layout attributes are not applied against a parent.
	 */
	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	protected void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/**
	 * Requires mContext to be an Activity.
	 */
	protected void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
	}
}
