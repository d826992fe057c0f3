/*
 * Shows a group-buy detail page for the tid extra, with a list of related items below it. initUI
 * binds the views and the adapter, then getdate requests tuangou_info. Its callback fills prices,
 * merchant details and pictures, stores hashMap for the buy dialog, appends related items to
 * cailist and calls getstar for the rating image. caixhAdapter renders cailist, the same list
 * object the callback appends to, so notifyDataSetChanged shows the new rows. Tapping a related
 * item opens another copy of this activity with that item's tid, and purchase starts payment with
 * a one-unit order.
 */
package com.raldanex.app.activity.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.activity.Tgdialog;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.ticket.Activity_GetCashCoupon;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.webview.tuwen_webview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_groupbuydt extends MyBaseActivity {

    /**
     * totalprice and uid come from the response; totalprice goes to the payment screen and uid to
     * the cash-coupon screen.
     */
    private String tid,pinfen,totalprice,uid;
    private ViewPagerLoading myviewpager;
    private MyListView listView1;

    private TextView tv_marketprice,tv_countsum,tv_pinlunsum;
    private caixhAdapter ad;
    private ArrayList<HashMap<String, Object>> cailist;
    private ImageView img_honestlevel;
    /**
     * Stays null until a successful response, and the buy button checks for that before opening
     * the dialog.
     */
    HashMap<String, String> hashMap ;

    private RelativeLayout wz_TuangCashcoupon;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_groupdt);
        // Created before the adapter so that the adapter and the callback share one list.
        cailist = new ArrayList<HashMap<String,Object>>();
        listView1 = (MyListView)findViewById(R.id.listView1);
        this.setTitle("团购详情");
        lijiqg=(TextView)findViewById(R.id.lijiqg);
        myviewpager=(ViewPagerLoading)findViewById(R.id.myviewpager);
        img_honestlevel=getImageView(R.id.img_chengxinstar);

        tv_marketprice=getTextView(R.id.tv_formerprice);
        // Strike-through is set once here, on the field that later receives shop_price.
        tv_marketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        tv_countsum=getTextView(R.id.tv_countsum);
        tv_pinlunsum=(TextView)findViewById(R.id.tv_pinlunsum);

        // Read before getdate because the request and the click handlers below use it.
        tid=this.getIntent().getStringExtra("tid");
        getdate();

        /*tuwen详情*/
        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent(tuwen_webview.class).putExtra("gid", tid).putExtra("type","2"));
            }
        });

        lijiqg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a successful load are ignored.
                if (hashMap == null) {
                    return;
                }
                HashMap<String, String> map1=new HashMap<String, String>();

                // Values were stored with optString, which gives an empty string for an absent
                // key, so each get here finds a non-null entry.
                map1.put("img",hashMap.get("img").toString());
                map1.put("market_price",hashMap.get("market_price").toString());
                map1.put("shop_price",hashMap.get("shop_price").toString());
                map1.put("title",hashMap.get("title").toString());
                map1.put("tid",hashMap.get("tid").toString());
                map1.put("uid", hashMap.get("uid").toString());

                // eid is taken from the launching intent rather than from the response.
                map1.put("eid", getIntent().getStringExtra("eid"));

                Tgdialog pinlun = new Tgdialog(Activity_groupbuydt.this,map1);
                pinlun.show(Gravity.BOTTOM);


            }
        });

        tv_pinlunsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_groupbuydt.this, Pinglunlist.class);
                intent.putExtra("id", tid);
                intent.putExtra("type", "团购");
                intent.putExtra("flag", "1");
                startActivity(intent);
            }
        });
        // Binding the adapter after getdate has started still works, because AQuery runs the
        // callback later on the main thread, and only then are rows appended and the list
        // notified.
        ad = new caixhAdapter(Activity_groupbuydt.this,cailist);
        listView1.setAdapter(ad);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each tap pushes a new copy of this screen for the chosen related item.
                startActivity(getIntent(Activity_groupbuydt.class).putExtra("tid", cailist.get(position).get("tid").toString()));

            }
        });


    }

    /*立即抢购*/
    public  void purchase(View v){
        // Builds a one-item order list holding the current tid, quantity 1 and type ts.
        ArrayList<Map<String,Object>> dataList =new ArrayList<Map<String,Object>>();

        Map<String,Object> value= new HashMap<String,Object>();
        value.put("gid", tid);
        value.put("sum", "1");
        value.put("type", "ts");

        dataList.add(value);

        Intent intent =new Intent(Activity_groupbuydt.this,HuKuanactivity.class);
        // totalprice is still null if the response has not arrived yet.
        intent.putExtra("data",dataList).putExtra("totalprice",  totalprice);

        // The coupon row gets its listener only here, so it answers taps only after purchase has
        // run once.
        wz_TuangCashcoupon = (RelativeLayout)findViewById(R.id.wz_TuangCashcoupon);
        wz_TuangCashcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent(Activity_GetCashCoupon.class).putExtra("pid", uid));
            }
        });

        startActivity(intent);
    }


    @Override
    public void regUIEvent() {

    }

    @Override
    public void undateUI(Message msg) {

    }

    private TextView lijiqg;
    private void getdate(){
        showProgressDialog("正在加载数据，请稍等",true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tid", tid);
        aq.ajax(APPContext.raldanexURL + "tuangou_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Activity_groupbuydt.this.dimissProgressDialog();
                super.callback(url, object, status);
                // A null response here only closes the progress dialog and leaves the page
                // unfilled.
                if (object == null) {
                    return;
                }
                try {
                    Log.e("WWWW",object.toString());
                    // Fields are filled in order. A getString on a missing key throws
                    // JSONException, which skips everything after it, including hashMap, the
                    // related list and getstar.
                    if(object.getString("status").equals("1")){
                        Log.e("object",object.toString());
                        aq.id(R.id.tv_nowprice).text(object.getString("mark_price") + "元");
                        aq.id(R.id.tv_formerprice).text(object.getString("shop_price")+"元");
                        // purchase sends this value as totalprice.
                        totalprice = object.getString("mark_price");

                        uid = object.getString("uid");
                        aq.id(R.id.tv_leavetime).text(object.getString("end_time"));


                        aq.id(R.id.tv_body).text(object.getString("body"));
                        aq.id(R.id.tv_shangjiainfo).text(object.getString("g_title"));
                        aq.id(R.id.tv_phonenumber).text(object.getString("g_mobile"));
                        aq.id(R.id.tv_address).text(object.getString("g_address"));
                        aq.id(R.id.tv_countsum).text(object.getString("sale"));
                        pinfen=object.getString("pinfen");
                        aq.id(R.id.tv_pinlunsum).text(object.getString("psum")+"人评论");

                        // Read before hashMap is built, so a missing photo_list leaves hashMap
                        // null and the buy button does nothing.
                        JSONArray pic = object.getJSONArray("photo_list");

                        hashMap =new HashMap<>();
                        hashMap.put("img",object.optString("img"));
                        hashMap.put("uid",object.optString("uid"));
                        hashMap.put("market_price",object.optString("mark_price"));
                        hashMap.put("shop_price", object.optString("shop_price"));
                        hashMap.put("title",object.optString("title"));
                        hashMap.put("tid",object.optString("tid"));
                        LogInfo("ddd","1333");
                        LogInfo("ddd",hashMap.toString());

                        JSONArray cai = object.getJSONArray("cai");
                        // Rows are appended, not replaced; cailist is recreated only when initUI
                        // runs.
                        for (int i = 0; i < cai.length(); i++) {
                            JSONObject obj = cai.getJSONObject(i);
                            HashMap<String, Object> mapcai = new HashMap<String, Object>();
                            mapcai.put("img", obj.getString("img"));
                            mapcai.put("tid", obj.getString("tid"));
                            mapcai.put("title", obj.getString("title"));
                            // The related list shows mark_price under the key price.
                            mapcai.put("price",obj.getString("mark_price"));

                            cailist.add(mapcai);
                            Log.e("DDDD","LIST:"+cailist.toString());
                        }
                        ad.notifyDataSetChanged();

                        List<String> piclist = new ArrayList<String>();
                        // Pictures load only when photo_list has entries.
                        if(pic.length()>0){

                            for(int i=0;i<pic.length();i++){
                                piclist.add(pic.getJSONObject(i).getString("path"));
                            }
                            loadimg(myviewpager,piclist);
                            Log.e("QQQ",piclist.toString());
                        }
                        // Runs after pinfen has been set above from this response.
                        getstar();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void getstar() {
        // "" or "null" shows the zero-star image; any other non-numeric text makes Double.valueOf
        // throw NumberFormatException, which nothing here catches.
        if(pinfen.equals("")||pinfen.equals("null")){
            img_honestlevel.setBackgroundResource(R.drawable.starcomments0);
        }else if(pinfen.equals("1")||Double.valueOf(pinfen)<1){
            img_honestlevel.setBackgroundResource(R.drawable.starcomments1);
        }else if(pinfen.equals("2")||Double.valueOf(pinfen)<2){
            img_honestlevel.setBackgroundResource(R.drawable.starcomments2);
        }else if(pinfen.equals("3")||Double.valueOf(pinfen)<3){
            img_honestlevel.setBackgroundResource(R.drawable.starcommnents3);
        }else if(pinfen.equals("4")||Double.valueOf(pinfen)<4){
            img_honestlevel.setBackgroundResource(R.drawable.starcomments4);
        }else {
            img_honestlevel.setBackgroundResource(R.drawable.starcomments5);
        }
    }

    /**
     * Adapter over maps with img, title and price keys. It reads straight from the list it was
     * given, so rows the owner adds show up after notifyDataSetChanged.
     */
    public class caixhAdapter extends BaseAdapter {
        private Context context;
        ImageLoader  imageLoader;
        private ArrayList<HashMap<String, Object>> data;

        public caixhAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new holder is made on every call but is replaced by the tagged one when a row is
            // recycled; the three views are looked up only for fresh rows.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ershoufangtuijianlistdata, null);
                holder.pd_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
                holder.pcimg=(ImageView)convertView.findViewById(R.id.img_pd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Picasso crops the image to 300x200, shows a solid colour while loading and on
            // failure, and cancels any earlier load on a reused ImageView.
            Picasso.with(context).load(data.get(position).get("img").toString()).centerCrop().resize(300,200)
                    .placeholder(R.color.imageload5).error(R.color.imageload7).into(holder.pcimg);
            holder.pd_title.setText(data.get(position).get("title").toString());
            holder.tv_price.setText(data.get(position).get("price").toString());
            return convertView;
        }

        /**
         * Holds the row's views, stored on the row through setTag so that recycled rows skip
         * findViewById.
         */
        private class ViewHolder {
            TextView pd_title,tv_price;
            ImageView  pcimg;
        }
    }
}
