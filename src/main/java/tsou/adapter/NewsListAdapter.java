/*
 * Binds NewsListBean items to list rows, building each row with one of several layouts chosen on
 * every getView call. getCount and getView both key on mTypeID. When it equals TypeConstant.ID_1,
 * each row holds two items built by getView11 and the row count is halved, rounding up; otherwise
 * each row holds one item. getView sends type "1001" to getView1 and certain channel ids, read
 * from the first item, to getView2. Every other case goes to an inline builder that sizes the
 * image and fills the time line per channel id. onClick reads an item index from the clicked
 * view's tag and opens the content screen through Skip.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.xingfutangshan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * mContext, mData, mType and mTypeID are not declared here and are inherited from TsouAdapter; the
 * adapter itself is registered as the click listener on row views, so onClick below receives those
 * clicks.
 */
public class NewsListAdapter extends TsouAdapter<NewsListBean> {
	/**
	 * Turns the src of an img tag inside Html.fromHtml into a drawable by parsing it as a resource
	 * id, so a src that is not an integer makes parseInt throw.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			// the source is a drawable resource id
			int id = Integer.parseInt(source);

			Drawable drawable = mContext.getResources().getDrawable(id);
			// A Drawable starts with empty bounds, so without sizing it to its intrinsic width and
			// height the inline image would take no space in the text.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			return drawable;
		}

	};

	public NewsListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// two items per row for this type
		if (TypeConstant.ID_1.equals(mTypeID)) {
			// Worked example: 5 items give 5 / 2 + 1 = 3 rows, with the last row half filled; 4
			// items give 2 rows.
			return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
		} else {
			return mData.size();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays null when getView1, getView11 or getView2 builds the row.
		HolderView holder = null;

		// The channel id comes from item 0 and decides the layout of every row; ListView calls
		// getView only while getCount is positive, so index 0 exists.
		String chid = mData.get(0).getChid();
		// Order matters: type "1001" wins over everything, then the two-per-row type, and only
		// then the channel id, so a "1001" list always uses getView1 whatever its channel.
		if (HelpClass.isEqual(mTypeID, "1001")) {
			convertView = getView1(position, convertView, parent);
		} else if (TypeConstant.ID_1.equals(mTypeID)) {
			convertView = getView11(position, convertView, parent);
		} else if (HelpClass.isEqual(chid, "70792", "70793", "82813")) {
			convertView = getView2(position, convertView, parent);
		} else {
			// A recycled row carries its HolderView in the tag, so the findViewById lookups run
			// only once per inflated row.
			if (convertView == null) {
				holder = new HolderView();
				if (HelpClass.isEqual(mTypeID, "1001")) {
					convertView = View.inflate(mContext, R.layout.news_list_item_new1, null);
					convertView.findViewById(R.id.llContent1).setTag(position);
					convertView.findViewById(R.id.llContent1).setOnClickListener(this);
				} else {
					convertView = View.inflate(mContext, R.layout.news_list_item_new, null);
				}
				holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
				holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
				holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
				holder.imageViewBg = (XImageView) convertView.findViewById(R.id.news_item_image_bg);
				holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
				holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
				holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.rl_img);
				// Records the image width from the inflated layout, so a recycled row that was
				// shrunk to width 0 for a "0.gif" logo can get its width back for an item that has
				// an image.
				holder.imageWidth = holder.imageView.getLayoutParams().width;
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// The branches below append to the date text rather than set it, so it is cleared
			// first or a recycled row would keep the previous item's text.
			holder.date.setText("");

			// A logo of "0.gif" means no picture: both image views are hidden and given zero width
			// so the text takes the room.
			if ((mData.get(position).getLogo().equals("0.gif"))) {
				holder.imageView.setVisibility(View.GONE);
				holder.imageView.getLayoutParams().width = 0;

				holder.imageViewBg.setVisibility(View.GONE);
				holder.imageViewBg.getLayoutParams().width = 0;
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.getLayoutParams().width = holder.imageWidth;
				// The background image view stays hidden in this path too; it is only resized
				// alongside imageView further down.
				holder.imageViewBg.setVisibility(View.GONE);

				// For these channels the item's logo is not loaded; a fixed default drawable is
				// shown at 150 by 150 instead.
				if (HelpClass.isEqual(chid, "72168", "72169", "82903")) {
					holder.imageView.setVisibility(View.VISIBLE);
					holder.imageView.setBackgroundResource(R.drawable.news_default);
					UIResize.setRelativeResizeUINew3(holder.imageView, 150, 150);
				} else {
					/**
					 * 设置图片
					 */
					holder.imageView.setBackgroundURL(mData.get(position).getLogo());
				}
			}

			/**
			 * 设置标题
			 */
			if (!TextUtils.isEmpty((mData.get(position).getTitle()))) {
				holder.title.setText(mData.get(position).getTitle());
			}
			holder.img_arrow.setVisibility(View.GONE);
			/**
			 * 设置时间
			 */
			String regtime = mData.get(position).getRegtime();
			// Drops the last two characters of regtime, so regtime needs at least two characters;
			// a 21-character value, for example, leaves its first 19.
			String newTime = regtime.substring(0, regtime.length() - 2);
			if (HelpClass.isEqual(chid, "97832", "97833", "97835", "97836")) {
				// The src number is passed to imageGetter and loaded as a resource id, so the time
				// line starts with that drawable followed by the first 19 characters of regtime,
				// which therefore needs at least 19 characters.
				holder.date.append(Html.fromHtml("<img src='2130837567'/>", imageGetter, null));
				holder.date.append(mData.get(position).getRegtime().subSequence(0, 19));
			} else if (HelpClass.isEqual(chid, "69447", "69448", "69449", "69450", "69477", "69478")) {
				holder.img_arrow.setVisibility(View.GONE);
				UIResize.setRelativeResizeUINew3(holder.imageView, 180, 130);
				UIResize.setRelativeResizeUINew3(holder.imageViewBg, 180, 130);
				holder.date.append(newTime);
				// The cast assumes the layout places llContent inside a RelativeLayout; the right
				// margin is changed on the existing params object.
				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent
						.getLayoutParams();
				mParams.rightMargin = 10;
			} else if (HelpClass.isEqual(chid, "72174", "72175")) {
				holder.img_arrow.setVisibility(View.GONE);
				UIResize.setRelativeResizeUINew3(holder.imageView, 180, 160);
				UIResize.setRelativeResizeUINew3(holder.imageViewBg, 180, 160);
				// These channels show the item description in the time slot instead of a time.
				holder.date.append(mData.get(position).getDes());
				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent
						.getLayoutParams();
				mParams.rightMargin = 10;
			} else if (HelpClass.isEqual(chid, "56046")) {
				holder.img_arrow.setVisibility(View.GONE);
				UIResize.setRelativeResizeUINew3(holder.imageView, 220, 150);
				UIResize.setRelativeResizeUINew3(holder.imageViewBg, 220, 150);
				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent
						.getLayoutParams();
				mParams.rightMargin = 10;
				// This channel shows no time line at all, only the resized image and the title.
				holder.date.setVisibility(View.GONE);
			} else if (HelpClass.isEqual(chid, "56048")) {
				holder.img_arrow.setVisibility(View.VISIBLE);
				// This channel drops the image block entirely by hiding rl_img and zeroing its
				// width, and shows the arrow instead.
				holder.rl_img.setVisibility(View.GONE);
				holder.rl_img.getLayoutParams().width = 0;
				holder.date.append(newTime);
			} else if (HelpClass.isEqual(chid, "56051", "56052", "56053", "56054")) {
				holder.img_arrow.setVisibility(View.VISIBLE);
				UIResize.setRelativeResizeUINew3(holder.imageView, 200, 150);
				UIResize.setRelativeResizeUINew3(holder.imageViewBg, 200, 150);
				holder.date.append(newTime);
			} else if (HelpClass.isEqual(chid, "56056", "56057")) {
				holder.img_arrow.setVisibility(View.GONE);
				holder.date.append(newTime);
				RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent
						.getLayoutParams();
				mParams.rightMargin = 10;
			} else {
				// Channels without a rule of their own show the trimmed time and a 200 by 150
				// image.
				holder.date.append(newTime);

				UIResize.setRelativeResizeUINew3(holder.imageView, 200, 150);
				UIResize.setRelativeResizeUINew3(holder.imageViewBg, 200, 150);

			}

			// Runs after the channel branches because they may have resized the image; a "0.gif"
			// logo is collapsed again, except for channel 97832, which shows the default drawable
			// at 150 by 150.
			if ((mData.get(position).getLogo().equals("0.gif"))) {
				if (!HelpClass.isEqual(chid, "97832")) {
					if (holder.imageView != null) {
						holder.imageView.setVisibility(View.GONE);
						holder.imageView.getLayoutParams().width = 0;

						holder.imageViewBg.setVisibility(View.GONE);
						holder.imageViewBg.getLayoutParams().width = 0;
					}
				} else {
					holder.imageView.setVisibility(View.VISIBLE);
					UIResize.setRelativeResizeUINew3(holder.imageView, 150, 150);
					UIResize.setRelativeResizeUINew3(holder.imageViewBg, 150, 150);
					holder.imageView.setBackgroundResource(R.drawable.news_default);
				}
			}
		}

		/**
		 * 设置摘要
		 */
		if (holder != null && HelpClass.isEqual(chid, "89442", "89443", "97987", "97989")
				) {
			// Only the generic branch reaches this, since holder stays null when getView1 or
			// getView2 built the row (or getView11); the summary replaces the time text set above.
			holder.date.setText(mData.get(position).getDes());
		}

		// Whichever builder ran, the returned view is the one that builder filled or inflated.
		return convertView;
	}

	/**
	 * Fills a row the same way as the generic branch of getView, with these differences: it
	 * inflates news_list_item_new1, reads the channel id from the item at this position, hides the
	 * divider under the last item and uses 160 by 120 as the default image size.
	 */
	@SuppressLint("NewApi") private View getView1(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Unlike getView, the channel id here belongs to the current item, so rows of one list can
		// take different branches.
		String chid = mData.get(position).getChid();
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.news_list_item_new1, null);
			convertView.findViewById(R.id.llContent1).setOnClickListener(this);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.imageViewBg = (XImageView) convertView.findViewById(R.id.news_item_image_bg);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
			holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.rl_img);
			holder.imageWidth = holder.imageView.getLayoutParams().width;
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The content area's click handler reads the position from this tag; recycled rows move.
		convertView.findViewById(R.id.llContent1).setTag(position);
		int size = mData.size();
		// Only the last item loses its divider; with 5 items, position 4 hides the line and
		// positions 0 to 3 show it, which also restores it on recycled rows.
		if (size - 1 == position) {
			convertView.findViewById(R.id.line).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
		}
		// Cleared because the time branches below append to it and the row may be recycled.
		holder.date.setText("");
		if ((mData.get(position).getLogo().equals("0.gif"))) {
			holder.imageView.setVisibility(View.GONE);
			holder.imageView.getLayoutParams().width = 0;
			holder.imageViewBg.setVisibility(View.GONE);
			holder.imageViewBg.getLayoutParams().width = 0;
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.getLayoutParams().width = holder.imageWidth;
			holder.imageViewBg.setVisibility(View.GONE);

			if (HelpClass.isEqual(chid, "72168", "72169", "82903")) {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setBackgroundResource(R.drawable.news_default);
				UIResize.setRelativeResizeUINew3(holder.imageView, 150, 150);
			} else {
				/**
				 * 设置图片
				 */
				holder.imageView.setBackgroundURL(mData.get(position).getLogo());
			}
		}

		/**
		 * 设置标题
		 */
		if (!TextUtils.isEmpty((mData.get(position).getTitle()))) {
			holder.title.setText(mData.get(position).getTitle());
		}
		holder.img_arrow.setVisibility(View.GONE);
		/**
		 * 设置时间
		 */
		String regtime = mData.get(position).getRegtime();
		// Needs at least two characters in regtime, as substring would otherwise throw.
		String newTime = regtime.substring(0, regtime.length() - 2);
		if (HelpClass.isEqual(chid, "97832", "97833", "97835", "97836")) {
			// Same inline drawable as in getView, followed by the first 19 characters of regtime.
			holder.date.append(Html.fromHtml("<img src='2130837567'/>", imageGetter, null));
			holder.date.append(mData.get(position).getRegtime().subSequence(0, 19));
		} else if (HelpClass.isEqual(chid, "69447", "69448", "69449", "69450", "69477", "69478")) {
			holder.img_arrow.setVisibility(View.GONE);
			UIResize.setRelativeResizeUINew3(holder.imageView, 180, 130);
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 180, 130);
			holder.date.append(newTime);
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent.getLayoutParams();
			mParams.rightMargin = 10;
		} else if (HelpClass.isEqual(chid, "72174", "72175")) {
			holder.img_arrow.setVisibility(View.GONE);
			UIResize.setRelativeResizeUINew3(holder.imageView, 180, 160);
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 180, 160);
			holder.date.append(mData.get(position).getDes());
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent.getLayoutParams();
			mParams.rightMargin = 10;
		} else if (HelpClass.isEqual(chid, "56046")) {
			holder.img_arrow.setVisibility(View.GONE);
			UIResize.setRelativeResizeUINew3(holder.imageView, 220, 150);
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 220, 150);
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent.getLayoutParams();
			mParams.rightMargin = 10;
			holder.date.setVisibility(View.GONE);
		} else if (HelpClass.isEqual(chid, "56048")) {
			holder.img_arrow.setVisibility(View.VISIBLE);
			holder.rl_img.setVisibility(View.GONE);
			holder.rl_img.getLayoutParams().width = 0;
			holder.date.append(newTime);
		} else if (HelpClass.isEqual(chid, "56051", "56052", "56053", "56054")) {
			holder.img_arrow.setVisibility(View.VISIBLE);
			UIResize.setRelativeResizeUINew3(holder.imageView, 200, 150);
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 200, 150);
			holder.date.append(newTime);
		} else if (HelpClass.isEqual(chid, "56056", "56057")) {
			holder.img_arrow.setVisibility(View.GONE);
			holder.date.append(newTime);
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.llContent.getLayoutParams();
			mParams.rightMargin = 10;
		} else {
			holder.date.append(newTime);

			// The default size here, 160 by 120, is smaller than the 200 by 150 used by the
			// generic branch of getView.
			UIResize.setRelativeResizeUINew3(holder.imageView, 160, 120);
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 160, 120);

		}
		// Applied after the channel branches so these channels always end with the default
		// drawable at 150 by 150, whatever the branches above set.
		if (HelpClass.isEqual(chid, "91689", "91690", "91691", "91692")) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setBackgroundResource(R.drawable.news_default);
			UIResize.setRelativeResizeUINew3(holder.imageView, 150, 150);
		}

		/**
		 * 设置摘要
		 */
		if (HelpClass.isEqual(chid, "89442", "89443")) {
			holder.date.setText(mData.get(position).getDes());
		}

		// View.setBackground exists from API level 16, which is what the NewApi suppression on
		// this method covers.
		convertView.setBackground(null);
		return convertView;
	}

	/**
	 * Builds a simpler row from news_list_item_1 with an icon or logo, an optional alternating
	 * background, the description and the title, and uses only four of the holder's fields.
	 */
	public View getView2(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;

		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.news_list_item_1, null);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		/**
		 * 设置图片
		 */
		if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
			int resourceID = -1;
			if (TsouRescourse.drawable.ICON_ARRAY != null && TsouRescourse.drawable.ICON_ARRAY.length > 0) {
				resourceID = TsouRescourse.drawable.ICON_ARRAY[Integer.parseInt(mTypeID)];
			}
			if (resourceID == -1) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(resourceID);
			}
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setBlogBackgroundURL(mData.get(position).getLogo());
		}

		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView = null;
			// Chooses whether the alternating background covers the whole row, icon included, or
			// only the content area.
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}
			int drawableID;
			// Even positions 0, 2, 4 get the even background and odd positions the odd one, which
			// gives the list its stripes.
			if (position % 2 == 0) {
				drawableID = TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
			} else {
				drawableID = TsouRescourse.drawable.LIST_VIEW_ODD_BG;
			}
			myView.setBackgroundResource(drawableID);
		}

		/**
		 * 设置摘要
		 */

		holder.date.setText(mData.get(position).getDes());
		/**
		 * 设置标题
		 */
		holder.title.setText(mData.get(position).getTitle());
		return convertView;
	}

	/**
	 * holderView
	 */
	class HolderView {
		TextView title;
		/**
		 * imageViewBg is kept hidden and is sized together with imageView so both stay the same
		 * size.
		 */
		XImageView imageView, imageViewBg;
		TextView date;
		LinearLayout llContent;
		ImageView img_arrow;
		RelativeLayout rl_img;
		/**
		 * Width of imageView as inflated, saved once per row and restored whenever an item has a
		 * logo.
		 */
		int imageWidth;
	}

	class HolderView2 {

		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public LinearLayout linear_item;
		public LinearLayout linear_item1;

	}

	@Override
	public boolean isNeedOnItemClick() {
		// Rows of two items open their items through onClick; the row position is not an item.
		return !TypeConstant.ID_1.equals(mTypeID);
	}

	@Override
	public void onClick(View view) {

		// The tag must hold the Integer item index set by getView1 or getView11; here the local
		// named chid holds the bean's iid, which is what the content screen receives.
		int position = (Integer) view.getTag();
		NewsListBean bean = mData.get(position);
		String chid = bean.getIid();
		new Skip(mContext).skipToNewsContentActivity(chid, mType, mTypeID, "", bean);

	}

	/**
	 * Fills a row with two cells: row position p shows items 2p and 2p+1, and a cell without an
	 * item is made invisible.
	 */
	private View getView11(int position, View convertView, ViewGroup parent) {
		HolderView11 holder = null;
		if (convertView == null) {
			holder = new HolderView11();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			// Worked example with sWidth 720: width (720 - 40) / 2 - 10 = 330 and height (680 / 8)
			// * 3 = 85 * 3 = 255, using integer division; the same params object goes to both
			// images so they stay the same size.
			lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);

			// frame's id comes from the library module's R class, while frame1 uses the app's R.
			holder.frame = (FrameLayout) convertView.findViewById(tsou.lib.R.id.frame);
			holder.frame1 = (FrameLayout) convertView.findViewById(R.id.frame1);

			ViewGroup.LayoutParams lp2 = holder.textViewList.getLayoutParams();
			// With sWidth 720 each title is (720 - 40) / 2 - 4 = 336 wide.
			lp2.width = (StaticConstant.sWidth - 40) / 2 - 4;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);

			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			convertView.setTag(holder);
		} else {
			holder = (HolderView11) convertView.getTag();
		}
		// Worked example: with 5 items, row 2 gives count 4, so the left cell shows item 4 and the
		// right cell asks for index 5, which throws and is caught below.
		int count = position * 2;
		// The cell's parent is made visible first because a recycled row may have had it hidden
		// for a missing item.
		try {

			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			holder.imageViewList.setImageURL(image_url);

			// The item index in the tag is what onClick reads to pick the bean.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			// INVISIBLE rather than GONE keeps the empty cell's space, so the filled cell keeps
			// its half width.
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		// Same steps for the right cell at count + 1; only this cell can miss an item, on the last
		// row when the item count is odd.
		try {
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		return convertView;
	}

	class HolderView11 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;

		public TextView price;
		public TextView price1;

		private FrameLayout frame, frame1;
	}

}
