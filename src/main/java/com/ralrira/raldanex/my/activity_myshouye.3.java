package com.ralrira.raldanex.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.easemob.add.Activity.QiYe_ZhaoPin_Activity;
import com.easemob.add.yiyuan.activity.activity_daijinquan;
import com.ralrira.raldanex.activity.secondmarket.ActivitySecondIndex;
import com.ralrira.raldanex.activity.secondmarket.Activityphonedt;
import com.ralrira.raldanex.activity.secondmarket.Activityshoujilist;
import com.squareup.picasso.Picasso;
import com.raldanex.app.activity.estate.ActivityBuildingInfo;
import com.raldanex.app.activity.estate.Activity_Fangchanpublictwo;
import com.raldanex.app.activity.estate.Activity_fangchanpubliclistone;
import com.raldanex.app.activity.estate.Activity_fangchanpublicone;
import com.raldanex.app.activity.estate.Activity_fangchanpublicthreedt;
import com.raldanex.app.activity.estate.Ershoufangactivity;
import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.estate.Fangwuchuzuactivity;
import com.raldanex.app.activity.estate.Fangwuhezuactivity;
import com.raldanex.app.activity.estate.Fangwuqiugouactivity;
import com.raldanex.app.activity.estate.Fangwuqiuzuactivity;
import com.raldanex.app.activity.estate.Loupenxxin1activity;
import com.raldanex.app.activity.friendsandmarrige.MarriageResultDetailActivity;
import com.raldanex.app.activity.friendsandmarrige.activity_manwoman;
import com.raldanex.app.activity.index.GoodsListactivity;
import com.raldanex.app.activity.index.Tuangouactivity;
import com.raldanex.app.activity.index.fragment_shopdt;
import com.raldanex.app.activity.local.Activity_Pifacaigou;
import com.raldanex.app.activity.local.Activity_beautyjiaren;
import com.raldanex.app.activity.local.Activity_bendifruite;
import com.raldanex.app.activity.local.Activity_benditechan;
import com.raldanex.app.activity.local.Activity_cake;
import com.raldanex.app.activity.local.Activity_commercialdt;
import com.raldanex.app.activity.local.Activity_educationdt;
import com.raldanex.app.activity.local.Activity_fourSshop;
import com.raldanex.app.activity.local.Activity_fourSshopdt;
import com.raldanex.app.activity.local.Activity_fruitedt;
import com.raldanex.app.activity.local.Activity_localEducation;
import com.raldanex.app.activity.local.Activity_localcanyinlist;
import com.raldanex.app.activity.local.Activity_localcommerciallist;
import com.raldanex.app.activity.local.Activity_localentertainment;
import com.raldanex.app.activity.local.Activity_localentertainmentdt;
import com.raldanex.app.activity.local.Activity_localpifadt;
import com.raldanex.app.activity.local.Activity_localpubliccartwo;
import com.raldanex.app.activity.local.Activity_localvegetablelist;
import com.raldanex.app.activity.local.Activity_localweddingdt;
import com.raldanex.app.activity.local.Activity_localyiliaolist;
import com.raldanex.app.activity.local.Activity_localzhuangxiudt;
import com.raldanex.app.activity.local.Activity_muyinlist;
import com.raldanex.app.activity.local.Activity_refreshflower;
import com.raldanex.app.activity.local.Activity_refreshflowerdt;
import com.raldanex.app.activity.local.Activity_waimaidt;
import com.raldanex.app.activity.local.Activity_waimailist;
import com.raldanex.app.activity.local.Activity_weddingcelebrate;
import com.raldanex.app.activity.local.Activity_zhuangxiujiancai;
import com.raldanex.app.activity.local.Fragment_muyindt;
import com.raldanex.app.activity.pets.Activity_fish;
import com.raldanex.app.activity.pets.Activity_givepets;
import com.raldanex.app.activity.pets.Activity_petsbird;
import com.raldanex.app.activity.pets.Activity_petscatlist;
import com.raldanex.app.activity.pets.Activity_petsdogdt;
import com.raldanex.app.activity.pets.Activity_petsdoglist;
import com.raldanex.app.activity.pets.Activity_petsfood;
import com.raldanex.app.activity.pets.Activity_petsshopservice;
import com.raldanex.app.activity.pets.Activity_stone;
import com.raldanex.app.activity.recruite.Activity_jianzhidt;
import com.raldanex.app.activity.recruite.Activity_jianzhilist;
import com.raldanex.app.activity.recruite.Activity_personalqiuzhidt;
import com.raldanex.app.activity.recruite.Activity_personnalqiuzhi;
import com.raldanex.app.activity.recruite.Activity_qiyezhaopinlist;
import com.raldanex.app.activity.rentcar.Activity_rentcarilist;
import com.raldanex.app.activity.tourist.Activity_tourist;
import com.raldanex.app.activity.tourist.Activity_touristdt;
import com.raldanex.app.activity.tourist.Activity_travalhouse;
import com.raldanex.app.activiy.jiazheng.Actiivty_computerfix;
import com.raldanex.app.activiy.jiazheng.Activity_Baojie;
import com.raldanex.app.activiy.jiazheng.Activity_Baomu;
import com.raldanex.app.activiy.jiazheng.Activity_Jiadianweixiu;
import com.raldanex.app.activiy.jiazheng.Activity_banjialist;
import com.raldanex.app.activiy.jiazheng.Activity_baojiedt;
import com.raldanex.app.activiy.jiazheng.Activity_cellphonefic;
import com.raldanex.app.activiy.jiazheng.Activity_consultantservice;
import com.raldanex.app.activiy.jiazheng.Activity_ganxicloth;
import com.raldanex.app.activiy.jiazheng.Activity_gasadd;
import com.raldanex.app.activiy.jiazheng.Activity_housefix;
import com.raldanex.app.activiy.jiazheng.Activity_huishou;
import com.raldanex.app.activiy.jiazheng.Activity_kongtiaofix;
import com.raldanex.app.activiy.jiazheng.Activity_openkeylist;
import com.raldanex.app.activiy.jiazheng.Activity_shumafix;
import com.raldanex.app.activiy.jiazheng.Activity_tubefix;
import com.raldanex.app.activiy.jiazheng.Activity_waterelefix;
import com.raldanex.webview.Activity_publicwebview;

