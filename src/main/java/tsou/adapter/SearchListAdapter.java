/*
 * Binds search-result beans to search_list_item rows and, when a row is tapped, looks up the ids a
 * detail screen needs before opening it. getView takes the row type from StaticConstant.searchType
 * when that is non-empty, and otherwise from the bean; the type decides how the thumbnail loads. A
 * tap starts an AsyncTask whose background work calls getTypeId, and for needs items also
 * getNeedsUserId, then reads the id and flag fields those calls set. skip then posts the
 * navigation to the main looper. Every row shares these fields, so each lookup clears its flag
 * before it runs.
 */
package tsou.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import luki.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import tsou.activity.xingfutangshan.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.Utils;
import tsou.widget.XImageView;

/**
 * List adapter for search results. The click handler fetches data over the network, off the main
 * thread, before it opens a detail screen, and it keeps the last fetched typeId and uid in fields.
 */
public class SearchListAdapter extends TsouAdapter<TsouBean> {
	/**
	 * Rebuilt from the bean whenever getView binds a row whose resolved type is "company", copying
	 * the fields that row shows.
	 */
	private ImageListBean imagebean;
	/**
	 * Returns the JSON text for a URL; both lookup methods call it on the AsyncTask's worker
	 * thread.
	 */
	protected Protocol mProtocol = Protocol.getInstance(mContext);
	/**
	 * Builds the needs and channel request URLs used by the two lookups.
	 */
	protected ServersPort mServersPort = ServersPort.getInstance();
	/**
	 * Written by getNeedsUserId; hasUserId is cleared at the start of each call and set only after
	 * uid parses, so a failed lookup does not pass on the uid from an earlier tap.
	 */
	private String userId;
	private boolean hasUserId;
	/**
	 * Written by getTypeId under the same rule: hasTypeId is cleared first and set only after
	 * typeid parses.
	 */
	private String typeId;
	private boolean hasTypeId;
	
	public SearchListAdapter( Context context) {
		super( context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// A recycled row already carries its HolderView in its tag, so the findViewById calls run
		// only when a row is first inflated.
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.search_list_item, null);

			holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			// The image width is captured once because the no-logo branch below sets it to 0, and
			// a recycled row must get it back before it shows an image again.
			holder.imageWidth = holder.imageView.getLayoutParams().width;
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		final TsouBean bean = mData.get(position);
		String logo = bean.getLogo();

		holder.title.setText(bean.getTitle());

		// A non-empty global searchType overrides each bean's own type; with searchType "needs",
		// for example, every row is drawn as a needs row whatever its bean says.
		String type = "";
		if (!StaticConstant.searchType.equals("")) {
			 type = StaticConstant.searchType;
		} else {
			 type = bean.getType(); 
		}
		
		 
		if (type.equals("company")) {
			imagebean = new ImageListBean();
			imagebean.setChid(bean.getChid());
			imagebean.setDes(bean.getDes());
			imagebean.setId(bean.getId());
			imagebean.setLogo(bean.getLogo());
			imagebean.setRegtime(bean.getRegtime());
			imagebean.setTitle(bean.getTitle());
			imagebean.setType(bean.getType());
		}

		// With no description the row shows the first 16 characters of regtime, so regtime must
		// then be at least that long for substring to succeed.
		if (TextUtils.isEmpty(bean.getDes())) {
			holder.date.setText(bean.getRegtime().substring(0, 16));
		} else {
			holder.date.setText(bean.getDes());
		}

		// Both "0.gif" and an empty string mean no logo, which hides the image and zeroes its
		// width.
		if (!(logo.equals("0.gif")) && !(logo.equals(""))) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.getLayoutParams().width = holder.imageWidth;
			// Needs and blog logos load through setBlogBackgroundURL; every other type uses
			// setImageURL.
			if (type.equals("needs")) {
				holder.imageView.setBlogBackgroundURL(logo);
			} else if (type.equals("blog")) {
				holder.imageView.setBlogBackgroundURL(logo);
			} else {
				holder.imageView.setImageURL(logo);
			}
			// The height comes from AdapterUtils.getImageHeight, which scales a base of 120 by
			// AppStart.scaleRate_W.
			holder.imageView.getLayoutParams().height = (int) (AdapterUtils.getImageHeight(AppStart.scaleRate_W, 120));
		} else {
			holder.imageView.setVisibility(View.GONE);
			holder.imageView.getLayoutParams().width = 0;
		}

