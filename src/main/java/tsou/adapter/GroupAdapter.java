/*
 * A list adapter over ImageListBean items with two row layouts, chosen by whether mTypeID equals
 * TypeConstant.ID_1. In that mode each row shows one item with a countdown and a buy button.
 * Otherwise each row pairs two items side by side. getCount and getView test the same condition,
 * so the row count always matches the layout used. Image and row clicks reach onClick, which reads
 * an item index from a view tag and opens the detail screen through Skip, while the active buy
 * button leads to addToShoppingCart.
 */
package tsou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tsou.activity.xingfutangshan.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class GroupAdapter extends TsouAdapter<ImageListBean> {

	private Async mCommonAsyncTask;
	private ToastShow mToastShow;

	public GroupAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// In paired mode, rows are the item count halved and rounded up: 5 items give 5/2 = 2,
		// plus 1, so 3 rows, and the last row has an empty right slot.
		return TypeConstant.ID_1.equals(mTypeID) ? mData.size()
				: mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return TypeConstant.ID_1.equals(mTypeID) ? getView1(position, convertView, parent) : getView0(position,
				convertView, parent);
	}

	/**
	 * Builds a paired row: row index r shows items 2r and 2r+1.
	 */
	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView0 holder;
		// Views are looked up and resized only when inflated, and recycled rows keep their sizes
		// through the holder stored as the tag.
		if (null == convertView) {
			holder = new HolderView0();
			convertView = View.inflate(mContext, R.layout.group_0_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewListbg = (XImageView) convertView.findViewById(R.id.imageViewListbg);
			holder.imageViewListbg1 = (XImageView) convertView.findViewById(R.id.imageViewListbg1);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			holder.ys = (TextView) convertView.findViewById(R.id.ys);
			holder.ys1 = (TextView) convertView.findViewById(R.id.ys1);
			holder.price_old = (TextView) convertView.findViewById(R.id.price_old);
			holder.price1_old = (TextView) convertView.findViewById(R.id.price1_old);

			convertView.setTag(holder);
			UIResize.setRelativeResizeUINew2(holder.imageViewListbg, 300, 310);
			UIResize.setRelativeResizeUINew2(holder.imageViewListbg1, 300, 310);
			UIResize.setRelativeResizeUINew2(holder.imageViewList, 300, 220);
			UIResize.setRelativeResizeUINew2(holder.imageViewList1, 300, 220);
			// The top margin is set on textViewList's own LayoutParams object, and that same
			// object is then given to textViewList1, so both titles share one params instance.
			RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) holder.textViewList.getLayoutParams();
			layoutparam.setMargins(layoutparam.leftMargin, (int) (210 * AppStart.scaleRate), 0, 0);
			holder.textViewList1.setLayoutParams(layoutparam);

			RelativeLayout.LayoutParams layoutparam1 = (RelativeLayout.LayoutParams) holder.ys.getLayoutParams();
			layoutparam1.setMargins(layoutparam1.leftMargin, (int) (130 * AppStart.scaleRate), 0, 0);
			holder.ys1.setLayoutParams(layoutparam1);
		} else {
			holder = (HolderView0) convertView.getTag();
		}

		// Turns the row index into the left item's index, so row 2 shows items 4 and 5.
		position *= 2;
		// A recycled row may have had a slot hidden by an earlier call, so both slots are made
		// visible before filling.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		String image_url = "";

		// Any exception while filling the left slot hides its whole container instead of showing
		// partial data.
		try {
			holder.textViewList.setText(mData.get(position).getTitle());
			image_url = mData.get(position).getLogo();
			String Price = mData.get(position).getPrice2();
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows the no-quote text instead of the number.
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText(Price);
				}
			} else {
				holder.price.setVisibility(View.INVISIBLE);
			}
			TextPaint tp = holder.price_old.getPaint();
			tp.setAntiAlias(true);// 抗锯齿
			// setFlags replaces all paint flags, so both anti-aliasing and strike-through are set
			// here to show the old price crossed out.
			tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.price_old.setText(mData.get(position).getPrice1() + "元");
			if (mData.get(position).getNumsale() == null) {
				holder.ys.setText("已售0个");
			} else {
				holder.ys.setText("已售 " + mData.get(position).getNumsale() + "个");
			}
			holder.imageViewList.setImageURL(image_url, true);// 设置图片URL
			// The item index stored here is what onClick reads back in paired mode.
			holder.imageViewList.setTag(position);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception ex) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e) {

			}
		}
		// With an odd item count the last row's get(position + 1) throws
		// IndexOutOfBoundsException, which is caught below and hides the right slot; with 5 items,
		// row 2 has position 4 and item 5 does not exist.
		try {
			holder.textViewList1.setText(mData.get(position + 1).getTitle());
			String Price1 = mData.get(position + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText(Price1);
				}
			} else {
				holder.price1.setVisibility(View.INVISIBLE);
			}
			String image_url1 = mData.get(position + 1).getLogo();

			TextPaint tp1 = holder.price1_old.getPaint();
			tp1.setAntiAlias(true);// 抗锯齿
			tp1.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			holder.imageViewList1.setImageURL(image_url1, true);// 设置图片URL
			holder.imageViewList1.setTag(position + 1);
			holder.imageViewList1.setOnClickListener(this);

			holder.price1_old.setText(mData.get(position + 1).getPrice1() + "元");

			if (mData.get(position + 1).getNumsale() == null) {
				holder.ys1.setText("已售0个");
			} else {
				holder.ys1.setText("已售 " + mData.get(position + 1).getNumsale() + "个");
			}
		} catch (Exception ex) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e) {

			}
		}

		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Builds a single-item row whose countdown and buy button follow the item's registration and
	 * end times.
	 */
	public View getView1(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.group_1_item, null);
			holder.groupLogo = (XImageView) convertView.findViewById(R.id.groupLogo);
			holder.groupTitle = (TextView) convertView.findViewById(R.id.groupTitle);
			holder.groupPriceNow = (TextView) convertView.findViewById(R.id.groupPriceNow);
			holder.groupPriceOld = (TextView) convertView.findViewById(R.id.groupPriceOld);
			holder.groupPriceOldTag = (TextView) convertView.findViewById(R.id.groupPriceOldTag);
			holder.tvTime = (TimeView) convertView.findViewById(R.id.tvTime);
			holder.btnQiang = (Button) convertView.findViewById(R.id.btnQiang);

			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// The whole row is the click target, and its index is stored under the R.id.groupLogo key
		// because the plain tag already holds the holder.
		convertView.setOnClickListener(this);
		convertView.setTag(R.id.groupLogo, position);
		final ImageListBean bean = mData.get(position);
		holder.groupLogo.setImageURL(bean.getLogo(), true);
		holder.groupTitle.setText(bean.getTitle());
		holder.groupPriceNow.setText(bean.getPrice2());
		holder.groupPriceOld.setText(bean.getPrice1());

		TextPaint tp = holder.groupPriceOld.getPaint();
		tp.setAntiAlias(true);// 抗锯齿
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tp = holder.groupPriceOldTag.getPaint();
		tp.setAntiAlias(true);// 抗锯齿
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// The button carries its bean so the listener set by startQiang can find the item to add
		// to the cart.
		holder.btnQiang.setTag(mData.get(position));
		// A final copy of the holder lets the anonymous countdown listeners reach the button and
		// timer.
		final HolderView1 view = holder;
		// Three states: before regtime the sale has not started; between regtime and endtime it is
		// active; after endtime it has ended. The second argument to setSeed is 1 when counting
		// down to the start and 2 when counting down to the end.
		if (isOver(bean.getRegtime())) {
			if (isOver(bean.getEndtime())) {
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				endQiang(holder.btnQiang);
			} else {
				holder.tvTime.setSeed(bean.getEndtime(), 2);
				startQiang(holder.btnQiang);
				TimeView.OnTimeOverListener l = new TimeView.OnTimeOverListener() {

					@Override
					public void over() {
						endQiang(view.btnQiang);
					}
				};
				holder.tvTime.setOverListener(l);
				holder.tvTime.setTextColor(Color.RED);
			}
		} else {
			holder.tvTime.setTextColor(Color.GRAY);
			holder.tvTime.setSeed(bean.getRegtime(), 1);
			holder.btnQiang.setBackgroundResource(R.drawable.qiang_not);
			// Before the start, tapping the button only shows a wait message.
			holder.btnQiang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastShow.getInstance(mContext).show("抢购还未开始，敬请期待！");
				}
			});
			// When the start countdown expires, the timer is reseeded to the end time, the button
			// becomes active, and a new listener is installed to disable it when the end time
			// passes.
			TimeView.OnTimeOverListener l = new TimeView.OnTimeOverListener() {
				@Override
				public void over() {
					view.tvTime.setSeed(bean.getEndtime(), 2);
					startQiang(view.btnQiang);
					TimeView.OnTimeOverListener l = new TimeView.OnTimeOverListener() {

						@Override
						public void over() {
							endQiang(view.btnQiang);
						}
					};
					view.tvTime.setOverListener(l);
					view.tvTime.setTextColor(Color.RED);
				}
			};
			holder.tvTime.setOverListener(l);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position;
		if (TypeConstant.ID_1.equals(mTypeID)) {
			position = (Integer) v.getTag(R.id.groupLogo);
		} else {
			position = (Integer) v.getTag();
		}

		ImageListBean bean = mData.get(position);
		String chid = bean.getIid();

		new Skip(mContext).skipToGroupContentActivity(chid, mType, mTypeID, "", bean, bean);
	}

	@Override
	public boolean isNeedOnItemClick() {
		return false;
	}

	/**
	 * Holder for a paired row: fields without a suffix belong to the left item, and fields ending
	 * in 1 belong to the right item.
	 */
	class HolderView0 {
		public LinearLayout llFather;
		public LinearLayout llFather1;

		public XImageView imageViewList;
		public TextView textViewList;
		public TextView price;
		public TextView price_old;
		public TextView ys;
		public XImageView imageViewListbg;

		public XImageView imageViewList1;
		public TextView textViewList1;
		public TextView price1;
		public TextView price1_old;
		public TextView ys1;
		public XImageView imageViewListbg1;
	}

	class HolderView1 {
		public XImageView groupLogo;
		public TextView groupTitle;
		public TextView groupPriceNow;
		public TextView groupPriceOld;
		public TextView groupPriceOldTag;
		public TimeView tvTime;
		public Button btnQiang;
	}

	/**
	 * Users who are not logged in are sent to LoadOrRegister. A price2 of "0" only shows a toast.
	 * Otherwise the item's gid is submitted asynchronously with an isGroup flag of "1" when mType
	 * is TypeConstant.GROUP and "0" otherwise.
	 */
	private void addToShoppingCart(ImageListBean bean) {

		if (!isUserLogin()) {
			mContext.startActivity(new Intent(mContext, LoadOrRegister.class).putExtra("Extra",
					LoadOrRegister.TASK_FINISH).putExtra("ExtraHasBack", true));
		} else {
			if (bean.getPrice2().equals("0")) {
				// The toast helper and the async task are created on first use and then reused
				// across calls.
				if (mToastShow == null) {
					mToastShow = new ToastShow(mContext);
				}
				mToastShow.show("暂无报价，不能购买，敬请期待！");
			} else {
				int isGroup = 0;
				if (TypeConstant.GROUP.equals(mType)) {
					isGroup = 1;
				}
				if (mCommonAsyncTask == null) {
					mCommonAsyncTask = new Async(mContext);
				}
				mCommonAsyncTask.taskAddToShoppingCart(isGroup + "", bean.getGid() + "", null);
			}
		}
	}

	/**
	 * 判断用户是否登陆
	 */
	protected boolean isUserLogin() {
		// A user counts as logged in when the shared userId is not empty.
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	/**
	 * Returns true when the parsed time is at or before the current time; a regtime one hour ago
	 * gives true, while one tomorrow gives false.
	 */
	private boolean isOver(String time) {
		Date date = HelpClass.getDateByString(time);
		Calendar c = Calendar.getInstance();
		long currentM = c.getTimeInMillis();
		c.setTime(date);
		long m = c.getTimeInMillis();
		return m <= currentM;
	}

	/**
	 * Removing the listener leaves the button inert once the sale has ended.
	 */
	private void endQiang(Button btnQiang) {
		btnQiang.setOnClickListener(null);
		btnQiang.setBackgroundResource(R.drawable.qiang_not);
	}

	/**
	 * Installs the listener that takes the bean from the button's tag, set in getView1, and passes
	 * it to addToShoppingCart.
	 */
	private void startQiang(Button btnQiang) {
		btnQiang.setBackgroundResource(R.drawable.qiang);
		btnQiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageListBean bean = (ImageListBean) v.getTag();
				addToShoppingCart(bean);
			}
		});
	}
}
