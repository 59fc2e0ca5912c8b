/*
 * Builds a scrolling home screen with a left slide-out menu. The layout is sized in design units
 * scaled by AppStart.scaleRate, and it shows a news list, two company cards, a picture banner and
 * eight channel tiles. The constructor starts HomeContentTask, which fills newsList, companyList
 * and pictureList off the main thread and then binds them in onPostExecute; it then calls typeAD
 * to request ads into adLayout. channelBeans arrives through onDataAttached and is read only when
 * a tile is tapped. userLogoText and the static current index are shared state written and read by
 * different callbacks.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.xingfutangshan.R;
import tsou.adapter.NewsListAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Receives clicks from its own buttons and the slider's state callbacks. Both slider callbacks do
 * nothing, and the intercept callback always answers false.
 */
public class OtherView extends BaseView implements View.OnClickListener,
		LeftSliderLayout.OnLeftSliderLayoutStateListener {
	private Button btn_menu_open, btn_menu_open1;
	private View main_menu_bar;
	private LeftSliderLayout main_slider_layout;
	private ImageView imageView, mWeatherImage;
	private ViewGroup main, group;
	private ImageView[] imageViews, imageViews0;
	private XImageView image, img_logo_bg, img_user_logo;
	private ListView listView1;
	private RadioButton home, search, personal, map, more;
	/**
	 * url_head is built in initView from the server port plus "User_Logo?id="; the current user id
	 * is appended to it per request.
	 */
	private String url_head, type;
	private RadioGroup left_group;
	private LinearLayout mUserDefinedLayout, ll_group;
	private List<ChannelBean> channelBeans;
	private MyGridView grid_other;
	/**
	 * 图片资源区
	 */
	private LinearLayout llItem1, llItem2, llItem3, llItem4, llItem5, llItem6;
	/**
	 * The three content lists are created once in the constructor and then refilled in place with
	 * clear and addAll. Adapters and click handlers that hold them therefore always see the latest
	 * contents.
	 */
	private List<ImageListBean> pictureList;
	private List<NewsListBean> newsList;
	private List<ImageListBean> companyList;
	private ImageView image1, image2, image3, image4, image5, image6, image7,
			image8;
	private ADLayout adLayout;
	private PagerScrollView scrollView;
	private TextView mWeatherText;
	private TextView text_username, jg;
	/**
	 * Static, so the value is shared by every OtherView instance rather than kept per view.
	 */
	private static int c_id = 0;
	private ArrayList<View> listview;
	private RelativeLayout rl_logo;
	private Skip skip;

	/**
	 * The lists must exist before HomeContentTask starts, because its loaders call clear and
	 * addAll on them. Any exception from typeAD is printed and swallowed, so construction still
	 * completes.
	 */
	public OtherView(Context context) {
		super(context);
		skip = new Skip(context);
		pictureList = new ArrayList<ImageListBean>();
		newsList = new ArrayList<NewsListBean>();
		companyList = new ArrayList<ImageListBean>();
		new HomeContentTask().execute();
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public class HomeContentTask extends AsyncTask<Void, Void, Void> {
		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {
			// Each loader catches its own AppException, so a failure in one does not stop the
			// next; the order is news, companies, picture.
			loadNews();
			loadCompanies();
			loadPicture();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A new NewsListAdapter is built on every run and replaces any adapter already on
			// listView1.
			if (newsList != null && newsList.size() > 0) {
				NewsListAdapter adapter = new NewsListAdapter(mContext);
				adapter.refresh(newsList);
				adapter.setType("news", "1001");
				listView1.setAdapter(adapter);
			}

			// Both companyList.get(0) and companyList.get(1) are read below, so at least two
			// entries are required.
			if (companyList != null && companyList.size() > 1) {
				// Sizes passed to UIResize are design dimensions, for example 300 by 225 for the
				// first card image and 320 by 240 for the second.
				XImageView jd_img1 = (XImageView) mContainer
						.findViewById(R.id.jd_img1);
				jd_img1.setImageURL(companyList.get(0).getLogo());
				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.jd_img1), 300, 225);
				XImageView jd_img2 = (XImageView) mContainer
						.findViewById(R.id.jd_img2);
				jd_img2.setImageURL(companyList.get(1).getLogo());

				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.jd_img_bg1), 314, 306);
				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.jd_img2), 320, 240);
				// The X and Y rotations are reset to 0 and then a flat tilt is applied: the first
				// card at -4 degrees and the second at +8. Each caption gets the same angle as its
				// image so the label stays lined up with its picture.
				mContainer.findViewById(R.id.jd_img2).setRotationX(0);
				mContainer.findViewById(R.id.jd_img2).setRotationY(0);
				mContainer.findViewById(R.id.jd_img2).setRotation(8);
				mContainer.findViewById(R.id.jd_img1).setRotationX(0);
				mContainer.findViewById(R.id.jd_img1).setRotationY(0);
				mContainer.findViewById(R.id.jd_img1).setRotation(-4);
				mContainer.findViewById(R.id.jd_text2).setRotationX(0);
				mContainer.findViewById(R.id.jd_text2).setRotationY(0);
				mContainer.findViewById(R.id.jd_text2).setRotation(8);
				mContainer.findViewById(R.id.jd_text1).setRotationX(0);
				mContainer.findViewById(R.id.jd_text1).setRotationY(0);
				mContainer.findViewById(R.id.jd_text1).setRotation(-4);
				// The handler reads companyList when tapped, not when bound. A later refill of
				// companyList changes which company opens.
				mContainer.findViewById(R.id.jd_img_bg1).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// "97865" is the same channel id loadCompanies fetches from. The same
								// bean is passed for both bean arguments.
								new Skip(mContext).skipToCompanyContentActivity(
										"97865", "company", TypeConstant.ID_0, "",
										companyList.get(0), companyList.get(0));
							}
						});
				// Mirrors the first card's handler but opens companyList.get(1), again read at tap
				// time.
				mContainer.findViewById(R.id.jd_img_bg2).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								new Skip(mContext).skipToCompanyContentActivity(
										"97865", "company", TypeConstant.ID_0, "",
										companyList.get(1), companyList.get(1));
							}
						});

				TextView jd_text1 = (TextView) mContainer
						.findViewById(R.id.jd_text1);
				jd_text1.setText(companyList.get(0).getTitle());
				TextView jd_text2 = (TextView) mContainer
						.findViewById(R.id.jd_text2);
				jd_text2.setText(companyList.get(1).getTitle());
				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.jd_img_bg2), 314, 306);
			}

			// Only the first picture is shown; later entries, if any, are ignored.
			if (pictureList != null && pictureList.size() > 0) {
				XImageView lp_img = (XImageView) mContainer
						.findViewById(R.id.lp_image);
				lp_img.setImageURL(pictureList.get(0).getLogo());
				TextView lp_text = (TextView) mContainer
						.findViewById(R.id.lp_text);
				lp_text.setText(pictureList.get(0).getTitle());
				// The caption is given a tall, narrow 64 by 196 box, while the background and
				// image share the full 640 by 340 banner size.
				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.lp_text), 64, 196);
				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.bg), 640, 340);
				UIResize.setRelativeResizeUINew2(
						mContainer.findViewById(R.id.lp_image), 640, 340);
				mContainer.findViewById(R.id.lp_image).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// "97876" is the same channel id loadPicture fetches from.
								new Skip(mContext).skipToImageContentActivity(
										"97876", "image", TypeConstant.ID_0, "", pictureList.get(0),
										pictureList.get(0));
							}
						});
			}
		}
	}

	@Override
	protected void initView() {
		// Every view lookup below depends on this inflate; mContainer is the root that BaseView
		// exposes for this screen.
		mContainer = inflate(R.layout.other_view, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.adLayout);
		scrollView = (PagerScrollView) mContainer
				.findViewById(R.id.scrollView);
		jg = (TextView) mContainer.findViewById(R.id.jg);
		main_menu_bar = mContainer.findViewById(R.id.main_menu_bar);
		// Widths use AppStart.scaleRate times a design width. For example, a scaleRate of 1.5
		// gives (int)(1.5 * 430) = 645 px. The menu bar, ll_group and the five menu buttons all
		// use 430, so the buttons fill the bar.
		main_menu_bar.getLayoutParams().width = (int) (AppStart.scaleRate * 430.0);
		UIResize.setRelativeResizeUINew2(
				mContainer.findViewById(um.tsou.share.lib.R.id.title), 640, 441);
		UIResize.setRelativeResizeUINew2(
				mContainer.findViewById(R.id.title1), 640, 441);
		((RelativeLayout.LayoutParams) scrollView.getLayoutParams())
				.setMargins(0, (int) (AppStart.scaleRate * 200.0), 0, 0);
		// The scroll view's top margin (200) and jg's height (140) are set in the same scaled
		// units, so the content starts below the header area.
		jg.getLayoutParams().height = (int) (AppStart.scaleRate * 140.0);

		left_group = (RadioGroup) mContainer.findViewById(R.id.left_group);
		ll_group = (LinearLayout) mContainer.findViewById(R.id.ll_group);
		ll_group.getLayoutParams().width = (int) (AppStart.scaleRate * 430.0);
		ll_group.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		main_slider_layout = (LeftSliderLayout) mContainer
				.findViewById(R.id.main_slider_layout);
		home = (RadioButton) mContainer.findViewById(R.id.home);
		search = (RadioButton) mContainer.findViewById(R.id.search);
		personal = (RadioButton) mContainer.findViewById(R.id.personal);
		map = (RadioButton) mContainer.findViewById(R.id.map);
		more = (RadioButton) mContainer.findViewById(R.id.more);
		btn_menu_open = (Button) mContainer.findViewById(R.id.btn_menu_open);
		btn_menu_open1 = (Button) mContainer.findViewById(R.id.btn_menu_open1);
		mWeatherImage = (ImageView) mContainer
				.findViewById(R.id.main_weather_img);
		mWeatherText = (TextView) mContainer.findViewById(R.id.main_weather_text);

		btn_menu_open.setOnClickListener(this);
		btn_menu_open1.setOnClickListener(this);

		// The two title bars swap only when a scroll crosses the 5 px mark, because both tests are
		// strict. For example, going from oldy 3 to y 8 shows title1, and going from 8 back to 2
		// restores title. A move that stops exactly at 5, such as 3 to 5, changes neither bar.
		scrollView
				.setScrollListenter(new PagerScrollView.ScrollViewListener() {

					@Override
					public void onScrollChanged(
							PagerScrollView scrollView, int x,
							int y, int oldx, int oldy) {
						if (oldy < 5 && y > 5) {
							mContainer.findViewById(um.tsou.share.lib.R.id.title).setVisibility(
									View.GONE);
							mContainer.findViewById(R.id.title1).setVisibility(
									View.VISIBLE);
						} else if (oldy > 5 && y < 5) {
							mContainer.findViewById(R.id.title1).setVisibility(
									View.GONE);
							mContainer.findViewById(um.tsou.share.lib.R.id.title).setVisibility(
									View.VISIBLE);
						}
					}
				});

		llItem1 = (LinearLayout) mContainer.findViewById(R.id.llitem1);
		llItem2 = (LinearLayout) mContainer.findViewById(R.id.llitem2);
		llItem3 = (LinearLayout) mContainer.findViewById(R.id.llitem3);
		llItem4 = (LinearLayout) mContainer.findViewById(R.id.llitem4);
		llItem5 = (LinearLayout) mContainer.findViewById(R.id.llitem5);
		llItem6 = (LinearLayout) mContainer.findViewById(R.id.llitem6);
		// llItem2's top margin of scaleRate * 460 places it below the header block.
		UIResize.setRelativeResizeUINew2(llItem6, 640, 570);
		((RelativeLayout.LayoutParams) llItem2.getLayoutParams()).setMargins(0,
				(int) (AppStart.scaleRate * 460.0), 0, 0);

		image = (XImageView) mContainer.findViewById(tsou.lib.R.id.image);
		url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
		listView1 = (ListView) mContainer.findViewById(R.id.listview1);

		// All five menu buttons receive the same LayoutParams instance, so any later change to
		// params1 applies to each of them at once.
		RadioGroup.LayoutParams params1 = (RadioGroup.LayoutParams) home.getLayoutParams();
		params1.width = (int) (AppStart.scaleRate * 430.0);
		params1.height = (int) (AppStart.scaleRate * 109.0);
		home.setLayoutParams(params1);
		personal.setLayoutParams(params1);
		map.setLayoutParams(params1);
		more.setLayoutParams(params1);
		search.setLayoutParams(params1);

		img_user_logo = (XImageView) mContainer.findViewById(R.id.img_user_logo);
		img_logo_bg = (XImageView) mContainer.findViewById(R.id.img_logo_bg);
		text_username = (TextView) mContainer.findViewById(R.id.text_username);
		rl_logo = (RelativeLayout) mContainer.findViewById(R.id.rl_logo);
		UIResize.setRelativeResizeUINew3(img_logo_bg, 190, 190);
		UIResize.setRelativeResizeUINew3(img_user_logo, 190, 190);
		// The logo and name views are published in static fields so that code elsewhere can update
		// them after a login.
		StaticConstant.currentImageLogo = img_user_logo;
		StaticConstant.currentUser = text_username;
		rl_logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Logged in: userLogoText is replaced, off the main thread, with the getHttpGep result
				// for the user logo URL, and the personal center opens. Logged out: the login screen
				// opens.
				if (hasUserId()) {
					AsyncTask.execute(new Runnable() {

						@Override
						public void run() {
							userLogoText = Protocol.getInstance(mContext).getHttpGep(
									url_head + AppShareData.userId);
						}
					});
					// The personal center opens right after the fetch is launched, without waiting
					// for userLogoText to arrive.
					Intent intent = new Intent(mContext,
							PersonalCenterActivity.class);
					intent.putExtra("ExtraTitle",
							mContext.getString(R.string.my_material));
					intent.putExtra("ExtraHasBack", true);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							LoadOrRegister.class)
							.putExtra("Extra", LoadOrRegister.TASK_HOME)
							.putExtra("ExtraHasBack", true);
					startActivityForResult(intent, 0);
				}
			}
		});

		// userLogoText is Base64 text of an image; it is decoded only when the user is logged in
		// and the text is non-empty.
		if (hasUserId() && userLogoText != null && !userLogoText.equals("")) {
			// BitmapFactory.decodeByteArray returns null when the bytes are not an image; in that
			// case setImageBitmap(null) leaves the logo view empty.
			byte[] bis = Base64.decode(userLogoText, Base64.DEFAULT);
			Bitmap photo = BitmapFactory
					.decodeByteArray(bis, 0, bis.length);
			img_user_logo.setImageBitmap(photo);
		}

		// Both scan buttons share the main onClick, which opens the same capture activity.
		mContainer.findViewById(R.id.saoyisao).setOnClickListener(this);
		mContainer.findViewById(R.id.saoyisao1).setOnClickListener(this);

		// Tile taps pick a channel by how many channels arrived. With exactly 8, imageN opens
		// channelBeans.get(N-1). Otherwise image1 does nothing and imageN opens get(N-2); for
		// example, with 7 channels image2 opens index 0 and image8 opens index 6. The lookup
		// happens at tap time, so channelBeans must have been set by onDataAttached before a tile
		// is tapped.
		image1 = (ImageView) mContainer.findViewById(R.id.image1);
		UIResize.setLinearResizeUINew2(image1, 190, 241);
		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(0));
				}

			}
		});
		image2 = (ImageView) mContainer.findViewById(R.id.image2);
		UIResize.setLinearResizeUINew2(image2, 190, 241);
		image2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(1));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(0));
				}

			}
		});
		image3 = (ImageView) mContainer.findViewById(R.id.image3);
		UIResize.setLinearResizeUINew2(image3, 190, 241);
		image3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(2));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(1));
				}

			}
		});
		image4 = (ImageView) mContainer.findViewById(R.id.image4);
		UIResize.setLinearResizeUINew2(image4, 190, 241);
		image4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(3));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(2));
				}

			}
		});
		image5 = (ImageView) mContainer.findViewById(R.id.image5);
		// The lower row uses smaller tiles, 160, 152, 152 and 160 wide, each 175 tall, compared
		// with 190 by 241 for image1 through image4.
		UIResize.setLinearResizeUINew2(image5, 160, 175);
		image5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(4));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(3));
				}
			}
		});
		image6 = (ImageView) mContainer.findViewById(R.id.image6);
		UIResize.setLinearResizeUINew2(image6, 152, 175);
		image6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(5));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(4));
				}
			}
		});
		image7 = (ImageView) mContainer.findViewById(R.id.image7);
		UIResize.setLinearResizeUINew2(image7, 152, 175);
		image7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(6));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(5));
				}
			}
		});
		image8 = (ImageView) mContainer.findViewById(R.id.image8);
		UIResize.setLinearResizeUINew2(image8, 160, 175);
		image8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (channelBeans.size() == 8) {
					new Skip(mContext).skipActivity(channelBeans.get(7));
				} else {
					new Skip(mContext).skipActivity(channelBeans.get(6));
				}
			}
		});
		// llItem3 is sized last, after all of its tile children have been sized.
		UIResize.setLinearResizeUINew2(llItem3, 641, 549);

	}

	@Override
	public void onClick(View v) {
		// Every branch that opens another screen also closes the slider afterwards.
		switch (v.getId()) {
		case R.id.btn_menu_open:
		case R.id.btn_menu_open1:
			// init is called with the menu bar on every toggle, before the slider's open state is
			// checked.
			main_slider_layout.init(main_menu_bar);
			if (main_slider_layout.isOpen()) {
				main_slider_layout.close();
				// While the menu is closed the five menu buttons have no listener, so taps on them
				// do nothing here. Opening the menu reattaches this class as their listener and
				// restarts the ad auto-scroll; closing it stops the ad auto-scroll.
				home.setOnClickListener(null);
				search.setOnClickListener(null);
				personal.setOnClickListener(null);
				map.setOnClickListener(null);
				more.setOnClickListener(null);
				adLayout.stopAutoScroll();
			} else {
				main_slider_layout.open();
				home.setOnClickListener(this);
				search.setOnClickListener(this);
				personal.setOnClickListener(this);
				map.setOnClickListener(this);
				more.setOnClickListener(this);
				adLayout.openAutoScroll();
			}
			break;
		case R.id.home:
			main_slider_layout.close();

			break;
		case R.id.search:
			// The shared search filters are cleared so the search screen starts without a previous
			// type or channel.
			StaticConstant.searchType = "";
			StaticConstant.searchChid = "";
			Intent intent1 = new Intent(mContext, MainSearchActivity.class);
			intent1.putExtra("ExtraHasBack", true);
			startActivity(intent1);
			main_slider_layout.close();
			break;
		case R.id.saoyisao:
		case R.id.saoyisao1: {
			Intent intent2 = new Intent(mContext, MipcaActivityCapture.class);
			intent2.putExtra("ExtraHasBack", true);
			startActivity(intent2);
			main_slider_layout.close();
			break;
		}
		case R.id.personal:
			// Behaves like the logo tap in initView, but passes TASK_SPECIAL_PERSONAL to the login
			// screen and no title extra to the personal center.
			if (hasUserId()) {
				AsyncTask.execute(new Runnable() {

					@Override
					public void run() {
						userLogoText = Protocol.getInstance(mContext).getHttpGep(
								url_head + AppShareData.userId);
					}
				});
				Intent intent2 = new Intent(mContext,
						PersonalCenterActivity.class);
				intent2.putExtra("ExtraHasBack", true);
				startActivity(intent2);
			} else {
				Intent intent2 = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL)
						.putExtra("ExtraHasBack", true);
				startActivityForResult(intent2, 0);
			}
			main_slider_layout.close();
			break;
		case R.id.map:
			 Intent intentMAP = new Intent(mContext,
			         MainHomeActivity.class);
		        intentMAP.putExtra("Extra", "map");
		        intentMAP.putExtra("ExtraHasBack", true);
		        startActivity(intentMAP);
			main_slider_layout.close();
			break;
		// Opens the same capture activity as the two scan buttons.
		case R.id.sao:
			Intent intent12 = new Intent(mContext, MipcaActivityCapture.class);
			intent12.putExtra("ExtraHasBack", true);
			startActivity(intent12);
			main_slider_layout.close();
			break;
		case R.id.more:
			startActivity(new Intent(mContext, MainSettingActivity.class));
			main_slider_layout.close();
			break;
		}
		// Runs after every click, including ids no case matches. 3000 ms later the home button is
		// checked again. A new Handler is created per click and bound to the calling thread's
		// looper.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				home.setChecked(true);
			}
		}, 3000);
		// BaseView's own click handling runs after this class's dispatch.
		super.onClick(v);
	}

	/**
	 * The text is the temperature, a line break and a fixed place name. The weather logo name is
	 * resolved as a raw resource id with getIdentifier and shown through an android.resource URI.
	 * The icon is then forced to a 28 dp square.
	 */
	private void loadNewWeatherInfo() {
		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {

			@Override
			public void back(WeatherJsonBean wjb) {
				mWeatherText.setText(wjb.getWeather0().getTemperature()
						+ "\n舟山");
				int weatherLogoId = mContext.getResources().getIdentifier(
						wjb.getWeather0().getLogo(),
						"raw",
						mContext.getPackageName());

				Uri uri=Uri.parse("android.resource://"+mContext.getPackageName() +"/" + weatherLogoId);
				mWeatherImage.setImageURI(uri);
				mWeatherImage.getLayoutParams().height = mWeatherImage
				.getLayoutParams().width =DimensionUtility.dip2px(
						mContext, 28);
				mWeatherImage.invalidate();
			}
		});
	}

	/**
	 * Compares userId with the empty string, so userId must be non-null; any non-empty id, even
	 * whitespace, counts as logged in.
	 */
	public boolean hasUserId() {
		if (!AppShareData.userId.equals("")) {

			return true;
		}

		return false;
	}

	protected boolean isUserLogin() {
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> asyncResult)
			throws Exception {
		// Stores the list reference as-is, with an unchecked cast; the tile click handlers index
		// into it later.
		channelBeans = (List<ChannelBean>) asyncResult.list;
	}

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {

	}

	/**
	 * Returning false leaves every touch for the slider's own handling.
	 */
	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {

		return false;
	}

	/**
	 * Written by background runnables in the logo and personal handlers, and read by initView when
	 * it decodes the logo.
	 */
	private String userLogoText = null;

	boolean isUserImgLoad = false;

	class HolderView11 {
		TextView title, time, master, status;
		XImageView imageView, imageViewFirst;
		LinearLayout ll_item_image;
	}

	/**
	 * Runs on HomeContentTask's background thread. The list is replaced only when the response is
	 * non-null, non-empty and not "[]"; otherwise it keeps its old contents. Clearing first stops
	 * repeated loads from stacking duplicates.
	 */
	public void loadNews() {
		try {

			String listStr = Protocol.getInstance(mContext).getJsonData(
					ServersPort.getInstance().News_List("97862", 3));

			if (listStr != null && !listStr.equals("") && !listStr.equals("[]")) {
				Type type = new TypeToken<ArrayList<NewsListBean>>() {
				}.getType();
				Gson gson = new Gson();
				newsList.clear();
				newsList.addAll(gson.fromJson(listStr, type));
			}
		} catch (AppException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Parses items as ImageListBean. onPostExecute draws the company cards only when at least two
	 * entries arrive, and reads just the first two.
	 */
	public void loadCompanies() {
		try {

			String listStr = Protocol.getInstance(mContext).getJsonData(
					ServersPort.getInstance().Company_List("97865", 2));

			if (listStr != null && !listStr.equals("") && !listStr.equals("[]")) {
				Type type = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				companyList.clear();
				companyList.addAll(gson.fromJson(listStr, type));
			}
		} catch (AppException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Fetches from the news list endpoint for channel "97876" but parses the items as
	 * ImageListBean. The banner uses only the first entry.
	 */
	public void loadPicture() {
		try {

			String listStr = Protocol.getInstance(mContext).getJsonData(
					ServersPort.getInstance().News_List("97876", 1));

			if (listStr != null && !listStr.equals("") && !listStr.equals("[]")) {
				Type type = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				pictureList.clear();
				pictureList.addAll(gson.fromJson(listStr, type));
			}
		} catch (AppException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Shifts the gallery left by one item width plus a spacing, both taken from the screen width.
	 * For example, with sWidth 720, itemWidth is 240, spacing is 720 / 3 = 240, and the left
	 * margin becomes -480. For any positive width the first test holds, so spacing is always width
	 * / 3; the width / 2 branch is reached only when the width is 0 or negative. The other three
	 * margins are kept.
	 */
	private void alignGalleryToLeft(View rootlayout, Gallery galleryCount) {
		int nbGalleryItem = 3;
		int galleryWidth = StaticConstant.sWidth;
		int itemWidth = galleryWidth / nbGalleryItem;
		int spacing = galleryWidth >= itemWidth && galleryWidth != itemWidth ? galleryWidth
				/ 3 : galleryWidth / 2;
		int remainingSpace = itemWidth + spacing;
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) galleryCount
				.getLayoutParams();
		mlp.setMargins(-remainingSpace, mlp.topMargin, mlp.rightMargin,
				mlp.bottomMargin);
		galleryCount.setLayoutParams(mlp);
	}

	/**
	 * View holders cache the child views of one list row so a recycled row can be rebound without
	 * another lookup.
	 */
	class HolderView1 {
		XImageView imageView, imageViewBg;
		RelativeLayout rl_img;
		TextView title, tel, address;
		LinearLayout llContent;
		ImageView img_add, img_arrow, img_tel;
	}

	class HolderView0 {
		XImageView imageView, imageViewBg;
		RelativeLayout rl_img, ll_gallery2;
		TextView title, text_price1, text_price2, groupSale, bt_buy;
		LinearLayout llContent;
		ImageView img_arrow;
	}

	class HolderView {
		XImageView imageView;
		LinearLayout bg_box;
		TextView tvView1;
		TextView tvView2;
	}

	class HolderView2 {
		XImageView imageView;
		LinearLayout linear;
		TextView text, p;
	}

	/**
	 * Asks mCommonAsyncTask to fill adLayout and returns adLayout at once, before any result
	 * arrives. Only a SUCCESS result applies the TsouConfig title, point, navigator and position
	 * flags, the auto-scroll flag and the bottom padding of scaleRate * 100 on the point strip.
	 */
	public View typeAD() throws Exception {
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {
								if (!TsouConfig.AD_HAS_TITLE) {
									adLayout.hideTitle();
								}

								if (!TsouConfig.AD_HAS_POINTS) {
									adLayout.hidePoint();
								}

								if (TsouConfig.AD_NAV_ABLE) {
									adLayout.openNavigator();
								}

								// The cast requires the point strip's parent to be a FrameLayout;
								// gravity then places the points inside it.
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								params.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							if (TsouConfig.AD_AUTO_SCROLL) {
								adLayout.openAutoScroll();
							}

							adLayout.getADPointLayout().setPadding(
									0,
									0,
									0,
									(int) (AppStart.scaleRate * 100.0));
						}
					}
				});
		return adLayout;
	}

	/**
	 * Reports Integer.MAX_VALUE items and wraps positions with position % newsList.size(). For
	 * example, position 7 over 3 items shows item 1. newsList must be non-empty whenever getView
	 * runs, because the modulo divides by its size.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;
		LinearLayout.LayoutParams layoutParams;

		public ImageAdapter(Context c) {
			context = c;
		}

		@Override
		public int getCount() {

			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Each call inflates a fresh row and ignores convertView. The tile is sWidth / 3 wide and
		 * sWidth / 2.8 tall, with 20 px side margins. Its image height is sWidth / 2.8 * 0.7,
		 * which is about sWidth / 4; for example, with sWidth 720 the tile is 240 by 257.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rootView = View.inflate(mContext,
					R.layout.multi_recommend_item4, null);
			HolderView2 holderView = new HolderView2();
			holderView.linear = (LinearLayout) rootView
					.findViewById(R.id.linear1);
			holderView.imageView = (XImageView) rootView
					.findViewById(tsou.lib.R.id.image);
			holderView.text = (TextView) rootView.findViewById(R.id.text);
			layoutParams = new LinearLayout.LayoutParams(
					StaticConstant.sWidth / 3,
					(int) (StaticConstant.sWidth / 2.8));
			layoutParams.setMargins(20, 0, 20, 0);
			holderView.linear.setLayoutParams(layoutParams);
			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					(int) (StaticConstant.sWidth / 2.8 * 0.7));
			layoutParams.setMargins(0, 0, 0, 0);
			holderView.imageView.setLayoutParams(layoutParams);
			holderView.imageView.setImageURL(newsList.get(position
					% newsList.size()).getLogo());
			holderView.text.setText(newsList
					.get(position % newsList.size()).getTitle());
			rootView.setTag(holderView);

			// The final position is captured, and the item is resolved again with the modulo at
			// tap time, so a refill of newsList changes which story opens.
			holderView.linear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String chid = newsList
							.get(position % newsList.size()).getIid();
					new Skip(mContext).skipToNewsContentActivity(chid,
							TypeConstant.NEWS, TypeConstant.ID_0, "", newsList
									.get(position % newsList.size()));
				}
			});

			return rootView;
		}
	}

	/**
	 * Sizes the tile sWidth / 4 wide and, with integer arithmetic, that width * 180 / 118 tall.
	 * For example, with sWidth 720 the tile is 180 wide and 32400 / 118 = 274 tall. It shows the
	 * block drawable as background and never loads the item logo.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int page;

		public GridAdapter3(Context context, List<T> list, int pages) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.page = pages;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rootView = null;
			HolderView holderView = null;

			// A view is sized only when it is first created; a recycled view keeps its size and
			// gets its holder back from the tag.
			if (convertView == null) {
				rootView = View.inflate(mContext, R.layout.multi_item, null);
				holderView = new HolderView();
				holderView.imageView = (XImageView) rootView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holderView.imageView
						.getLayoutParams();
				params.width = StaticConstant.sWidth / 4;
				params.height = StaticConstant.sWidth / 4 * 180 / 118;
				holderView.imageView.setLayoutParams(params);
				convertView = rootView;
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			holderView.imageView.setBackgroundResource(R.drawable.block);
			// The listener is replaced on every bind, so a recycled row opens the item at its
			// current position rather than the position it was created for.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});

			return convertView;
		}
	}

	/**
	 * Each new cell is resized to the 190 by 241 design size, and the item logo is loaded on every
	 * bind.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rootView;
			HolderView holderView;
			if (convertView == null) {
				rootView = View.inflate(mContext, R.layout.multi_item, null);
				holderView = new HolderView();
				holderView.imageView = (XImageView) rootView
						.findViewById(R.id.item_image);
				UIResize.setRelativeResizeUINew2(holderView.imageView, 190, 241);
				convertView = rootView;
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();

			}
			holderView.imageView.setImageURL(getItem(position).getLogo());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});

			return convertView;
		}

	}

	public class GridAdapter1<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter1(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rootView;
			HolderView holderView;
			if (convertView == null) {
				rootView = View.inflate(mContext, R.layout.multi_item, null);
				holderView = new HolderView();
				holderView.imageView = (XImageView) rootView
						.findViewById(R.id.item_image);
				// Size depends on the position the view was created for: positions 0 and 3 get 133
				// by 144, positions 1 and 2 get 121 by 144, and others keep the inflated size. A
				// recycled view keeps the size of its creating position even when rebound to
				// another position.
				switch (position) {
				case 0:
				case 3:
					UIResize.setRelativeResizeUINew2(holderView.imageView, 133,
							144);
					break;
				case 1:
				case 2:
					UIResize.setRelativeResizeUINew2(holderView.imageView, 121,
							144);
					break;

				default:
					break;
				}
				holderView.imageView.setPadding(0, 0, 0, 0);
				convertView = rootView;
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();

			}
			holderView.imageView.setImageURL(getItem(position).getLogo());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});

			return convertView;
		}

	}

	public class GridAdapter7<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter7(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rootView;
			HolderView holderView;
			if (convertView == null) {
				rootView = View.inflate(mContext, R.layout.multi_item, null);
				holderView = new HolderView();
				holderView.imageView = (XImageView) rootView
						.findViewById(R.id.item_image);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holderView.imageView
						.getLayoutParams();
				// Raw pixel top and bottom margins are set for positions 0, 1 and 2 when the view
				// is created: 30/0, 20/10 and 10/20. Then every cell is resized to 114 by 160
				// design units.
				switch (position) {
				case 0:
					params.setMargins(0, 30, 0, 0);
					break;
				case 1:
					params.setMargins(0, 20, 0, 10);

					break;
				case 2:
					params.setMargins(0, 10, 0, 20);
					break;

				default:
					break;
				}
				holderView.imageView.setLayoutParams(params);
				UIResize.setRelativeResizeUINew2(holderView.imageView, 114, 160);
				convertView = rootView;
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();

			}
			holderView.imageView.setImageURL(getItem(position).getLogo());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});

			return convertView;
		}

	}

	public class GridAdapter9<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter9(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rootView;
			HolderView holderView;
			if (convertView == null) {
				rootView = View.inflate(mContext, R.layout.multi_item, null);
				holderView = new HolderView();
				holderView.imageView = (XImageView) rootView
						.findViewById(R.id.item_image);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holderView.imageView
						.getLayoutParams();
				// The constructor's height is written into the params first, and the view is then
				// passed to UIResize with 144 by 226.
				params.height = height;
				holderView.imageView.setLayoutParams(params);
				UIResize.setRelativeResizeUINew2(holderView.imageView, 144, 226);
				convertView = rootView;
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();

			}

			holderView.imageView.setImageURL(getItem(position).getLogo());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});

			return convertView;
		}

	}

	/**
	 * moveX collects the x of each ACTION_MOVE since the last ACTION_UP. Its first entry is the
	 * reference point for the swipe distance, and downX is recorded but not compared.
	 */
	private ArrayList<Float> moveX = new ArrayList<Float>();
	private float downX = 0;
	private float upX = 0;

	/**
	 * Updates a three-dot page indicator from a horizontal swipe. d = upX - moveX.get(0), and the
	 * threshold is sWidth / 3 with integer division. From page 0 a leftward swipe longer than the
	 * threshold moves to 1. From page 1 a rightward one goes to 0 and a leftward one to 2. From
	 * page 2 a rightward one goes to 1. Shorter swipes keep the page. For example, with sWidth 720
	 * on page 1, a first move at 500 and release at 200 gives 300 > 240, so the page becomes 2. A
	 * distance of exactly 0 or exactly the threshold matches no branch and leaves the dots
	 * unchanged. At least one ACTION_MOVE must come before ACTION_UP, and imageViews must hold
	 * three views.
	 */
	private class TouchListenerImpl implements View.OnTouchListener {
		@SuppressLint("NewApi")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = motionEvent.getX();
				break;
			case MotionEvent.ACTION_UP:
				upX = motionEvent.getX();
				if (current == 0) {
					if (upX - moveX.get(0) > StaticConstant.sWidth / 3) {
						imageViews[0].setBackgroundResource(R.drawable.tb1);
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 0;
					} else if (upX - moveX.get(0) > 0
							&& upX - moveX.get(0) < StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[0].setBackgroundResource(R.drawable.tb1);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 0;
					} else if (moveX.get(0) - upX > StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb1);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 1;
					} else if (moveX.get(0) - upX > 0
							&& moveX.get(0) - upX < StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[0].setBackgroundResource(R.drawable.tb1);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 0;
					}
				} else if (current == 1) {
					if (upX - moveX.get(0) > StaticConstant.sWidth / 3) {
						imageViews[0].setBackgroundResource(R.drawable.tb1);
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 0;
					} else if (upX - moveX.get(0) > 0
							&& upX - moveX.get(0) < StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb1);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 1;
					} else if (moveX.get(0) - upX > StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb1);
						current = 2;
					} else if (moveX.get(0) - upX > 0
							&& moveX.get(0) - upX < StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb1);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 1;
					}
				} else {
					if (upX - moveX.get(0) > StaticConstant.sWidth / 3) {
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[1].setBackgroundResource(R.drawable.tb1);
						imageViews[2].setBackgroundResource(R.drawable.tb2);
						current = 1;
					} else if (upX - moveX.get(0) > 0
							&& upX - moveX.get(0) < StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb1);
						current = 2;
					} else if (moveX.get(0) - upX > StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb1);
						current = 2;
					} else if (moveX.get(0) - upX > 0
							&& moveX.get(0) - upX < StaticConstant.sWidth / 3) {
						imageViews[1].setBackgroundResource(R.drawable.tb2);
						imageViews[0].setBackgroundResource(R.drawable.tb2);
						imageViews[2].setBackgroundResource(R.drawable.tb1);
						current = 2;
					}
				}
				// Clearing the recorded moves makes the next gesture measure from its own first
				// move.
				moveX.clear();
				break;
			case MotionEvent.ACTION_MOVE:
				moveX.add(motionEvent.getX());
				break;
			}
			// Returning false leaves the event unconsumed, so the touched view still handles it
			// normally.
			return false;
		}
	}

	/**
	 * The page index is static, so every OtherView instance and every listener shares one
	 * indicator position in the range 0 to 2.
	 */
	private static int current = 0;
}
