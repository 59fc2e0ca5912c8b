/*
 * Search screen: the adapter class comes from TsouConfig.ADAPTER_SEARCH, is built with this
 * activity as Context and is tagged with the search type. Tapping the button trims the keyword
 * and, when it is not empty, requests results filtered by StaticConstant.searchType and
 * searchChid. The results are parsed as plain TsouBean items and replace the list.
 */
package tsou.lib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouViewActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;

/**
 * 搜索：按关键字搜 StaticConstant.searchType / searchChid 中的内容
 */
public class MainSearchActivity extends TsouViewActivity {
	private EditText mKey;
	private TsouAdapter<TsouBean> mAdapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_search);
		((TextView) findViewById(R.id.title)).setText("搜索");
		mKey = (EditText) findViewById(R.id.search_key);
		try {
			// Constructed reflectively, so the configured adapter needs a public (Context)
			// constructor; an unset or unusable class makes onCreate throw.
			mAdapter = TsouConfig.ADAPTER_SEARCH.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mAdapter.setType(TypeConstant.SEARCH, "");
		((ListView) findViewById(R.id.search_list)).setAdapter(mAdapter);
		findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(mKey.getText().toString().trim());
			}
		});
	}

	private void search(String key) {
		if (key.length() == 0) {
			ToastShow.getInstance(this).show("请输入搜索关键字");
			return;
		}
		new Async(this).taskList(ServersPort.getInstance().Search(key, StaticConstant.searchType,
				StaticConstant.searchChid), TsouBean.class, new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
					Async.LoadedFrom loadedFrom) {
				// A failure has already produced a toast in Async, and the list keeps its previous
				// results.
				if (status != AsyncResult.ResultType.SUCCESS) {
					return;
				}
				// The new results replace the old ones before the empty check, so a search with no
				// hits clears the list and then tells the user.
				mAdapter.refresh(result.list);
				if (result.list.isEmpty()) {
					ToastShow.getInstance(mContext).show("没有找到相关内容");
				}
			}
		});
	}
}
