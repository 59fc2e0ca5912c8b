/*
 * Binds ImageListBean items to list rows in one of two layouts, chosen by mTypeID. With ID_1 each
 * row holds one item with a countdown and a buy button; any other typeid packs two items per row.
 * getCount and getView branch on the same test, so the row count and the row layout always agree.
 * A click on an image or a row is mapped back to a data index through view tags and opened through
 * Skip. The buy button works only between regtime and endtime; it checks for a login and then adds
 * the item to the cart through Async.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tsou.lib.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class GroupAdapter extends TsouAdapter<ImageListBean> {

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Two-column mode rounds up: 5 items give 5 % 2 = 1, so 5 / 2 + 1 = 3 rows, and the last
        // row has one item.
        return TypeConstant.ID_1.equals(mTypeID) ? mData.size() : (mData.size() % 2 == 0 ? mData
                .size() / 2 : mData.size() / 2 + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return TypeConstant.ID_1.equals(mTypeID) ? getView1(position, convertView, parent)
                : getView0(position, convertView, parent);

    }

    /**
     * 两列展示
     */
    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 holder;

        if (convertView == null) {
            holder = new HolderView0();
            convertView = View.inflate(mContext, R.layout.group_0_item, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            // 设置大小
            ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
            // The same LayoutParams object sizes both images. With sWidth 720, width is 680 / 2 -
            // 10 = 330 and height is 680 / 8 * 3 = 85 * 3 = 255; the division is integer and
            // happens before the multiply.
            lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
            lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
            holder.imageViewList.setLayoutParams(lp1);
            holder.imageViewList1.setLayoutParams(lp1);


            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);

            convertView.setTag(holder);
        } else {
            holder = (HolderView0) convertView.getTag();
        }

        // Row p shows items 2p and 2p + 1.
        int count = position * 2;

        // A recycled row may have had a slot hidden for a short last row, so both slots are made
        // visible again first.
        try {
            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e1) {
        }

        // If count is past the end of mData, get throws and the catch hides this slot's parent.
        try {
            holder.textViewList.setText(mData.get(count).getTitle());
            String image_url = mData.get(count).getLogo();
            String Price = mData.get(count).getPrice2();
            if (Price != null && !Price.equals(null)) {
                holder.price.setVisibility(View.VISIBLE);
                // A price of exactly "0.0" shows a no-quote message; any other value gets a yuan
                // sign in front.
                if ("0.0".equals(Price)) {
                    holder.price.setText("暂无报价");
                } else {
                    holder.price.setText("￥" + Price);
                }
            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }
            holder.imageViewList.setImageURL(image_url, true);
            // onClick reads this plain tag to find the item in two-column mode.
            holder.imageViewList.setTag(count);
            holder.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }

        // The second slot is missing for the last row when the item count is odd; the exception
        // then hides it.
        try {
            holder.textViewList1.setText(mData.get(count + 1).getTitle());
            String Price = mData.get(count + 1).getPrice2();
            if (Price != null && !Price.equals(null)) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holder.price1.setText("暂无报价");
                } else {
                    holder.price1.setText("￥" + Price);
                }
            } else {
                holder.price1.setVisibility(View.INVISIBLE);
            }
            String image_url1 = mData.get(count + 1).getLogo();
            holder.imageViewList1.setImageURL(image_url1, true);
            holder.imageViewList1.setTag(count + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {
            }
        }

        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Created on first use in addToShoppingCart.
     */
    private ToastShow mToastShow;

    /**
     * 单列展示
     */
    public View getView1(final int position, View convertView, ViewGroup parent) {
        final HolderView1 holder;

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

        // The whole row is the click target in single-column mode. Its position goes under the
        // R.id.groupLogo key because the plain tag already holds the holder.
        convertView.setOnClickListener(this);
        convertView.setTag(R.id.groupLogo, position);

        final ImageListBean bean = mData.get(position);

        holder.groupLogo.setImageURL(bean.getLogo(), true);
        holder.groupTitle.setText(bean.getTitle());
        holder.groupPriceNow.setText(bean.getPrice2()); // 现价
        holder.groupPriceOld.setText(bean.getPrice1()); // 原价

        // setFlags replaces every paint flag, so anti-aliasing is ORed back in next to the
        // strike-through.
        TextPaint p = holder.groupPriceOld.getPaint();
        p.setAntiAlias(true); // 设置画笔的锯齿效果
        p.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);// 中划线
        p = holder.groupPriceOldTag.getPaint();
        p.setAntiAlias(true); // 设置画笔的锯齿效果
        p.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);

        // startQiang's listener reads this bean back from the button's tag.
        holder.btnQiang.setTag(mData.get(position));

        // 已经开始
        if (isOver(bean.getRegtime())) {
            if (isOver(bean.getEndtime())) {
                holder.tvTime.setSeed(bean.getEndtime(), 2);
                endQiang(holder.btnQiang);
            } else {
                holder.tvTime.setSeed(bean.getEndtime(), 2);
                startQiang(holder.btnQiang);
                holder.tvTime.setOverListener(new TimeView.OnTimeOverListener() {
                    @Override
                    public void over() {
                        endQiang(holder.btnQiang);
                    }
                });
                holder.tvTime.setTextColor(Color.RED);
            }

        } else {
            holder.tvTime.setTextColor(Color.GRAY);
            holder.tvTime.setSeed(bean.getRegtime(), 1);
            // Before the start the button looks disabled, and tapping it only shows a notice.
            holder.btnQiang.setBackgroundResource(R.drawable.qiang_not);
            holder.btnQiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastShow.getInstance(mContext)
                            .show("抢购还未开始，敬请期待！");
                }
            });

            // When the countdown to regtime ends, the timer is reseeded with endtime and mode 2
            // and buying is enabled. A new over listener then replaces this one and disables the
            // button at the end.
            holder.tvTime.setOverListener(new TimeView.OnTimeOverListener() {
                @Override
                public void over() {
                    holder.tvTime.setSeed(bean.getEndtime(), 2);
                    startQiang(holder.btnQiang);

                    holder.tvTime.setOverListener(new TimeView.OnTimeOverListener() {
                        @Override
                        public void over() {
                            endQiang(holder.btnQiang);
                        }
                    });
                    holder.tvTime.setTextColor(Color.RED);
                }
            });
        }

        return convertView;
    }

    /**
     * if click ,open intent
     */
    @Override
    public void onClick(View v) {
        int position;

        // In single-column mode the index comes from the row's keyed tag; in two-column mode it
        // comes from the image's plain tag set in getView0.
        if (TypeConstant.ID_1.equals(mTypeID)) {
            position = (Integer) v.getTag(R.id.groupLogo);
        } else {
            position = (Integer) v.getTag();
        }
        ImageListBean bean = mData.get(position);
        String chid = bean.getIid();
        new Skip(mContext).skipToGroupContentActivity(chid, mType, mTypeID, "", bean, bean);
    }

    private Async mCommonAsyncTask;

    /**
     * 添加到购物车
     *
     * @param bean 当前bean
     */
    private void addToShoppingCart(ImageListBean bean) {

        // A user who is not logged in is sent to LoadOrRegister, and nothing is added.
        if (!isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoadOrRegister.class).putExtra(
                    "Extra", LoadOrRegister.TASK_FINISH).putExtra(
                    "ExtraHasBack", true));
            return;
        }

        // A price2 of "0" blocks the purchase and shows a notice.
        if (bean.getPrice2().equals("0")) {
            if (mToastShow == null) {
                mToastShow = new ToastShow(mContext);
            }
            mToastShow.show("暂无报价，不能购买，敬请期待！");
            return;
        }

        // The group flag is sent as "1" when mType is GROUP and as "0" otherwise, together with
        // the item's gid.
        int isGroup = 0; // 非团购
        if (TypeConstant.GROUP.equals(mType)) {
            isGroup = 1;
        }

        // A single Async instance is created lazily and reused for every add.
        if (mCommonAsyncTask == null) {
            mCommonAsyncTask = new Async(mContext);
        }
        mCommonAsyncTask.taskAddToShoppingCart(isGroup + "",bean.getGid()+"",null);
    }

    /**
     * 用户是否登录
     *
     * @return 是否登录成功
     */
    protected boolean isUserLogin() {
        // Login is judged only by whether AppShareData.userId is empty.
        return !HelpClass.isEmpty(AppShareData.userId);
    }

    /**
     * Returns true when the given time is at or before now. A time equal to the current
     * millisecond already counts as over.
     */
    private boolean isOver(String time) {
        Date date = HelpClass.getDateByString(time);

        // The current time is read before setTime overwrites the calendar; reversing the order
        // would compare the date with itself.
        Calendar c = Calendar.getInstance();
        long currentM = c.getTimeInMillis();
        c.setTime(date);
        long m = c.getTimeInMillis();

        return m <= currentM;
    }

    /**
     * Removing the listener makes taps do nothing while the button shows the disabled background.
     */
    private void endQiang(Button btnQiang) {
        btnQiang.setOnClickListener(null);
        btnQiang.setBackgroundResource(R.drawable.qiang_not);
    }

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


    /**
     * Caches the views of a two-column row and is stored as the row's tag for reuse.
     */
    class HolderView0 {
        public LinearLayout llFather;
        public LinearLayout llFather1;
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView price; // 商品价格
        public TextView price1;
    }

    /**
     * Caches the views of a single-column row and is stored as the row's plain tag.
     */
    class HolderView1 {
        public XImageView groupLogo;
        public TextView groupTitle;
        public TextView groupPriceNow;
        public TextView groupPriceOld;
        public TextView groupPriceOldTag;
        public TimeView tvTime;
        public Button btnQiang;
    }
}
