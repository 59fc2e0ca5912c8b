/*
 * Starts activities from a held Context: a channel opens TsouListActivity, and a data item opens
 * ContentActivity. Every item method funnels into skipToContent, which puts the same set of extras
 * into the Intent; the methods differ only in where the uid comes from. The extra names must match
 * the ones the target activities read, and ExtraHasBack is always true.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

/**
 * 页面跳转：栏目打开列表，数据打开内容页
 */
public class Skip {
	/**
	 * Used both to build each Intent and to start it; the Intents carry no flags.
	 */
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * Behaves exactly like skipToListActivity.
	 */
	public void skipActivity(ChannelBean bean) {
		skipToListActivity(bean);
	}

	public void skipToListActivity(ChannelBean bean) {
		// The channel's id is sent as ExtraChid, which TsouListView and BaseView read to load that
		// channel's items or child channels.
		mContext.startActivity(new Intent(mContext, TsouListActivity.class)
				.putExtra("ExtraType", bean.getType())
				.putExtra("ExtraTypeID", bean.getTypeid())
				.putExtra("ExtraChid", bean.getId())
				.putExtra("ExtraTitle", bean.getTitle())
				.putExtra("ExtraHasBack", true));
	}

	/**
	 * 打开内容页，title 不为空时作为标题
	 */
	private void skipToContent(String chid, String type, String typeID, String title, TsouBean bean, String uid) {
		// ExtraBean carries the item itself, so putExtra accepts it only because TsouBean is
		// Serializable or Parcelable.
		mContext.startActivity(new Intent(mContext, ContentActivity.class)
				.putExtra("ExtraChid", chid)
				.putExtra("ExtraType", type)
				.putExtra("ExtraTypeID", typeID)
				.putExtra("ExtraTitle", title)
				.putExtra("ExtraBean", bean)
				.putExtra("ExtraUid", uid)
				.putExtra("ExtraHasBack", true));
	}

	public void skipToNewsContentActivity(String chid, String type, String typeID, String title, TsouBean bean) {
		// The uid is read from the bean, so bean must not be null.
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}

	public void skipToNeedsContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1, String uid) {
		// Unlike the other content methods, this one takes the uid from the caller rather than
		// from the bean.
		skipToContent(chid, type, typeID, title, bean, uid);
	}

	public void skipToCompanyContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1) {
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}

	public void skipToProductContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1) {
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}

	public void skipToGroupContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1) {
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}

	public void skipToShowContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1) {
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}

	public void skipToImageContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1) {
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}

	public void skipToBlogContentActivity(String chid, String type, String typeID, String title, TsouBean bean,
			TsouBean bean1) {
		skipToContent(chid, type, typeID, title, bean, bean.getUid());
	}
}
