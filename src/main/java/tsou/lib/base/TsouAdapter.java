/*
 * Base list adapter that holds its rows in mData; refresh swaps in a new list and redraws, and
 * getItemId uses the position as the id.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类，mType 与 mTypeID 决定行的样式
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	protected List<T> mData;
	protected String mType = "";
	protected String mTypeID = "";

	public TsouAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mData = list;
	}

	/**
	 * Keeps the given list object itself, so later changes made to it appear after the next
	 * redraw.
	 */
	public void refresh(List<T> list) {
		mData = list;
		notifyDataSetChanged();
	}

	/**
	 * Both values stay "" until this is called.
	 */
	public void setType(String type, String typeID) {
		mType = type;
		mTypeID = typeID;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 列表是否处理行点击；自己处理点击的适配器返回 false
	 */
	public boolean isNeedOnItemClick() {
		return true;
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	@Override
	public void onClick(View v) {
	}
}