		// The listener is replaced on every bind, so a recycled row opens the bean now at this
		// position, which is captured as the final variable bean.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The lookups reach the server, so they run off the main thread; skip opens the screen on it.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// An empty searchType lets each bean's own type choose the branch and the
						// id. Otherwise the global type chooses them.
						if(StaticConstant.searchType.equals("")){
							// Both branches need typeId first. If the lookup fails, nothing happens.
							getTypeId(bean.getChid());
							if (hasTypeId) {
								if (bean.getType().equals("company")) {
									// Company rows pass chid where other types pass id.
									skip(bean.getChid(), bean.getType(), typeId, bean, bean.getUid());
								} else if(bean.getType().equals("needs")){
									// This must run before skip, because it sets userId. If it fails,
									// nothing happens.
									getNeedsUserId(bean.getId());
									if (hasUserId) {
										skip(bean.getId(), bean.getType(), typeId, bean, userId);
									}
								}else {
									// Any other type passes the bean's own id and uid.
									skip(bean.getId(), bean.getType(), typeId, bean, bean.getUid());
								}
							}
						}else{
							// Same order as above, but the screen type comes from searchType and,
							// except for company, the id comes from getIdByType.
							getTypeId(bean.getChid());
							if (hasTypeId) {
								if (StaticConstant.searchType.equals("company")) {
									skip(bean.getChid(), StaticConstant.searchType,typeId, bean, bean.getUid());
								} else if(StaticConstant.searchType.equals("needs")){
									getNeedsUserId(bean.getId());
									// Which id field is passed depends on the type, through getIdByType.
									if (hasUserId) {
										skip(getIdByType(bean,StaticConstant.searchType),	StaticConstant.searchType, typeId, bean, userId);
									}
								}else {
									skip(getIdByType(bean,StaticConstant.searchType),StaticConstant.searchType, typeId, bean, bean.getUid());
								}
							}	
						}
						// Nothing is returned; the result reaches the UI only through skip.
						return null;
					}
				}.execute();
			}

		});
		return convertView;
	}
	
	   /**
	    * Fetches the needs record and stores its "uid"; the flag is true only when this lookup
	    * succeeded. A null, empty or "[]" reply also calls Utils.onfinishDialog.
	    */
	   public void getNeedsUserId(String infoId) {
	        // Reset first, so being offline, an AppException or bad JSON each leave the flag
	        // false.
	        hasUserId = false;
	        // When offline, no request is sent and no dialog is closed.
	        if (Utils.isConnect(mContext)) {
	            String httpUrl = mServersPort.Needs_Json(infoId);
	            try {
	                // Blocking network call, which is why callers run it on the AsyncTask thread.
	                String json = mProtocol.getJsonData(httpUrl);
	                if ((json != null) && (!json.equals(""))
	                        && (!(json.equals("[]")))) {
	                    JSONObject jObject;
	                    try {
	                        jObject = new JSONObject(json);
	                    	// getString throws JSONException when uid is missing, which skips
	                    	// setting the flag.
	                    	userId = jObject.getString("uid");
	                    	hasUserId = true;
	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                    }
	                } else {
	                  Utils.onfinishDialog();
	                }
	            } catch (AppException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	
	/**
	 * Fetches the channel record and stores its "typeid". The flag is true only when this lookup
	 * succeeded.
	 */
	public void getTypeId(String chid) {
		// Same pattern as getNeedsUserId: a null, empty or "[]" reply also calls
		// Utils.onfinishDialog.
		hasTypeId = false;
		if (Utils.isConnect(mContext)) {
			String httpUrl = mServersPort.Channel_Json(chid);
			try {
				String json = mProtocol.getJsonData(httpUrl);
				if ((json != null) && (!json.equals(""))
						&& (!(json.equals("[]")))) {
					JSONObject jObject;
					try {
						jObject = new JSONObject(json);
						// A missing typeid key throws JSONException, so hasTypeId stays false.
						typeId = jObject.getString("typeid");
						hasTypeId = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.onfinishDialog();
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Maps a type to the bean field that holds its detail id. News and image use iid, needs and
	 * company use id, product uses proid and blog uses bid. Any other type, such as group or show,
	 * yields an empty string.
	 */
	private String getIdByType(TsouBean bean, String type) {
		String id = "";
		if (TypeConstant.NEWS.equals(type)) {
			id = bean.getIid();
		} else if (TypeConstant.IMAGE.equals(type)) {
			id = bean.getIid();
		} else if (TypeConstant.NEEDS.equals(type)) {
			id = bean.getId();
		} else if (TypeConstant.COMPANY.equals(type)) {
			id = bean.getId();
		} else if (TypeConstant.PRODUCT.equals(type)) {
			id = bean.getProid();
		}else if (TypeConstant.BLOG.equals(type)) {
			id = bean.getBid();
		}
		return id;
	}
	
	 /**
	  * Called from doInBackground, so it posts to the main looper to make the Skip call there.
	  * Only needs passes uid on, and a type outside the eight checked opens nothing.
	  */
	 private void skip(final String chid, final String type, final String typeID, final TsouBean bean, final String uid){
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				   // A new Skip is built on the adapter's context for each tap.
				   Skip skip = new Skip(mContext);
				   if (TypeConstant.NEWS.equals(type)){
					   skip.skipToNewsContentActivity(chid, type, typeID, "", bean);  
				   }else if (TypeConstant.NEEDS.equals(type)){
					   skip.skipToNeedsContentActivity(chid, type, typeID, "", bean,null, uid);  
				   }else if (TypeConstant.COMPANY.equals(type)){
					   skip.skipToCompanyContentActivity(chid, type, typeID, "", bean, null);  
				   }else if (TypeConstant.PRODUCT.equals(type)){
					   skip.skipToProductContentActivity(chid, type, typeID, "", bean, null);  
				   }else if (TypeConstant.GROUP.equals(type)){
					   skip.skipToGroupContentActivity(chid, type, typeID, "", bean, null);  
				   }else if (TypeConstant.SHOW.equals(type)){
					   skip.skipToShowContentActivity(chid, type, typeID, "", bean, null);  
				   }else if (TypeConstant.IMAGE.equals(type)){
					   skip.skipToImageContentActivity(chid, type, typeID, "", bean, null);  
				   }else if (TypeConstant.BLOG.equals(type)){
					   skip.skipToBlogContentActivity(chid, type, typeID, "", bean, null);
				   }
			}
		});
	   }
	

	/**
	 * Views looked up once per inflated row; imageWidth keeps the image's layout width from
	 * inflation.
	 */
	class HolderView {
		TextView title, date;
		XImageView imageView;
		LinearLayout llContent;
		int imageWidth;
	}
}