import java.util.ArrayList;

public class activity_myshouye extends MyBaseActivity{
	
	ImageView e;
	private int id;
	private ArrayList<String> list = new ArrayList<String>();

	// Binds the image and the click target: a non-"0" gid opens the detail page, "0" opens the list page
	private void panduan(ImageView v, final String img, String is_list, final String gid) {
		// Logs all three inputs before any parsing, so a bad value can still be seen in the log
		// even if a later step throws.
		Log.e("rttee", img+","+is_list+","+gid);
		// An empty image URL skips loading and leaves whatever the view already shows. Any other
		// string, including a malformed URL, goes to Picasso as is.
		if("".equals(img)) { } else {
			Picasso.with(context).load(img).into(v);
		}
		
		// A gid of exactly "0" selects the list-page branch; any other value, including an empty
		// string, selects the detail-page branch. A null gid throws here, before any listener is
		// bound.
		if(!gid.equals("0")){
			// is_list must be a base-10 integer string such as "7". Anything else, including an
			// empty string or null, makes Integer.valueOf throw. Codes outside 1..143 fall to the
			// default case and bind nothing, so an earlier listener on the view stays in place.
			switch(Integer.valueOf(is_list)) {
			case 1:
				// setOnClickListener replaces any listener set before, so calling panduan twice on
				// the same view keeps only the last binding. gid is final so each anonymous
				// listener can capture it and read it at click time.
				v.setOnClickListener(new OnClickListener() {
					// Codes 1 to 6 and 8 all open the same detail screen under the key "bid". Only
					// the code decides the target here, not anything in the image or gid.
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 2:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 3:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 4:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 5:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 6:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 7:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 7 is the only code from 1 to 9 that opens a different detail
						// screen. It still passes the id under "bid".
						Intent intent = new Intent(activity_myshouye.this, Activity_refreshflowerdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 8:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waimaidt.class).putExtra("bid", gid));
					}
				});
				break;
			case 9:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 9 opens its own detail screen and also uses the key "bid".
						Intent intent = new Intent(activity_myshouye.this, Activity_fruitedt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 10:
				aq.id(id).clicked(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_fourSshopdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 11:
				v.setOnClickListener(new OnClickListener() {
					// Codes 11 to 19 are identical in both branches: they ignore gid and always
					// open a list or web screen. A non-zero gid for these codes therefore has no
					// effect.
					@Override
					public void onClick(View v) {
						// The "fenlei" value is read by the target screen as its category filter,
						// so it must match the spelling that screen expects.
						startActivity(new Intent(activity_myshouye.this,Activityshoujilist.class).putExtra("fenlei", "汽车"));
					}
				});
				break;
			case 12:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 // Codes 12 to 16, 18 and 19 share one screen. Only the "title" extra
						 // differs, and it is the sole thing that tells the screen which category
						 // to show.
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车美容");
						 startActivity(intent);
					}
				});
				break;
			case 13:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车修理");
						 startActivity(intent);
					}
				});
				break;
			case 14:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "租车");
						 startActivity(intent);
					}
				});
				break;
			case 15:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车业务");
						  startActivity(intent);
					}
				});
				break;
			case 16:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车救援");
						  startActivity(intent);
					}
				});
				break;
			case 17:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  // Code 17 opens a fixed web page with a fixed title and does not use
						  // gid.
						  Intent intent = new Intent(activity_myshouye.this,Activity_publicwebview.class);
						  intent.putExtra("url", "http://www.7940.com/anqing");
						  intent.putExtra("title", "违章查询");
						  startActivity(intent);
					}
				});
				break;
			case 18:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "代驾");
						  startActivity(intent);
					}
				});
				break;
			case 19:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "驾校");
						  startActivity(intent);
					}
				});
				break;
				
			case 20:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 20 passes the id under "hid" rather than "bid". It also sends a
						// constant "pingfen" of "5", so the target always receives the same value
						// whatever the item.
						Intent intent = new Intent(activity_myshouye.this,Activity_localweddingdt.class);
						intent.putExtra("hid",gid );
						intent.putExtra("pingfen", "5");
						startActivity(intent);
					}
				});
				break;
			
			case 21:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  // Codes 21, 23 to 28, 63 to 67 and 139 to 143 all open this same detail
						  // screen with "bid".
						  Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						  intent.putExtra("bid", gid);
						  startActivity(intent);
					}
				});
				break;
				
			case 22:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 22 and 49 add "type" = "本地服务" to the waimaidt detail. The other
						// codes that open that screen send no "type" extra.
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "本地服务");
						startActivity(intent);
					}
				});
				break;
				
			case 23:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
				
			case 24:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
				
			case 25:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 26:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 27:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 28:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 29:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 29 opens the education detail screen, keyed by "bid".
						Intent intent = new Intent(activity_myshouye.this,Activity_educationdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 30:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 30 opens the decoration detail screen, keyed by "bid".
						Intent intent = new Intent(activity_myshouye.this,Activity_localzhuangxiudt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				
				break;
			case 31:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 31 to 38 open the waimaidt detail with only "bid" and no "type"
						// extra.
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 32:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 33:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 34:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 35:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 36:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 37:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 38:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 39:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 39 to 47 all open the same detail screen with "bid". Their
						// list-page counterparts differ by category.
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 40:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 41:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 42:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 43:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 44:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 45:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 46:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 47:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Fragment_muyindt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 48:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 48 and 50 send "flage" = "1" together with "bid". The target may
						// rely on that flag, so keep it in step if the screen changes.
						Intent intent = new Intent(activity_myshouye.this, Activity_localpifadt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			case 49:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_waimaidt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "本地服务");
						startActivity(intent);
					}
				});
				break;
			
			case 50:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_localpifadt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			case 51:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 51 to 62 open the goods detail screen. Unlike most detail screens,
						// this one takes the id under "gid", not "bid".
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				
				break;
			case 52:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 53:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 54:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 55:
				aq.id(id).clicked(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 56:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 57:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 58:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 59:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;

			case 60:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 61:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 62:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, fragment_shopdt.class);
						intent.putExtra("gid", gid);
						startActivity(intent);
					}
				});
				break;
			case 63:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 64:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 65:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 66:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 67:
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			
			case 68 :
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Code 68 starts its screen through startActivityByIntent instead of
						// startActivity, and passes the id under "lid" with a fixed title.
						Intent intent = new Intent(activity_myshouye.this, Loupenxxin1activity.class);
						intent.putExtra("lid", gid);
						intent.putExtra("name", "楼盘详情");
						startActivityByIntent(intent);
					}
				});
				break;
			case 69 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 69 keys the id as "fid".
						Intent intent = new Intent(activity_myshouye.this,Ershoufangxxi.class);
						intent.putExtra("fid", gid);
						startActivity(intent);
					}
				});
				break;
			case 70 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 70 and 71 share a screen keyed by "cid". Both send the same
						// generic title, so the target cannot tell them apart from the extras
						// alone.
						Intent intent = new Intent(activity_myshouye.this,Activity_Fangchanpublictwo.class);
						intent.putExtra("cid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 71 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Fangchanpublictwo.class);
						intent.putExtra("cid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 72 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 72 and 73 share a screen keyed by "fid". Only the title differs,
						// and that title is the sole signal of which kind of entry is shown.
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicone.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "求租详情");
						startActivity(intent);
					}
				});
				break;
			case 73 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicone.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "求购详情");
						startActivity(intent);
					}
				});
				break;
			case 74 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 74 to 78 all open the same screen with identical extras. Nothing
						// in the extras distinguishes them besides the id itself.
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 75 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 76 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 77 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 78 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_fangchanpublicthreedt.class);
						intent.putExtra("fid", gid);
						intent.putExtra("title", "详情");
						startActivity(intent);
					}
				});
				break;
			case 79 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 79 to 94 all open this detail screen keyed by "jid", whatever
						// their list-page category.
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 80 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 81 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 82 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 83 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 84 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 85 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 86 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 87 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 88 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 89 :
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 90 :
				aq.id(id).clicked(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 91 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 92 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 93 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 94 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_baojiedt.class);
						intent.putExtra("jid", gid);
						startActivity(intent);
					}
				});
				break;
			case 95 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 95 and 96 send the category under the key "feilei", while the
						// matching list-page codes use "fenlei". The key here must match what the
						// detail screen reads.
						startActivity(new Intent(activity_myshouye.this,Activity_personalqiuzhidt.class).putExtra("feilei", "个人求职").putExtra("jid", gid));
					}
				});
				break;
			case 96 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activity_personalqiuzhidt.class).putExtra("feilei", "兼职招聘").putExtra("jid", gid));
					}
				});
				break;
			case 97 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 97 to 99 open the part-time detail screen keyed by "zid".
						Intent intent=new Intent(activity_myshouye.this,Activity_jianzhidt.class).putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			case 98 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activity_jianzhidt.class).putExtra("zid", gid));
					}
				});
				break;
			case 99 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_jianzhidt.class).putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			case 100 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 100 keys the id as "eid".
						startActivity(new Intent(activity_myshouye.this,Activityphonedt.class).putExtra("eid", gid));
					}
				});
				break;
			case 101 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 101 ignores gid and opens the same list in both branches, with
						// "flage" = "1".
						Intent intent=new Intent(activity_myshouye.this,Activity_rentcarilist.class).putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			case 102 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 102 and 103 share a detail screen keyed by "zid".
						Intent intent=new Intent(activity_myshouye.this,MarriageResultDetailActivity.class);
						intent.putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			case 103 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,MarriageResultDetailActivity.class);
						intent.putExtra("zid", gid);
						startActivity(intent);
					}
				});
				break;
			case 104 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 104 to 127 all open this one screen. The "type" string is the only
						// thing telling it the category, so its text must match what that screen
						// expects.
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "投资担保");
						startActivity(intent);
					}
				});
				break;
			case 105 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "租赁");
						startActivity(intent);
					}
				});
				break;
			case 106 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "公司注册");
						startActivity(intent);
					}
				});
				break;
			case 107 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "货运物流");
						startActivity(intent);
					}
				});
				break;
			case 108 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "代办签证");
						startActivity(intent);
					}
				});
				break;
			case 109 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						// The "type" text here differs from the "commercialtype" text that
						// list-page code 109 sends, so the two screens receive different category
						// strings for the same code.
						intent.putExtra("type", "网路布线");
						startActivity(intent);
					}
				});
				break;
			case 110 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "快递");
						startActivity(intent);
					}
				});
				break;
			case 111 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "印刷包装");
						startActivity(intent);
					}
				});
				break;
			case 112 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "咨询中介");
						startActivity(intent);
					}
				});
				break;
			case 113 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "网站建设");
						startActivity(intent);
					}
				});
				break;
			case 114 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "制卡");
						startActivity(intent);
					}
				});
				break;
			case 115 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "广告传媒");
						startActivity(intent);
					}
				});
				break;
			case 116 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "设计策划");
						startActivity(intent);
					}
				});
				break;
			case 117 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "保险");
						startActivity(intent);
					}
				});
				break;
			case 118 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "喷绘招牌");
						startActivity(intent);
					}
				});
				break;
			case 119 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "财务会计");
						startActivity(intent);
					}
				});
				break;
			case 120 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "办公维修");
						startActivity(intent);
					}
				});
				break;
			case 121 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "展会服务");
						startActivity(intent);
					}
				});
				break;
			case 122 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "起名/风水");
						startActivity(intent);
					}
				});
				break;
			case 123 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "商标专利");
						startActivity(intent);
					}
				});
				break;
			case 124 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "翻译速记");
						startActivity(intent);
					}
				});
				break;
			case 125 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "建筑维修");
						startActivity(intent);
					}
				});
				break;
			case 126 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this,Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "运货专线");
						startActivity(intent);
					}
				});
				break;
				
			case 127 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_commercialdt.class);
						intent.putExtra("bid", gid);
						intent.putExtra("type", "法律");
						startActivity(intent);
					}
				});
				break;
			case 128 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 128 and 130 both open travalhouse keyed by "eid". Code 128 builds
						// its intent through the getIntent(Class) helper instead of the Intent
						// constructor.
						startActivity(getIntent(Activity_travalhouse.class).putExtra("eid", gid));
					}
				});
				break;
			case 129 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_touristdt.class);
						intent.putExtra("bid", gid);
						// Code 129 opens the tourist detail screen keyed by "bid".
						startActivity(intent);
					}
				});
				break;
			case 130 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_travalhouse.class);
						intent.putExtra("eid", gid);
						startActivity(intent);
					}
				});
				break;
			case 131 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 131 to 138 share one pet detail screen keyed by "cid", with a
						// fixed title.
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 132 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 133 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 134 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 135 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			
			case 136 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 137 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
				
			case 138 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_petsdogdt.class);
						intent.putExtra("title", "详情页面");
						intent.putExtra("cid", gid);
						startActivity(intent);
					}
				});
				break;
			case 139 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 140 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 141 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 142 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			case 143 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_localentertainmentdt.class);
						intent.putExtra("bid", gid);
						startActivity(intent);
					}
				});
				break;
			default:
				break;
			}
		
		} else {
			// This is the list branch, reached only when gid is exactly "0". Every screen here
			// opens without an item id, and codes outside 1..140 bind nothing.
			switch(Integer.valueOf(is_list)) {
			case 1:
				 v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 // Codes 1 to 6 open the same list screen. "title_type" is fixed, and
						 // "type" selects the food category.
						 intent.putExtra("title_type","商家").putExtra("type", "快餐");
						 startActivity(intent);
					}
				});
				break;
				
			case 2:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "面食");
						 startActivity(intent);
					}
				});
				break;
			case 3:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "小吃");
						 startActivity(intent);
					}
				});
				break;
			case 4:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "奶茶");
						 startActivity(intent);
					}
				});
				break;
			case 5:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "夜宵");
						 startActivity(intent);
					}
				});
				break;
			case 6:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_waimailist.class);
						 intent.putExtra("title_type","商家").putExtra("type", "其他");
						 startActivity(intent);
					}
				});
				break;
			case 7:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_refreshflower.class);
						 startActivity(intent);
					}
				});
				break;
			case 8:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_cake.class);
						 startActivity(intent);
					}
				});
				break;
			case 9:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this, Activity_bendifruite.class);
						 startActivity(intent);
					}
				});
				break;
			case 10:
				v.setOnClickListener(new OnClickListener (){

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this, Activity_fourSshop.class).putExtra("title","4s店");
						startActivity(intent);
					}
				});
				break;
			case 11:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity_myshouye.this,Activityshoujilist.class).putExtra("fenlei", "汽车"));
					}
				});
				break;
			case 12:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车美容");
						 startActivity(intent);
					}
				});
				break;
			case 13:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "汽车修理");
						 startActivity(intent);
					}
				});
				break;
			case 14:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						 intent.putExtra("title", "租车");
						 startActivity(intent);
					}
				});
				break;
			case 15:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车业务");
						  startActivity(intent);
					}
				});
				break;
			case 16:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "汽车救援");
						  startActivity(intent);
					}
				});
				break;
			case 17:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_publicwebview.class);
						  intent.putExtra("url", "http://www.7940.com/anqing");
						  intent.putExtra("title", "违章查询");
						  startActivity(intent);
					}
				});
				break;
			case 18:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "代驾");
						  startActivity(intent);
					}
				});
				break;
			case 19:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localpubliccartwo.class);
						  intent.putExtra("title", "驾校");
						  startActivity(intent);
					}
				});
				break;
				
			case 20:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_weddingcelebrate.class);
						startActivity(intent);
					}
				});
				break;
			
			case 21:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent intent = new Intent(activity_myshouye.this,Activity_localentertainment.class);
						  startActivity(intent);
					}
				});
				break;
				
			case 22:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_beautyjiaren.class);
						startActivity(intent);
					}
				});
				break;
			case 23:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 23 to 28 build the intent from the application context rather than
						// from this activity.
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						// The "fenlei" value selects the restaurant category on the list screen.
						intent.putExtra("fenlei", "土菜馆");
						startActivity(intent);
					}
				});
				break;
				
			case 24:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "酒店");
						startActivity(intent);
					}
				});
				break;
				
			case 25:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "农家乐");
						startActivity(intent);
					}
				});
				break;
			case 26:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "休闲餐厅");
						startActivity(intent);
					}
				});
				break;
			case 27:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "夜宵排档");
						startActivity(intent);
					}
				});
				break;
			case 28:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localcanyinlist.class);
						intent.putExtra("fenlei", "上门烧饭");
						startActivity(intent);
					}
				});
				break;
			case 29:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localEducation.class));
					}
				});
				break;
			case 30:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_zhuangxiujiancai.class));
					}
				});
				
				break;
			case 31:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 31 to 38 share one list screen, and "fenlei" selects the produce
						// category. Code 38 sends "其他", the same text as list code 6, but to a
						// different screen.
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "蔬菜");
						startActivity(intent);
					}
				});
				break;
			case 32:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "肉禽");
						startActivity(intent);
					}
				});
				break;
			case 33:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "水产");
						startActivity(intent);
					}
				});
				break;
			case 34:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "熟食");
						startActivity(intent);
					}
				});
				break;
			case 35:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "粮油");
						startActivity(intent);
					}
				});
				break;
			case 36:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "辅料");
						startActivity(intent);
					}
				});
				break;
			case 37:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "干货");
						startActivity(intent);
					}
				});
				break;
			case 38:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),Activity_localvegetablelist.class);
						intent.putExtra("fenlei", "其他");
						startActivity(intent);
					}
				});
				break;
			case 39:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 39 to 47 send a top-level "type1" plus sub-tabs
						// "strrb1".."strrbN". "count" must equal N: for example, count "5" goes
						// with strrb1 to strrb5, and count "4" goes with strrb1 to strrb4.
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="奶粉";
						String count="5";
						String strrb1="1段";
						String strrb2="2段";
						String strrb3="3段";
						String strrb4="成人";
						String strrb5="功能性";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						intent.putExtra("strrb5", strrb5);
						startActivity(intent);
					}
				});
				break;
			case 40:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="用品";
						String count="5";
						String strrb1="奶瓶";
						String strrb2="餐具";
						String strrb3="水杯";
						String strrb4="辅助用品";
						String strrb5="母婴家电";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						intent.putExtra("strrb5", strrb5);
						startActivity(intent);
					}
				});
				break;
			case 41:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="童车童床";
						String count="5";
						String strrb1="推车";
						String strrb2="学步车";
						String strrb3="餐椅";
						String strrb4="童车";
						// strrb4 and strrb5 carry the same text here, so the list screen receives
						// two identically labelled sub-tabs.
						String strrb5="童车";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						intent.putExtra("strrb5", strrb5);
						startActivity(intent);
					}
				});
				break;
			case 42:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="洗护";
						// count is "4" and only strrb1 to strrb4 are set, so strrb5 is absent from
						// this intent.
						String count="4";
						String strrb1="护肤";
						String strrb2="防效虫";
						String strrb3="衣物清洁";
						String strrb4="洗发沐浴";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("count", count);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
			case 43:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="纸品";
						String count="4";
						String strrb1="尿片";
						String strrb2="尿裤";
						String strrb3="纸巾";
						String strrb4="拉拉裤";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("count", count);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
			case 44:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="妈妈专区";
						String count="4";
						String strrb1="用品";
						String strrb2="护肤";
						String strrb3="营养品";
						String strrb4="孕妇装";
						intent.putExtra("type1", type1);
						intent.putExtra("count", count);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
			case 45:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="童装童鞋";
						// count is "3" to match the three sub-tab extras set below.
						String count="3";
						String strrb1="婴幼儿内衣";
						String strrb2="婴幼儿外出服";
						String strrb3="鞋";
						intent.putExtra("type1", type1);
						intent.putExtra("count", count);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						startActivity(intent);
					}
				});
				break;
			case 46:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="玩具";
						String count="3";
						String strrb1="早教";
						String strrb2="益智";
						String strrb3="玩具";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("count", count);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						startActivity(intent);
					}
				});
				break;
			case 47:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_muyinlist.class);
						String type1="辅食";
						String count="4";
						// This value includes a trailing tab character, and it reaches the list
						// screen exactly as written.
						String strrb1="米粉\t";
						String strrb2="清火";
						String strrb3="辅食";
						String strrb4="其它";
						intent.putExtra("type1", type1);
						intent.putExtra("strrb1", strrb1);
						intent.putExtra("count", count);
						intent.putExtra("strrb2", strrb2);
						intent.putExtra("strrb3", strrb3);
						intent.putExtra("strrb4", strrb4);
						startActivity(intent);
					}
				});
				break;
				
			case 48:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_benditechan.class));
					}
				});
				break;
				
			case 49:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localyiliaolist.class));
					}
				});
				break;
			case 50:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_Pifacaigou.class));
					}
				});
				break;
			case 51:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 51 to 59 pass a fixed category id as "cid" alongside the title.
						// Each cid must stay paired with its title.
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "个护化妆").putExtra("cid", "26"));
					}
				});
				break;
			case 52:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "营养保健").putExtra("cid", "49"));
					}
				});
				break;
			case 53:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "电子产品").putExtra("cid", "173"));
					}
				});
				break;
			case 54:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "进口零食").putExtra("cid", "52"));
					}
				});
				break;
			case 55:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "清洁用品").putExtra("cid", "60"));
					}
				});
				break;
				
			case 56:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "水具酒具").putExtra("cid", "75"));
					}
				});
				break;
			case 57:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "医药保健").putExtra("cid", "77"));
					}
				});
				break;
			case 58:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "成人用品").putExtra("cid", "102"));
					}
				});
				break;
				
			case 59:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(GoodsListactivity.class).putExtra("title", "婴幼奶粉").putExtra("cid", "131"));
					}
				});
				break;
			case 60:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 60 to 67 open the same screen and pass "type" values "1" to "8" in
						// order, so list code n sends type n-59. For example, code 62 sends "3".
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "1"));
					}
				});
				break;
			case 61:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "2"));
					}
				});
				break;
			case 62:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "3"));
					}
				});
				break;
			case 63:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "4"));
					}
				});
				break;
				
			case 64:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "5"));
					}
				});
				break;
				
			case 65:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "6"));
					}
				});
				break;
				
			case 66:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "7"));
					}
				});
				break;
				
			case 67:
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Tuangouactivity.class).putExtra("type", "8"));
					}
				});
				break;
			case 68 :
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(getIntent(ActivityBuildingInfo.class));
					}
				});
				break;
			case 69 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Ershoufangactivity.class));
					}
				});
				break;
			case 70 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuhezuactivity.class));
					}
				});
				break;
			case 71 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuchuzuactivity.class));
					}
				});
				break;
			case 72 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuqiuzuactivity.class));
					}
				});
				break;
			case 73 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Fangwuqiugouactivity.class));
					}
				});
				break;
			case 74 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "店面转租"));
					}
				});
				break;
			case 75 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "店面出售"));
					}
				});
				break;
			case 76 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "厂房仓库"));
					}
				});
				break;
			case 77 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "写字楼办公"));
					}
				});
				break;
			case 78 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fangchanpubliclistone.class).putExtra("title", "中介房产"));
					}
				});
				break;
			case 79 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_banjialist.class);
						startActivity(intent);
					}
				});
				break;
			case 80 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Baomu.class);
						startActivity(intent);
					}
				});
				break;
			case 81 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Baojie.class);
						startActivity(intent);
					}
				});
				break;
			case 82 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_Jiadianweixiu.class);
						startActivity(intent);
					}
				});
				break;
			case 83 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_openkeylist.class);
						startActivity(intent);
					}
				});
				break;
			case 84 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_huishou.class);
						startActivity(intent);
					}
				});
				break;
			case 85 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Actiivty_computerfix.class);
						startActivity(intent);
					}
				});
				break;
			case 86 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity_myshouye.this,Activity_tubefix.class);
						startActivity(intent);
					}
				});
				break;
			case 87 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_waterelefix.class));
					}
				});
				break;
			case 88 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_housefix.class));
					}
				});
				break;
			case 89 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_kongtiaofix.class));
					}
				});
				break;
			case 90 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_cellphonefic.class));
					}
				});
				break;
			case 91 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_shumafix.class));
					}
				});
				break;
			case 92 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_consultantservice.class));
					}
				});
				break;
			case 93 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_gasadd.class));
					}
				});
				break;
			case 94 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_ganxicloth.class));
					}
				});
				break;
			case 95 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 95 sends "fenlei" together with "flage" = "1", while code 96 opens
						// a different screen with only "fenlei".
						startActivity(getIntent(Activity_qiyezhaopinlist.class).putExtra("fenlei", "个人求职").putExtra("flage", "1"));
					}
				});
				break;
			case 96 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "兼职招聘"));
					}
				});
				break;
			case 97 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(QiYe_ZhaoPin_Activity.class).putExtra("fenlei", "企业招聘"));
					}
				});
				break;
			case 98 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 98 sends the same text under both "feilei" and "type".
						startActivity(getIntent(Activity_jianzhilist.class).putExtra("feilei", "临时工").putExtra("type", "临时工"));
					}
				});
				break;
			case 99 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_personnalqiuzhi.class).putExtra("fenlei", "应聘"));
					}
				});
				break;
			case 100 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, ActivitySecondIndex.class);
						startActivity(intent);
					}
				});
				break;
			case 101 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, Activity_rentcarilist.class).putExtra("flage", "1");
						startActivity(intent);
					}
				});
				break;
			case 102 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 102 and 103 open the same screen. The "type" value selects which
						// listing to show.
						startActivity(getIntent(activity_manwoman.class).putExtra("type", "女"));
					}
				});
				break;
			case 103 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(activity_manwoman.class).putExtra("type", "男"));
					}
				});
				break;
			case 104 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Codes 104 to 127 share one list screen. The category is sent under
						// "commercialtype", not "type" as on the detail side.
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "投资担保"));
					}
				});
				break;
			case 105 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "租赁"));
					}
				});
				break;
			case 106 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "公司注册"));
					}
				});
				break;
			case 107 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "货运物流"));
					}
				});
				break;
			case 108 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "代办签证"));
					}
				});
				break;
			case 109 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "网络布线"));
					}
				});
				break;
			case 110 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "快递"));
					}
				});
				break;
			case 111 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "印刷包装"));
					}
				});
				break;
			case 112 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "咨询中介"));
					}
				});
				break;
			case 113 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "网站建设"));
					}
				});
				break;
			case 114 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "制卡"));
					}
				});
				break;
			case 115 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "广告传媒"));
					}
				});
				break;
			case 116 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "设计策划"));
					}
				});
				break;
			case 117 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "保险"));
					}
				});
				break;
			case 118 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "喷绘招牌"));
					}
				});
				break;
			case 119 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "财务会计"));
					}
				});
				break;
			case 120 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "办公维修"));
					}
				});
				break;
			case 121 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "展会服务"));
					}
				});
				break;
			case 122 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "起名/风水"));
					}
				});
				break;
			case 123 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "商标专利"));
					}
				});
				break;
			case 124 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "翻译速记"));
					}
				});
				break;
			case 125 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "建筑维修"));
					}
				});
				break;
			case 126 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "运货专线"));
					}
				});
				break;
			case 127 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_localcommerciallist.class).putExtra("commercialtype", "法律"));
					}
				});
				break;
			case 128 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(activity_myshouye.this, activity_businfor.class);
						startActivity(intent);
					}
				});
				break;
			case 129 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_tourist.class));
					}
				});
				break;
			case 130 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Code 130 opens the same screen as 129 and differs only by the added
						// "type" = "1".
						startActivity(getIntent(Activity_tourist.class).putExtra("type","1"));
					}
				});
				break;
			case 131 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_petsdoglist.class));
					}
				});
				break;
			case 132 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_petscatlist.class));
					}
				});
				break;
			case 133 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_petsbird.class));
					}
				});
				break;
			case 134 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_fish.class));
					}
				});
				break;
			
			case 135 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(getIntent(Activity_stone.class));
					}
				});
				break;
			case 136 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					startActivity(getIntent(Activity_petsfood.class));
					}
				});
				break;
			case 137 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					startActivity(getIntent(Activity_petsshopservice.class));
					}
				});
				break;
			case 138 :
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					startActivity(getIntent(Activity_givepets.class));
					}
				});
				break;
				
			case 139 :
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Code 139 passes this activity's list field as a Serializable extra. The
						// field is read when the click happens, so it carries whatever the list
						// holds at that moment.
						Intent intent=new Intent(activity_myshouye.this, bussniss_newactivity.class);
						Bundle bundle=new Bundle();
						// ArrayList<String> is Serializable, which is what lets it travel in the
						// Bundle. Any change to the field's type must stay Serializable.
						bundle.putSerializable("list", list);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				break;
			case 140 : 
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(getIntent(activity_daijinquan.class));
					}
				});
				break;
			default:
				break;
			}
		}
		
	}
}
