/*
 * Shows one business's details, keyed by the eid extra the screen is opened with. initUI loads the
 * layout and binds views through init. It then has getdate post the eid to enterprise_info. On
 * status "1", getdate fills the name, source, contact, phone, address and HTML description views
 * and calls loadimg to fill the image pager from piclist. regUIEvent wires the share icon, which
 * reads whatever text those views hold at click time, so sharing before the reply arrives sends
 * the layout's own text. The fields title, address and body and the inherited tel keep copies of
 * the loaded values.
 */
package com.raldanex.app.activiy.shangjiahuaye;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.adpter.FanxingListAd;
import com.raldanex.app.activity.shared.CustomShareBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_shangjiafuwudt extends MyBaseActivity {


    private MyListView listView2;

    private SimpleAdapter simpleAdapter;
    private ArrayAdapter<String> arr_adapter;

    private List<Map<String, Object>> dataList;
    private TextView tv_name, tv_address, tv_connect_person, tv_phone, tv_from;
    private String eid, title, body;
    private String address;
    private ImageView img_fxz;
    private TextView tv_phonenumber, tv_connectperson, tv_describe;
    private RelativeLayout rl_sjxq;
    /**
     * Image URLs for the pager; loadimg turns each entry into one ImageView, so an empty list
     * yields no pages.
     */
    private List<String> piclist = new ArrayList<String>();
    private RelativeLayout rl_details_pinfen;
    private ViewPagerLoading myviewpager;

    private MyListView list_room;
    private FanxingListAd fanxinad;
    private ArrayList<Map<String, Object>> fangxindata = new ArrayList<Map<String, Object>>();
    private TextView tv_view;
    private View view_gone;
    private ImageView img_honestlevel;
    private String img;
    private ArrayList<View> images = new ArrayList<View>();
    private String price;
    private String market_price;
    private String type;
    private Handler handler;

    /**
     * Appends five empty maps to dataList and returns the same list, so dataList must be non-null
     * before a call.
     */
    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();

            dataList.add(map);
        }

        return dataList;
    }

    /**
     * Closes the screen; it is public with a single View parameter, the shape Android needs for a
     * layout android:onClick handler.
     */
    public void ayClick(View v) {
        finish();
    }

    /**
     * Shows a cancelable progress dialog, then posts eid to the enterprise_info endpoint under
     * APPContext.raldanexURL and parses the JSON reply in the callback.
     */
    private void getdate() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("eid", eid);
        aq.ajax(APPContext.raldanexURL + "enterprise_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject js, AjaxStatus status) {
                // The dialog is dismissed before anything else, so it closes on success, failure
                // and parse errors alike.
                dimissProgressDialog();
                super.callback(url, js, status);
                // Each getString throws JSONException on a missing key and ends the block partway:
                // views set before that key keep their new text, and loadimg is not reached.
                try {
                    // If the request fails, js is null and the failure toast is shown.
                    if (js != null && "1".equals(js.getString("status"))) {
                        JSONObject jsobject = js.getJSONObject("info");
                        title = jsobject.getString("title");
                        tv_name.setText(title);
                        tv_from.setText(jsobject.getString("act"));
                        tv_connect_person.setText(jsobject.getString("name"));
                        tv_phone.setText(jsobject.getString("mobile"));
                        tel = jsobject.getString("mobile");
                        address = jsobject.getString("address");
                        tv_address.setText(address);
                        body = jsobject.getString("about");
                        // about is parsed as HTML, so tags in it become styled text rather than
                        // showing literally.
                        tv_describe.setText(Html.fromHtml(body));
                        tv_phonenumber.setText("电  话  " + jsobject.getString("mobile"));
                        tv_connectperson.setText("联系人  " + jsobject.getString("name"));
                        // Called only on status "1", after every text field above was set.
                        loadimg();

                    } else {
                        // Reached for a null reply or any status other than "1".
                        showToatWithShort("获取信息失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Copies piclist into an array, then creates one center-cropped, full-size ImageView per URL,
     * each loaded by Picasso. It passes the images list to the pager with a callback whose methods
     * do nothing.
     */
    private void loadimg() {

        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }

        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(p);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picasso resizes the picture to 540 by 270 pixels before CENTER_CROP fits it, and
            // shows empty_photo both while loading and when loading fails.
            Picasso.with(getApplicationContext()).load(adv[i])
                    .resize(540, 270)
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo).into(img);
            images.add(img);
        }
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int state, float off, int offPix) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initUI() {
        // The layout must be set first, because init looks up every view inside it.
        setContentView(R.layout.activity_shangjiafuwudt);
        // eid comes from the launching intent and is null when the extra is absent.
        eid = getIntent().getStringExtra("eid");
        init();
        setTitle("商家详情");
        hidesearchicon();
        List<String> list_pics = new ArrayList<String>();
        getdate();
        // The room list shows fangxindata through FanxingListAd; notifyDataSetChanged redraws it
        // from whatever that list holds.
        fanxinad = new FanxingListAd(this, fangxindata);
        list_room.setAdapter(fanxinad);
        fanxinad.notifyDataSetChanged();

        getdate();
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
            }
        };

    }

    /**
     * Binds views by id from the current layout and hides view_gone and rl_details_pinfen; both
     * must exist in the layout, or setVisibility throws NullPointerException.
     */
    private void init() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_details_pinfen = (RelativeLayout) findViewById(R.id.rl_details_pinfen);
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        img_honestlevel = (ImageView) findViewById(R.id.img_chengxinstar);

        tv_name = (TextView) findViewById(R.id.tv_name);
        img_fxz = getImageView(R.id.img_fxz);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_connectperson = (TextView) findViewById(R.id.tv_connectperson);
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        list_room = (MyListView) findViewById(R.id.listView1);
        tv_view = (TextView) findViewById(R.id.tv_viewcount);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        tv_from = (TextView) findViewById(R.id.tv_from);

        view_gone = findViewById(R.id.view_gone);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_connect_person = (TextView) findViewById(R.id.tv_connect_person);
        tv_describe = getTextView(R.id.tv_describe);
        view_gone.setVisibility(View.GONE);
        rl_details_pinfen.setVisibility(View.GONE);
        rl_sjxq = getRelativeLayout(R.id.rl_sjxq);
        lunbotu(rl_sjxq);
    }

    @Override
    public void regUIEvent() {
        // img_fxz must already be bound by init, or this call throws NullPointerException.
        img_fxz.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                // Builds the share payload from the text views at click time: Flag "1", the shown
                // name as title, and contentString joining the address, the phone line and the
                // contact name.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Flag", "1");
                map.put("title", tv_name.getText().toString());
                map.put("contentString", "地址" + tv_address.getText() + ";电话" + tv_phonenumber.getText().toString() + tv_connect_person.getText()
                        .toString());
                map.put("map", "http://img.sample.example/images/hotel/20150610/20150610161221_1966092668.jpg");
                LogInfo("分享内容", map.toString());
                // The share board opens anchored to the bottom of the window's decor view, with no
                // offset.
                CustomShareBoard shareBoard = new CustomShareBoard(Activity_shangjiafuwudt.this, map);
                shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });


    }

    @Override
    public void undateUI(Message msg) {

    }

    String pinfen;
}
