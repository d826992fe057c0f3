/*
 * Shows the detail page of one group-buy or flash-sale item, chosen by the tid extra. initUI binds
 * the views, starts getdate and wires the buttons. The getdate callback fills the text fields, the
 * picture pager and map1, then getstar turns the pinfen score into a star image. map1 and pinfen
 * are shared between the network callback and the click handlers, so the buy dialog and the star
 * image depend on a response having arrived. A quantity counter is kept in num and changed by min
 * and add.
 */
package com.raldanex.app.activity.index;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.add.yiyuan.interfac.ShopNumber;
import com.lorlania.library.util.NetUtil;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.view.MiaoshaDialog;
import com.raldanex.app.view.Pinglunlist;
import com.raldanex.webview.tuwen_webview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @包名: com.raldanex.app.activity.index
 * @处理功能:团购与秒杀详情
 **/
public class Activity_groupandmiaoshadt extends MyBaseActivity {
    private LinearLayout nonetLayout;
    private ViewPagerLoading myviewpager;
    private TextView tv_formerprice,tv_countsum;
    /**
     * Quantity shown in tv_countsum; starts at 1 and is changed only by min and add.
     */
    private int num=1;
    private Button tv_lijiqianggou;
    private ImageView img_honestlevel;
    private RelativeLayout pinglun_miaosha;
    /**
     * tid comes from the launching intent and keys the server request and the detail and comment
     * screens; pinfen keeps the raw score string from the response for getstar.
     */
    private String tid,pinfen;
    HashMap<String,String> mymap=new HashMap<String,String>();
    @Override
    public void initUI() {
        setContentView(R.layout.mymiaoshadt);
        nonetLayout = (LinearLayout) findViewById(R.id.nonet);
        tv_lijiqianggou=(Button)findViewById(R.id.tv_lijiqianggou);

        // Checked once, before the request; if the request later returns nothing, the callback
        // also shows this layout.
        if (!NetUtil.CheckNetworkAvailable(this)) {
            nonetLayout.setVisibility(1);
        }
        pinglun_miaosha=(RelativeLayout)findViewById(R.id.pinglun_miaosha);

        this.setTitle("详情");
        tv_formerprice=(TextView)findViewById(R.id.tv_formerprice);


        tv_countsum=(TextView)findViewById(R.id.tv_countsum);


        myviewpager=(ViewPagerLoading)findViewById(R.id.myviewpager);
        img_honestlevel=getImageView(R.id.img_chengxinstar);

        // Read before getdate because the request and every click handler below use it.
        tid=this.getIntent().getStringExtra("tid");
        getdate();
        /*tuwen详情*/
        aq.id(R.id.tuwendt).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(getIntent(tuwen_webview.class).putExtra("gid", tid).putExtra("type","2"));
            }
        });


        pinglun_miaosha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_groupandmiaoshadt.this, Pinglunlist.class);
                intent.putExtra("id", tid);
                intent.putExtra("type", "团购");
                intent.putExtra("flag", "1");
                startActivity(intent);
            }
        });

        tv_lijiqianggou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // map1 is filled only by a successful getdate response, so a tap before that
                // passes an empty map to the dialog; the ShopNumber callback does nothing here.
                MiaoshaDialog miaoshaD = new MiaoshaDialog(Activity_groupandmiaoshadt.this,map1,new ShopNumber() {
                    @Override
                    public void number() {
                    }
                });
                miaoshaD.show(Gravity.BOTTOM);

            }
        });
    }

    //详情  点击 评论
    public void pinglun(View view) {

        // Sends type 本地服务 and no flag extra, unlike the pinglun_miaosha handler. The View
        // parameter matches the signature Android needs for click handlers named in a layout.
        startActivity(getIntent(Pinglunlist.class).putExtra("id", tid).putExtra("type", "本地服务"));

    }
    /*减1*/
    public void min(View view) {
        // The check runs before the decrement, so from 1 the count can still drop to 0; only a
        // further tap at 0 is refused with a toast.
        if (num<=0){
            this.showToatWithShort("不能再减了！");
        }else {
            num=num-1;
            tv_countsum.setText(num+"");
        }

    }
    /*加1*/
    public void add(View view) {
        // No upper bound is applied.
        num=num+1;
        tv_countsum.setText(num+"");
    }
    //加载失败刷新
    public void shuaxin(View v){
        // Running initUI again inflates the layout anew, rebinds every view and listener and sends
        // a fresh request; num and map1 keep their current values.
        initUI();
    }

    @Override
    public void regUIEvent() {

    }

    @Override
    public void undateUI(Message msg) {

    }

    /**
     * Filled in the getdate callback and handed to MiaoshaDialog; it is reused across reloads, so
     * a later response overwrites the same keys.
     */
    HashMap<String,String>map1 =new HashMap<String,String>();
    private void getdate() {
        Log.e("msgaa", "1111111");
      this.showProgressDialog("正在加载数据，请稍等",true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tid",tid );
        Log.e("msgaa",params.get("tid").toString());
        aq.ajax(APPContext.raldanexURL + "tuangou_info", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // The progress dialog is dismissed first so it closes on both the null path and
                // the data path.
                Activity_groupandmiaoshadt.this.dimissProgressDialog();
                super.callback(url, object, status);
                // A null object means AQuery got no parsable JSON, so the no-network layout is
                // shown and nothing else is filled.
                if (object == null) {
                    nonetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                Log.d("msgaa", object.toString());
                try {
                    // Only status 1 fills the page. getString throws JSONException on a missing
                    // key, which stops this block at that key and leaves the later fields and
                    // getstar unrun.
                    if(object.getString("status").equals("1")){

                        /*传递给MiaoshaDialog的数据*/
                        map1.put("title",object.getString("title"));
                        map1.put("uid", object.getString("uid"));
                        // eid and zk come from the launching intent, not from the response.
                        map1.put("eid", getIntent().getStringExtra("eid"));
                        map1.put("djg", object.getString("shop_price"));
                        map1.put("img", object.getString("img"));
                        map1.put("tid", tid);
                        map1.put("zk", getIntent().getStringExtra("zk"));//折扣


                        aq.id(R.id.tv_nowprice).text(object.getString("shop_price") + "元");
                        aq.id(R.id.tv_formerprice).text(object.getString("mark_price")+"元");
                        // The strike-through marks mark_price as the old price next to shop_price.
                        tv_formerprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        aq.id(R.id.tv_saled).text("已售"+object.getString("sale")+"件");

                        aq.id(R.id.my_pinlunsum).text(object.getString("psum"));
                        aq.id(R.id.tv_body).text(object.getString("body"));
                        aq.id(R.id.tv_shangjiainfo).text(object.getString("g_title"));
                        aq.id(R.id.tv_phonenumber).text(object.getString("g_mobile"));
                        aq.id(R.id.tv_address).text(object.getString("g_address"));
                        pinfen=object.getString("pinfen");
                        aq.id(R.id.tv_pinlunscore).text(object.getString("pinfen"));

                        JSONArray pic = object.getJSONArray("photo_list");
                        List<String> piclist = new ArrayList<String>();
                        // An empty photo_list leaves the pager untouched.
                        if(pic.length()>0){
                            for(int i=0;i<pic.length();i++){
                                piclist.add(pic.getJSONObject(i).getString("path"));
                            }
                            loadimg(myviewpager,piclist);

                        }
                        // Runs last, once pinfen has been set from this response.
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
}
