/*
 * Fetches a URL's JSON text through Protocol on AsyncTask's thread pool, parses it with Gson in
 * the background and calls the listener on the main thread. taskList and taskObject differ only in
 * how Task.parse turns text into a result. taskInitAD and taskAddToShoppingCart wrap them with
 * fixed URLs and side effects. Any exception or null result becomes FAIL with a network-failure
 * toast.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.base.AppShareData;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;
import tsou.widget.ADLayout;

/**
 * 后台取服务器的JSON，用Gson解析，在主线程回调结果
 */
public class Async {

	/**
	 * Only NET exists, and every callback passes it.
	 */
	public enum LoadedFrom {
		NET
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}

	private Context mContext;
	private Gson mGson = new Gson();

	public Async(Context context) {
		mContext = context;
	}

	/**
	 * 取一个列表，每项按 clazz 解析
	 */
	public <T> void taskList(String url, Class<T> clazz, TaskStatusListener<AsyncResult<T>> listener) {
		// Builds the List<clazz> type so Gson creates clazz elements rather than generic maps.
		final java.lang.reflect.Type type = TypeToken.getParameterized(List.class, clazz).getType();
		// THREAD_POOL_EXECUTOR lets several requests run at once instead of queuing behind each
		// other.
		new Task<AsyncResult<T>>(url, listener) {
			@Override
			AsyncResult<T> parse(String json) {
				List<T> list = mGson.fromJson(json, type);
				// A null parse is passed on as null, so Task reports FAIL.
				return list == null ? null : new AsyncResult<T>(list);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 取一个对象，按 clazz 解析
	 */
	public <T> void taskObject(String url, final Class<T> clazz, TaskStatusListener<T> listener) {
		new Task<T>(url, listener) {
			@Override
			T parse(String json) {
				return mGson.fromJson(json, clazz);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 取广告并填入广告栏
	 */
	public void taskInitAD(final ADLayout adLayout, String chid, final TaskStatusListener<AsyncResult<ADBean>> listener) {
		// The ad bar is filled only on success, but the caller's listener is told in both cases.
		taskList(ServersPort.getInstance().AD_List(chid), ADBean.class, new TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					adLayout.setADList(result.list);
				}
				listener.onResult(status, result, loadedFrom);
			}
		});
	}

	/**
	 * 登录用户把商品加入购物车，提示服务器的回答
	 */
	public void taskAddToShoppingCart(String isGroup, String gid, final TaskStatusListener<JsonObject> listener) {
		// Uses the logged-in user's id from AppShareData; isGroup and gid go into the URL as
		// given.
		taskObject(ServersPort.getInstance().Cart_Add(AppShareData.userId, gid, isGroup), JsonObject.class,
				new TaskStatusListener<JsonObject>() {
					@Override
					public void onResult(AsyncResult.ResultType status, JsonObject result, LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							ToastShow.getInstance(mContext).show(result.get("msg").getAsString());
						}
						// The caller's listener is optional here.
						if (listener != null) {
							listener.onResult(status, result, loadedFrom);
						}
					}
				});
	}

	/**
	 * 后台请求，失败或无数据时提示并回调 FAIL
	 */
	private abstract class Task<T> extends AsyncTask<Void, Void, T> {
		private String mUrl;
		private TaskStatusListener<T> mListener;

		Task(String url, TaskStatusListener<T> listener) {
			mUrl = url;
			mListener = listener;
		}

		abstract T parse(String json);

		@Override
		protected T doInBackground(Void... params) {
			try {
				// Runs on a worker thread; network and parse errors alike are swallowed into a
				// null result.
				return parse(Protocol.getInstance(mContext).getJsonData(mUrl));
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(T result) {
			// The toast and the FAIL status both depend on a null result, so a parser that returns
			// null also counts as a failure.
			if (result == null) {
				ToastShow.getInstance(mContext).show("网络连接失败，请稍后再试");
			}
			if (mListener != null) {
				mListener.onResult(result == null ? AsyncResult.ResultType.FAIL : AsyncResult.ResultType.SUCCESS,
						result, LoadedFrom.NET);
			}
		}
	}
}
