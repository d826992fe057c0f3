/*
 * Shows the details page for one local-service item inside the Fragment_muyindt pager. initUI
 * binds the views, sizes the banner, starts the bendi_info request with bid and sets up the
 * recommendation grid. The response fills in the price, the titles, the seller id, the banner
 * images and the recommendation list. The fields taken from that response (name, danjia, img, pid)
 * feed the add-to-cart dialog, the buy-now cart request and the coupon screen, and they hold null
 * until it arrives. Grid clicks and buy-now without login are passed up to the host activity
 * through FragmentmyCallback.
 */
package com.raldanex.app.activity.local;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.adapter.CaiNiXHAdapter;
import com.easemob.add.adapter.MuyinAdapter;
import com.lorlania.library.fragment.BaseFragmentActivity;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.GoodsAd;
import com.raldanex.app.activity.shopcar.Activity_Shopcar;
import com.raldanex.app.activity.ticket.Activity_GetCashCoupon;
import com.raldanex.utils.CallBackJson;
import com.raldanex.utils.ShopAdd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_muying extends BaseFragmentActivity {
	Activity_Shopcar.ShopcarAdapter ad;
	private CaiNiXHAdapter caiNiXHAdapter;
	private String fu_title;
	String gid;
	private HashMap<String, String> hashMap;
	private String uid;
	private RelativeLayout wz_ShopCashcoupon;	// 获取优惠券
	private DialogMuying gmDialog;

	private ArrayList<HashMap<String, String>> spList; 
	private ArrayList<HashMap<String, String>> xhList;
	
	FragmentmyCallback mycallback;
	private MyGridView gv_cnxh; // GridView控件
	private GoodsAd goodsAd;
	private TextView yj_price; //原价
	ImageLoader imageLoader; // 用来加载图片
	/* value */
	private int sum = 1; // 商品数量
	/**
	 * Fixed type code passed to DialogMuying together with the item fields.
	 */
	private String type1 = "bx";
	ImageView img_service;//服务等级图片
	private RelativeLayout rl_bdfw_xh;
	/**
	 * Banner image URLs from photo_list; each response appends to this list.
	 */
	List<String> piclist  = new ArrayList<String>();
	 private RelativeLayout  relative_spxq;
	/**
	 * Banner ImageViews built by loadimg, in the same order as piclist.
	 */
	ArrayList<View> images = new ArrayList<View>();
    /**
     * Recommended items, one map per tuijian_list entry with the keys bid, img, title, shop_price
     * and address. MuyinAdapter draws the grid from this same list, so it must be notified after
     * each change.
     */
    ArrayList<HashMap<String, String>> caiList = new ArrayList<HashMap<String, String>>();
    private LinearLayout nonetLayout;// 无网络显示区域
	private MuyinAdapter myad;
	private Button btn_add_shopcar, btn_liji_goumai, ib_share; // 添加到购物车按钮
	private ViewPagerLoading myviewpager;
	 
	private TextView tv_countsum;
	TextView tv_pinlunsum,tv_sale;
	private String id;
	TextView shop_price,body,brand,tv_title,title,tv_size,tv_servicelever;
	private String name,danjia;
	/**
	 * Seller id, taken from the uid field of the response. It is sent with the coupon and cart
	 * requests and passed to DialogMuying.
	 */
	String pid;
	private ScrollViewExtend  sc_view_xh,sv_spxq;
   private String img;
    String bid;
	/**
	 * The second argument is the item id and is stored in bid, not in the pid field, which holds
	 * the seller id.
	 */
	public Fragment_muying(int Layoutid,String pid){
    		super(Layoutid);
    			this.bid=pid;
    			
    }
   
    
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// The host activity must be Fragment_muyindt; any other host makes this cast throw
			// ClassCastException.
			mycallback = (Fragment_muyindt) activity;
		}
	/**
	 * Implemented by Fragment_muyindt: onCallBack opens a recommended item, and onDoBack handles
	 * buy-now without login.
	 */
	public interface FragmentmyCallback{
		public void onCallBack(String bid,String img);
		public void onDoBack();
		
	}
    
    
    /**
     * Copies piclist into an array and makes one center-cropped ImageView per URL, which Picasso
     * loads at 540x270 with empty_photo as both placeholder and error image. It appends the views
     * to images and hands the whole list to the banner pager; the page callbacks do nothing.
     */
    private void loadimg()
    {
    	String[] adv = new String[this.piclist.size()];int i;
		for (i = 0; i < this.piclist.size(); i++) {
			adv[i] = this.piclist.get(i).toString();
		}

		
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (i = 0; i < adv.length; i++) {
           ImageView img = new ImageView(this.getActivity());
             img.setLayoutParams(p);
             img.setScaleType(ImageView.ScaleType.CENTER_CROP);
             Picasso.with(getActivity()).load(adv[i]).resize(540, 270).placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).into(img);
             this.images.add(img);
            }
        myviewpager.setViews(this.images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
}
    /**
     * Shows a progress dialog and posts bid to bendi_info. The callback dismisses the dialog
     * first, so a null response ends with nothing filled in.
     */
    private void getdate(String bid){
    	showProgressDialog("正在加载数据，请稍等", true);
    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("bid", bid);
    	Log.e("ddaaa",params.toString());
    	aq.ajax(APPContext.raldanexURL+"bendi_info", params, JSONObject.class, new AjaxCallback<JSONObject>(){
    		public void callback(String url, JSONObject object, AjaxStatus status) {
    			dimissProgressDialog();
    			super.callback(url, object, status);
    			if (object == null) {
    				return;
    			}
    			
    			try {
    				Log.e("msgddd",object.toString());
                		// Each getString throws JSONException on a missing key, and that skips
                		// every later step, including the banner, the recommendations and the
                		// scroll to top. mark_price is read with optString, so a missing
                		// mark_price does not abort parsing.
                		shop_price.setText("￥"+object.getString("shop_price"));
                		danjia=object.getString("shop_price");
                		aq.id(R.id.tv_salescount).text(object.getString("name"));
                	    img=object.getString("img");
                		yj_price.setText(object.optString("mark_price"));
                	    name=object.getString("title");
                	    pid=object.getString("uid");
                	   brand.setText(object.getString("title"));
                	   JSONArray pic = object.getJSONArray("photo_list");
       	    		// The loop has no braces, so only the add repeats and loadimg runs once after
       	    		// all paths are collected; for example, 3 photos give 3 adds and then a single
       	    		// loadimg.
       	    		if(pic.length()>0){
       	    			for(int i=0;i<pic.length();i++)
       	    			piclist.add(pic.getJSONObject(i).getString("path"));
       	    			loadimg();
       	    		}
       	    		JSONArray tuijan = object.getJSONArray("tuijian_list");
       	    	if(tuijan.length()>0){
       	    		for(int i=0;i<tuijan.length();i++){
       	    			HashMap<String, String> map = new HashMap<String, String>();
       	    			JSONObject obj = tuijan.getJSONObject(i);
       	    			map.put("bid", obj.getString("bid"));
       	    			map.put("img", obj.getString("img"));
       	    			map.put("title", obj.getString("title"));
       	    			map.put("shop_price", obj.getString("shop_price"));
       	    			map.put("address", obj.getString("address"));
       	    			caiList.add(map);
       	    		}
       	    		myad.notifyDataSetChanged();
       	    		Log.e("myad",caiList.toString());
       	    	}
                	   
                	    // sc_view_xh and sv_spxq are both bound to R.id.sv_spxq; this returns the
                	    // page to the top once the content is filled in.
                	    sc_view_xh.smoothScrollTo(0, 0);
                		} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			
    		}
    		
    	});
    }
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		wz_ShopCashcoupon = (RelativeLayout) findViewById(R.id.wz_ShopCashcoupon);
		wz_ShopCashcoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						Activity_GetCashCoupon.class);
				// The seller id is held in pid, filled from the server "uid" value.
				intent.putExtra("pid", pid); // 商家id
				startActivity(intent);
			}
		});
		sc_view_xh = (ScrollViewExtend)findViewById(R.id.sv_spxq);
		shop_price =(TextView)findViewById(R.id.shop_price);
		brand = (TextView)findViewById(R.id.brand);
		body = (TextView)findViewById(R.id.tv_taocan);
		sv_spxq = (ScrollViewExtend) findViewById(R.id.sv_spxq);
		tv_title = getTextView(R.id.tv_title);
		tv_size = getTextView(R.id.tv_size);
		tv_pinlunsum = getTextView(R.id.tv_pinlunsum);
		btn_liji_goumai = getButton(R.id.btn_liji_goumai);
		btn_add_shopcar = getButton(R.id.btn_add_shopcar);
		ib_share = getButton(R.id.ib_share);
		tv_sale = getTextView(R.id.tv_salescount);
		tv_servicelever = getTextView(R.id.tv_servicelevel);
		relative_spxq = (RelativeLayout) findViewById(R.id.relative_spxq);
		// Sets the height of the banner area from the screen width; see lunbotus for the formula.
		lunbotus(relative_spxq);// 轮播图显示区域 控制高度
		img_service = getImageView(R.id.img_servicelevel);
		myviewpager =  (ViewPagerLoading)findViewById(R.id.myviewpager);
		tv_countsum = (TextView)findViewById(R.id.tv_countsum);
		gv_cnxh = (MyGridView) findViewById(R.id.gv_cnxh);
		yj_price = (TextView)findViewById(R.id.yj_price);
		yj_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //为原价设置中划线
		imageLoader = ImageLoader.getInstance(); 
		 imageLoader .init(ImageLoaderConfiguration.createDefault(context)); // 初始化imageLoader
		spList = new ArrayList<HashMap<String, String>>();
		xhList = new ArrayList<HashMap<String, String>>();
		muyin_myGrid=(MyGridView)findViewById(R.id.gv_cnxh);
		// getdate only starts the request, and the adapter below is already set on the grid when
		// its callback fills caiList and calls myad.notifyDataSetChanged.
		getdate(bid);
		myad = new MuyinAdapter(getActivity(),caiList);
		muyin_myGrid.setAdapter(myad);
		muyin_myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the clicked position in caiList. That item's bid and img go to the host,
				// which opens a new detail activity for it.
				mycallback.onCallBack(caiList.get(arg2).get("bid").toString(),caiList.get(arg2).get("img").toString());
			}

		});
	}

	@Override
	public void regUIEvent() {

		btn_add_shopcar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 点击 加入购物车 添加商品到购物车
				gmDialog = new DialogMuying(getActivity(),
				name,danjia,bid,type1,img,pid);
				// Opens the purchase dialog at the bottom of the screen with the current item
				// fields. Before the bendi_info response arrives, name, danjia, img and pid are
				// still null.
				gmDialog.show(Gravity.BOTTOM);
			}
		});
		aq.id(R.id.btn_liji_goumai).clicked(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {

				// Buy-now requires the islogin preference to be "1". Otherwise the user is told to
				// log in and the host opens Dengluactiviy.
				if(APPContext.getInstance().getPreferences("islogin").equals("1")){
					subtocar() ;
				}else{
					showToatWithLong("你还没登陆，请先登录");
					mycallback.onDoBack();
				}
			}
			
		});
	
}
	MyGridView muyin_myGrid;
	/** 添加商品到购物车（进入购物车页面 ） */
	private void subtocar() {
		// Sends the item bid, the fixed code "bm", the seller pid and the quantity text from
		// tv_countsum to ShopAdd.ShangCheng. On status "1" it opens the cart and shows a
		// confirmation; otherwise it shows the server's message.
		ShopAdd.ShangCheng(aq, bid, "bm", pid, tv_countsum.getText().toString() ,new CallBackJson() {
			@Override
			public void calback(JSONObject json) {
				dimissProgressDialog();
				try {
					if (json.getString("status").equals("1")){
						Intent intent = new Intent(getActivity(), Activity_Shopcar.class);
						startActivity(intent);
						showToatWithShort("商品添加成功！");
						if (ad != null) {
							ad.notifyDataSetChanged();
						}
					}else{
						showToatWithLong(json.getString("message").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
			
		});
	}


	
	/**
	 * Sets the height of relative_vp to half the screen width in pixels; for example, a 720 px
	 * wide screen gives 360. Its layout params are cast to LinearLayout.LayoutParams, so the
	 * view's parent has to be a LinearLayout or the cast throws.
	 */
	public void lunbotu( RelativeLayout relative_vp){
   		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int width = dm.widthPixels; 
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) relative_vp.getLayoutParams(); 
		linearParams.height=width/2;// 控件的高设为屏幕宽度的一半
		relative_vp.setLayoutParams(linearParams); 
 }
	public void lunbotus( RelativeLayout relative_vp){
   		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int width = dm.widthPixels; 
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) relative_vp.getLayoutParams(); 
		// Example: a 1080 px wide screen gives 1080/2 + 50 = 590. The 50 is in raw pixels and is
		// not scaled by screen density.
		linearParams.height=width/2+50;// 控件的高设为屏幕宽度的一半加50
		relative_vp.setLayoutParams(linearParams); 
 }
}
