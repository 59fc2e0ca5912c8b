/*
 * Requests the app's weather record asynchronously and passes it to the callback only on success;
 * for any other status the callback is never called.
 */
package tsou.lib.util;

import android.content.Context;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;

/**
 * 取当地天气
 */
public class WeatherUtil {

	public interface CallBack {
		void back(WeatherJsonBean wjb);
	}

	/**
	 * The request URL carries only the app's cid, so every call asks for the same record.
	 */
	public static void loadNewWeatherInfo(Context context, final CallBack callBack) {
		new Async(context).taskObject(ServersPort.getInstance().Weather_Json(), WeatherJsonBean.class,
				new Async.TaskStatusListener<WeatherJsonBean>() {
					@Override
					public void onResult(AsyncResult.ResultType status, WeatherJsonBean result,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							callBack.back(result);
						}
					}
				});
	}
}
