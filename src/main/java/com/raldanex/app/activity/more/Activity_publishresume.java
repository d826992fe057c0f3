/*
 * Collects a job resume through text fields, drop-down popups and a job-type radio group, checks
 * it in FaBu and posts it with SendData. initUI loads the layout and calls initui, which fills
 * three string lists and wires the district, experience and salary fields to showpop and the sex
 * field to showpopupsex. The popups write the chosen value straight into the tapped TextView, and
 * the radio group stores its choice in type. FaBu and SendData therefore read every value back
 * from the views and that field at submit time. All popups share the single sharepop field, which
 * holds the one most recently opened.
 */
package com.raldanex.app.activity.more;

import android.content.SharedPreferences;
import android.graphics.drawable.PaintDrawable;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.adapter.CommantsAd;
import com.raldanex.app.adapter.PublicViewholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布简历
 */
public class Activity_publishresume extends MyBaseActivity implements View.OnClickListener {
	private int MAX = 8;
	private PopupWindow sharepop;
	private static final int GET_PHOTO_CODE = 100;
	private TextView edt_publish_sex_hint;
	private EditText edt_publish_username_hint;
	private EditText edt_publish_age_hint;
	private TextView edt_district;
	private TextView edt_workexperience;
	private TextView edt_hopesalery;
	private EditText edt_hopework;
	private EditText edt_positionname;
	private EditText edt_positiontitle;
	private RadioGroup rdg;
	/**
	 * Job-type label set by the radio group listener. It stays null until a radio button is
	 * checked, and FaBu refuses to send while it is null.
	 */
	private String type;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.resumepublish);
		TextView tv=(TextView) findViewById(R.id.tv_title);
		tv.setText("发布简历");
		tv.setOnClickListener(this);
		((ImageView) findViewById(R.id.img_search)).setVisibility(View.GONE);
		initui();
		
	}
	/**
	 * Option lists for the popups, built once by adddatatopop from initui; each tap listener hands
	 * one of them to showpop.
	 */
	ArrayList<String> district;
	ArrayList<String> salery;
	ArrayList<String> experience;
	

	/**
	 * Fills the three popup lists. It must run before any of the fields is tapped, since the
	 * listeners pass these lists to the adapter as they are.
	 */
	private void adddatatopop() {
		district = new ArrayList<String>();
		salery = new ArrayList<String>();
		experience = new ArrayList<String>();

		// The district names sit inside the loop body, so each of the six passes appends the same
		// 23 entries again, giving 138 rows.
		for (int i = 0; i < 6; i++) {
			district.add("天堂镇");
			district.add("五河镇");
			district.add("姚河镇");
			district.add("响肠镇");
			district.add("温泉镇");
			district.add("来榜镇");
			district.add("白帽镇");
			district.add("店前镇");
			district.add("冶溪镇");
			district.add("菖蒲镇");
			district.add("魏岭");
			district.add("石关乡");
			district.add("河图镇");
			district.add("青天乡");
			district.add("和平乡");
			district.add("头陀镇");
			district.add("主簿镇");
			district.add("田头乡");
			district.add("包家乡");
			district.add("中关乡");
			district.add("毛尖山乡");
			district.add("莲云乡");
			district.add("古坊乡");
		}
		salery.add("5000-8000");
		salery.add("8000-10000");
		salery.add("10000-20000");
		salery.add("20000以上");
		experience.add("一年以上");
		experience.add("两年以上");
		experience.add("三年以上");
		experience.add("四年以上");
	}

	/**
	 * Binds the option fields and sets their listeners. The other inputs are not kept here; FaBu
	 * and SendData look them up again by id.
	 */
	private void initui() {
		edt_publish_username_hint = getEditText(R.id.edt_publish_username_hint);
		edt_publish_sex_hint = getTextView(R.id.edt_publish_sex_hint);
		edt_district = getTextView(R.id.edt_district);
		edt_workexperience = getTextView(R.id.edt_workexperience);
		adddatatopop();
		// Tapping district, experience or salary opens a list popup under the tapped view, and the
		// chosen entry replaces that view's text.
		edt_district.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showpop(v, district);
			}

		});
		edt_publish_sex_hint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showpopupsex(v);
			}

		});
		edt_workexperience.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showpop(v, experience);
			}

		});

		edt_hopesalery = getTextView(R.id.edt_hopesalery);
		edt_hopesalery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showpop(v, salery);
			}
		});
		rdg=getRadioGroup(R.id.jobtype);
		rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_fulltimejob:
					type="全职";
					break;
				case R.id.radio_parttimejob:
					type="兼职";
					break;
				case R.id.radio_temproraryjob:
					type="临时工";
					break;

				// Any other checked id leaves type as it was.
				default:
					break;
				}
				
			}
		});
	}


	
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void regUIEvent() {

	}

	/**
	 * Validates in a fixed order and shows the first missing item as a short toast, calling
	 * SendData only when all checks pass. Name, sex, age and title are checked first. The
	 * remaining fields are checked only inside the branch for a non-empty title that
	 * TextUtil.isMobileNumber rejects.
	 */
	public void FaBu(View v) {
		if (checkEditContentIsNull(getEditText(R.id.edt_publish_username_hint))) {
			showToatWithShort("请输入姓名！");
			return;
		} else if (TextUtil.checkIsEmpty(getTextView(
				R.id.edt_publish_sex_hint).getText().toString())) {
			showToatWithShort("请输入性别！");
			return;
		} else if (checkEditContentIsNull(getEditText(R.id.edt_publish_age_hint))) {
			showToatWithShort("请输入年龄！");
			return;
		} else if (checkEditContentIsNull(getEditText(R.id.edt_positiontitle))) {
			showToatWithShort("请输入标题！");
			return;
		} else if (!checkEditContentIsNull(getEditText(R.id.edt_positiontitle))
				&& !TextUtil.isMobileNumber(getEditText(R.id.edt_positiontitle)
						.getText().toString())) {
			if (TextUtil.checkIsEmpty(getTextView(R.id.edt_workexperience)
					.getText().toString())) {
				showToatWithShort("请输入工作经验！");
				return;
			} else if (checkEditContentIsNull(getEditText(R.id.edt_positionname))) {
				showToatWithShort("请输入职位名称！");
				return;
			}else if (checkEditContentIsNull(getEditText(R.id.edt_hopework))) {
				showToatWithShort("请输入期望工作！");
				return;
			} else if (TextUtil
					.checkIsEmpty(getTextView(R.id.edt_hopesalery).getText().toString())) {
				showToatWithShort("请输入期望工资！");
				return;
			} else if (checkEditContentIsNull(getEditText(R.id.edt_personalintrodution))) {
				showToatWithShort("请输入个人简介！");
				return;
			} else if (type == null) {
				showToatWithShort("请选择工作类型！");
				return;
			}else{
				Map<String, String> map = new HashMap<String, String>();
				SendData();
			}
		} else {
			showToatWithShort("请输入标题！");
			return;
		}

	}

	/**
	 * Sends the resume to add_job. The uid comes from the "gds_raldanex" preferences and is an empty
	 * string when none is stored. The phone field is sent without any check in FaBu.
	 */
	public void SendData() {
		// The progress dialog opened here is closed first thing in the callback, whatever the
		// response.
		showProgressDialog("正在发布。。。", true);
		Map<String, String> map=new HashMap<String, String>();
		SharedPreferences pf=getSharedPreferences("gds_raldanex", MODE_PRIVATE);
		map.put("uid", pf.getString("uid", ""));
		map.put("name", getEditTextString(getEditText(R.id.edt_publish_username_hint)));
		map.put("sex", getTextView(R.id.edt_publish_sex_hint).getText()
				.toString());
		map.put("age", getEditTextString(getEditText(R.id.edt_publish_age_hint)));
		map.put("city", getTextView(R.id.edt_district).getText().toString());
		map.put("phone", getEditTextString(getEditText(R.id.edt_phonenumber)));
		map.put("suffer", getTextView(R.id.edt_workexperience).getText()
				.toString());
		
		map.put("pay", getTextView(R.id.edt_hopesalery).getText().toString());
		map.put("resume", getEditText(R.id.edt_personalintrodution).getText().toString());
		map.put("type", type);
		map.put("work", (getEditText(R.id.edt_hopework).getText().toString()));
		map.put("title", (getEditText(R.id.edt_positiontitle).getText().toString()));
		map.put("fenlei", (getEditText(R.id.edt_positionname).getText().toString()));
		LogInfo("map", map.toString());
		// The callback splits three cases. An HTTP code other than 200 gives the no-response
		// toast. Otherwise a "status" of "1" shows success and closes the screen. A null body or
		// any other status, including a missing key since optString then gives an empty string,
		// shows the failure toast and leaves the form as it was.
		aq.ajax(APPContext.raldanexURL + "add_job", map, JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json, AjaxStatus status) {
						dimissProgressDialog();
						LogInfo("json", String.valueOf(json));
						if(status.getCode()!=200){
							showToatWithShort("服务器无响应");
						}else{
							if(json != null && json.optString("status").equals("1")){
								showToatWithShort("发布成功！");
								finish();
							}else{
								showToatWithShort("发布失败，请重试！");
							}
						}
					}
				});

	}

	@SuppressWarnings("deprecation")
	private void showpop(View v, final ArrayList<String> listString) {
		View view = getLayoutInflater().inflate(R.layout.listdistricti, null);
		DisplayMetrics mymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mymetrics);
		ListView listdistrict = (ListView) view.findViewById(R.id.list_district);
		sharepop = new PopupWindow(view,v.getWidth(), LayoutParams.WRAP_CONTENT, true);
		sharepop.setOutsideTouchable(true);
		sharepop.setTouchable(true);
		sharepop.setFocusable(true);
		sharepop.setBackgroundDrawable(new PaintDrawable());
		sharepop.showAsDropDown(v);
		sharepop.setAnimationStyle(R.style.PopupAnimation1);
		v.setFocusableInTouchMode(true);
		// The back-key listener reads sharepop at press time, so it dismisses whichever popup was
		// opened last. It returns false, so the key event is not consumed and still goes on to
		// other handling.
		v.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (sharepop.isShowing())) {
					if (sharepop != null) {
						sharepop.dismiss();
					}
				}
				return false;
			}
		});
		// Each row shows one string from the list handed in by the caller.
		listdistrict.setAdapter(new CommantsAd<String>(this, R.layout.districtitem, listString
				) {
			@Override
			public void convert(PublicViewholder holdehelper, String item) {
				holdehelper.text(R.id.tv_districtitem, item);
				
			}
		});
		listdistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter item is the list string itself, which becomes the anchor's text.
				String map = (String) parent.getItemAtPosition(position);
				TextView tv = (TextView) v;
				tv.setText(map);
				sharepop.dismiss();
			}
		});
	}
	/**
	 * Same popup setup as showpop, but with a fixed two-choice layout. Each choice writes "男" or
	 * "女" into the sex field through aq and then dismisses the popup.
	 */
	private void showpopupsex(View v){
		View view = getLayoutInflater().inflate(R.layout.sexitem, null);
		DisplayMetrics mymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mymetrics);
		sharepop = new PopupWindow(view,v.getWidth(), LayoutParams.WRAP_CONTENT, true);
		sharepop.setOutsideTouchable(true);
		sharepop.setTouchable(true);
		sharepop.setFocusable(true);
		sharepop.setBackgroundDrawable(new PaintDrawable());
		sharepop.showAsDropDown(v);
		sharepop.setAnimationStyle(R.style.PopupAnimation1);
		v.setFocusableInTouchMode(true);
		v.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (sharepop.isShowing())) {
					if (sharepop != null) {
						sharepop.dismiss();
					}
				}
				return false;
			}
		});
		TextView tv_male=(TextView) view.findViewById(R.id.tv_male);
		TextView tv_female=(TextView) view.findViewById(R.id.tv_female);
		tv_male.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			aq.id(R.id.edt_publish_sex_hint).text("男");
			sharepop.dismiss();
				
			}
		});
		tv_female.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aq.id(R.id.edt_publish_sex_hint).text("女");
				sharepop.dismiss();
				
			}
		});
	}
}
