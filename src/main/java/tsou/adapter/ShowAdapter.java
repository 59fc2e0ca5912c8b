/*
 * Binds marketing-activity beans to show_list_item rows. The first row shows a wide image and
 * every later row a small side image. Both images get the same logo URL on each bind, and a
 * visibility switch on position decides which one appears. The status text picks the badge
 * drawable.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.xingfutangshan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShowBean;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * 营销活动的适配器
 */
public class ShowAdapter extends TsouAdapter<ShowBean> {

	public ShowAdapter(Context context) {
		super( context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.show_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.imageViewFirst = (XImageView) convertView
					.findViewById(R.id.item_image_first);
			holder.master = (TextView) convertView.findViewById(R.id.item_master);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			holder.status = (TextView) convertView.findViewById(R.id.item_status);
			holder.ll_item_image = (LinearLayout) convertView.findViewById(R.id.ll_item_image);
			// The side-image container's layout width is kept so that later rows can restore it on
			// a view reused from position 0, which sets it to 0.
			holder.imageWidth = holder.ll_item_image.getLayoutParams().width;
			// Both images start at a fixed height of 150; UIResize at the end of getView resizes
			// them on every bind.
			holder.imageView.getLayoutParams().height =  150;
			holder.imageViewFirst.getLayoutParams().height =  150;
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		
		// 隐藏第一个ITEM的右边的图片
		if(position == 0) {
			holder.ll_item_image.setVisibility(View.GONE);
			holder.imageViewFirst.setVisibility(View.VISIBLE);
			holder.ll_item_image.getLayoutParams().width = 0;
		} else {
			holder.ll_item_image.setVisibility(View.VISIBLE);
			holder.ll_item_image.getLayoutParams().width = holder.imageWidth;
			holder.imageViewFirst.setVisibility(View.GONE);
		}

		ShowBean showBean = mData.get(position);
		holder.imageView.setImageURL(showBean.getLogo());
		holder.imageViewFirst.setImageURL(showBean.getLogo());
		holder.title.setText(showBean.getTitle());
		holder.master.setText(showBean.getAddress());
		
		// Shown as start time, the 至 separator, then end time.
		holder.time.setText(showBean.getStarttime()+"至"+showBean.getEndtime());
		String status = showBean.getStatus();
		// Any status other than the two matched strings gets the show_end badge.
		if(status.equals("进行中")) {
			holder.status.setBackgroundResource(R.drawable.show_ing);
		} else if(status.equals("未开始")){
			holder.status.setBackgroundResource(R.drawable.wks);
		} else {
			holder.status.setBackgroundResource(R.drawable.show_end);
		}
		
		
		// Passes 200 by 150 for the side image and 1000 by 300 for the wide one to UIResize on
		// every bind.
		UIResize.setLinearResizeUINew2(holder.imageView, 200,150);		
		UIResize.setLinearResizeUINew2(holder.imageViewFirst, 1000,300);		
		return convertView;
	}

	class HolderView {
		TextView title, master,time,status;
		XImageView imageView,imageViewFirst;
		LinearLayout ll_item_image;
		int imageWidth;
	}

}
