/*
 * Shows a list whose content type comes from the Intent. initView reads ExtraType, ExtraTypeID and
 * ExtraChid, decides whether to draw dividers, and builds the adapter class configured for that
 * type by reflection. loadData then fetches either the channel's child channels (type menu) or up
 * to 20 items of that type, with a loading dialog shown until the result arrives. A tapped row
 * opens a channel's list or the item's content page, using the id field that type uses.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.Utils;

/**
 * 默认列表：按 ExtraType 选适配器与数据类型，加载 ExtraChid 栏目的数据
 */
public class TsouListView extends BaseView {
	/**
	 * Set in initView while the super constructor runs; like mAdapter, they have no initializers,
	 * so those assignments survive.
	 */
	private String mType, mTypeID, mChid;
	private TsouAdapter mAdapter;

	public TsouListView(Context context, Intent intent) {
		super(context, intent);
	}

	/**
	 * Missing extras become empty strings, so the switch statements and equals checks never see
	 * null; an empty type matches no case.
	 */
	private String extra(String name) {
		String s = mIntent.getStringExtra(name);
		return s == null ? "" : s;
	}

	@Override
	protected void initView() {
		mType = extra("ExtraType");
		mTypeID = extra("ExtraTypeID");
		mChid = extra("ExtraChid");
		ListView list = new ListView(mContext);
		if (!hasDivider(mType, mTypeID)) {
			list.setDivider(null); // 高度随之为0
		}
		try {
			// The adapter class needs a public constructor taking a Context. For an unknown or
			// empty type adapterClass returns null, and the resulting exception is rethrown with
			// the type in the message.
			mAdapter = adapterClass(mType, mTypeID).getConstructor(Context.class).newInstance(mContext);
		} catch (Exception e) {
			throw new IllegalStateException("没有类型 " + mType + " 的适配器", e);
		}
		mAdapter.setType(mType, mTypeID);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An adapter can turn off row clicks; otherwise the row's item is opened.
				if (mAdapter.isNeedOnItemClick()) {
					open((TsouBean) mAdapter.getItem(position));
				}
			}
		});
		mContainer = list;
	}

	@Override
	protected void loadData() {
		ServersPort port = ServersPort.getInstance();
		// The dialog stays up until load's callback runs, whatever the status.
		Utils.onCreateDialog(mContext);
		// For type menu the chid goes to Channel_List, so child channels load; every other type
		// uses its own list endpoint with 20 items, so product with chid 7 requests
		// Product_List?chid=7&size=20. beanClass must match the adapter's item type.
		load(TypeConstant.MENU.equals(mType) ? port.Channel_List(mChid) : port.List(mType, mChid, 20), beanClass(mType));
	}

	/**
	 * Generic so that the listener's result type matches the class passed to taskList.
	 */
	private <T extends TsouBean> void load(String url, Class<T> clazz) {
		mCommonAsyncTask.taskList(url, clazz, new Async.TaskStatusListener<AsyncResult<T>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<T> result, Async.LoadedFrom loadedFrom) {
				// The dialog is dismissed before attach, so it closes on failure too.
				Utils.onfinishDialog();
				attach(status, result);
			}
		});
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> asyncResult) throws Exception {
		// mAdapter has the raw type, so it accepts any bean list here without a cast.
		mAdapter.refresh(asyncResult.list);
	}

	/**
	 * 栏目打开它的列表，数据按类型打开内容页
	 */
	private void open(TsouBean bean) {
		Skip skip = new Skip(mContext);
		// Channel rows open their own list instead of a content page.
		if (bean instanceof ChannelBean) {
			skip.skipToListActivity((ChannelBean) bean);
			return;
		}
		// Each type reads its id from a different bean field: iid for news, group and image; id
		// for company, show and needs; proid for product; bid for blog. Types not listed here,
		// such as search, open nothing.
		switch (mType) {
		case TypeConstant.NEWS:
			skip.skipToNewsContentActivity(bean.getIid(), mType, mTypeID, "", bean);
			break;
		case TypeConstant.COMPANY:
			skip.skipToCompanyContentActivity(bean.getId(), mType, mTypeID, "", bean, null);
			break;
		case TypeConstant.PRODUCT:
			skip.skipToProductContentActivity(bean.getProid(), mType, mTypeID, "", bean, null);
			break;
		case TypeConstant.GROUP:
			skip.skipToGroupContentActivity(bean.getIid(), mType, mTypeID, "", bean, null);
			break;
		case TypeConstant.SHOW:
			skip.skipToShowContentActivity(bean.getId(), mType, mTypeID, "", bean, null);
			break;
		case TypeConstant.IMAGE:
			skip.skipToImageContentActivity(bean.getIid(), mType, mTypeID, "", bean, null);
			break;
		case TypeConstant.BLOG:
			skip.skipToBlogContentActivity(bean.getBid(), mType, mTypeID, "", bean, null);
			break;
		case TypeConstant.NEEDS:
			skip.skipToNeedsContentActivity(bean.getId(), mType, mTypeID, "", bean, null, bean.getUid());
			break;
		}
	}

	/**
	 * 类型对应的适配器，未知类型为 null
	 */
	public static Class<? extends TsouAdapter> adapterClass(String type, String typeID) {
		// News with typeid 1 gets the NEWS1 adapter and any other typeid gets the plain news
		// adapter; a null type would throw in the switch.
		switch (type) {
		case TypeConstant.NEWS:
			return TypeConstant.ID_1.equals(typeID) ? TsouConfig.ADAPTER_NEWS1 : TsouConfig.ADAPTER_NEWS;
		case TypeConstant.COMPANY:
			return TsouConfig.ADAPTER_COMPANY;
		case TypeConstant.IMAGE:
			return TsouConfig.ADAPTER_IMAGE;
		case TypeConstant.BLOG:
			return TsouConfig.ADAPTER_BLOG;
		case TypeConstant.NEEDS:
			return TsouConfig.ADAPTER_NEEDS;
		case TypeConstant.PRODUCT:
			return TsouConfig.ADAPTER_PRODUCT;
		case TypeConstant.SHOW:
			return TsouConfig.ADAPTER_SHOW;
		case TypeConstant.GROUP:
			return TsouConfig.ADAPTER_GROUP;
		case TypeConstant.SEARCH:
			return TsouConfig.ADAPTER_SEARCH;
		case TypeConstant.MENU: // 栏目列表
			return TsouConfig.ADAPTER_LISTCOLUMN;
		}
		return null;
	}

	/**
	 * 类型对应的数据类
	 */
	public static Class<? extends TsouBean> beanClass(String type) {
		// News, blog and needs share one list bean, and show has its own; menu gets channels, and
		// every other type, unknown or empty included, falls back to ImageListBean.
		if (HelpClass.isEqual(type, TypeConstant.NEWS, TypeConstant.BLOG, TypeConstant.NEEDS)) {
			return NewsListBean.class;
		}
		if (TypeConstant.SHOW.equals(type)) {
			return ShowBean.class;
		}
		return TypeConstant.MENU.equals(type) ? ChannelBean.class : ImageListBean.class;
	}

	/**
	 * 全部列表有分割线，或类型在第 i 项、typeid 在第 i 行中时有
	 */
	public static boolean hasDivider(String type, String typeID) {
		// A global true skips the loop. Otherwise the two arrays are parallel: entry i pairs a
		// type with the typeids allowed for it, and the first match stops the loop. If index 0
		// holds news and row 0 holds 0 and 1, news with typeid 1 gets a divider and news with
		// typeid 2 does not.
		boolean has = TsouConfig.LISTVIEW_HAS_DIVIDER;
		for (int i = 0; !has && i < TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY.length; i++) {
			has = TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY[i].equals(type)
					&& HelpClass.isEqual(typeID, TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY[i]);
		}
		return has;
	}
}
