/*
 * Collects a carpool post and sends it to the server. initUI inflates the form, binds its text
 * fields and wires the two role radio buttons. confirmfabu runs jude, which checks the required
 * fields in a fixed order and stops at the first empty one with a toast. Only when all of them are
 * filled does senddata post the field values, plus stored lng and lat, to "pinche_add" and show
 * the server's message.
 */
package com.raldanex.app.activity.pinche;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.ScrollViewExtend;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//拼车发布信息
public class Activity_pinchefabu extends MyBaseActivity {
	private EditText et_beizhu;
	private EditText et_title;
	private EditText et_cartype;
	private EditText et_endcity;
	private EditText et_startcity;
	private EditText et_starttime;
	private EditText et_name;
	private EditText et_mobile;
	private EditText et_city;
	private EditText et_zhongcity;
	private EditText et_seatscount;
	/**
	 * Holds one of two fixed role strings written by the radio button listeners; it is null until
	 * either button changes state.
	 */
	String customertype;
	
	private RadioButton rd_chezhu;
	private RadioButton rd_passenger;
	private ScrollViewExtend sc_fbpc;
	private LinearLayout layout;
	
	
	@Override
	public void undateUI(android.os.Message msg) {
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_pinchefabu);
		setTitle("填写信息");
		hidesearchicon();
		
		rd_chezhu = (RadioButton) findViewById(R.id.tv_chezhu);
		rd_passenger = (RadioButton) findViewById(R.id.tv_chengke);
		rd_chezhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// This fires on any checked-state change of this button, whether it is being
				// checked or unchecked, because isChecked is not read.
				customertype = "我是车主";
				
			}
		});
		rd_passenger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				customertype = "我是乘客";
				
			}
		});
		
		
		// The fields are bound here for the form, and jude looks them up again before it checks
		// them.
		et_beizhu = this.getEditText(R.id.et_beizhu);
		et_title = this.getEditText(R.id.et_title);
		et_cartype = this.getEditText(R.id.et_cartype);
		et_endcity = this.getEditText(R.id.et_endcity);
		et_startcity = this.getEditText(R.id.et_startcity);
		et_starttime = this.getEditText(R.id.et_starttime);
		et_name = this.getEditText(R.id.et_name);
		et_mobile = this.getEditText(R.id.et_mobile);
		sc_fbpc=(ScrollViewExtend) findViewById(R.id.sc_fbpc);
		et_city = this.getEditText(R.id.et_city);
		et_zhongcity=this.getEditText(R.id.zhong_city);
		et_seatscount=this.getEditText(R.id.et_seatscount);
		
		layout=	(LinearLayout)findViewById(R.id.layout); 
		
		
		
	}

	@Override
	public void regUIEvent() {
	}


	/**
	 * The order of the checks is title, car type, destination, start city, start time, name,
	 * mobile, via city, city area, seat count; et_beizhu is never checked, so the remark may be
	 * left empty.
	 */
	private void jude() {

		et_beizhu = this.getEditText(R.id.et_beizhu);
		et_title = this.getEditText(R.id.et_title);
		et_cartype = this.getEditText(R.id.et_cartype);
		et_endcity = this.getEditText(R.id.et_endcity);
		et_startcity = this.getEditText(R.id.et_startcity);
		et_starttime = this.getEditText(R.id.et_starttime);
		et_name = this.getEditText(R.id.et_name);
		et_mobile = this.getEditText(R.id.et_mobile);
		et_city = this.getEditText(R.id.et_city);
		et_zhongcity=this.getEditText(R.id.zhong_city);
		et_seatscount=this.getEditText(R.id.et_seatscount);

		if (checkEditContentIsNull(et_title)) {
			this.showToatWithShort("请输入标题！");

		}else if (checkEditContentIsNull(et_cartype)) {
			this.showToatWithShort("请输入车类型！");

		}else if (checkEditContentIsNull(et_endcity)) {
			this.showToatWithShort("请输入目的城市！");
		}else if (checkEditContentIsNull(et_startcity)) {
			this.showToatWithShort("请输入始发地！");

		}else if (checkEditContentIsNull(et_starttime)) {
			this.showToatWithShort("请输入发车时间！");

		} else if (checkEditContentIsNull(et_name)) {
			this.showToatWithShort("请输入联系人姓名！");

		} else if (checkEditContentIsNull(et_mobile)) {
			this.showToatWithShort("请输入联系电话！");

		}else if (checkEditContentIsNull(et_zhongcity)) {
			this.showToatWithShort("请输入途径城市！");

		}else if (checkEditContentIsNull(et_city)) {
			this.showToatWithShort("请输入城市区域！");
			
		}else if (checkEditContentIsNull(et_seatscount)) {
			this.showToatWithShort("请输入座位数！");

		}else {
			// This is reached only when every checked field is non-empty.
			this.senddata();

		}

	}
	/**
	 * Entry point for the confirm action; all validation and sending go through jude.
	 */
	public void confirmfabu(View view){
		jude();
	}
	
	private void senddata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("title", this.getEditTextString(et_title));
		params.put("start_city", this.getEditTextString(et_startcity));// 始发城市
		params.put("zhong_city", this.getEditTextString(et_zhongcity));// 通途城市
		params.put("end_city", this.getEditTextString(et_endcity));// 目的城市
		params.put("zuiwei_sum", this.getEditTextString(et_seatscount));// 座位数
		params.put("starttime", this.getEditTextString(et_starttime));
		params.put("name", this.getEditTextString(et_name));
		params.put("mobile", this.getEditTextString(et_mobile));// 电话
		params.put("city", this.getEditTextString(et_city));
		params.put("body", this.getEditTextString(et_beizhu));
		// The coordinates come from stored preferences, not from the form.
		params.put("lng", this.getPreferences("lng"));
		params.put("lat", this.getPreferences("lat"));
		params.put("type", this.getEditTextString(et_cartype));
		
	// Logs the whole request map, including the contact name and mobile number.
	LogInfo("aaaaa",params.toString()+"");
		aq.ajax(APPContext.raldanexURL + "pinche_add", params, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object, AjaxStatus status) {

				super.callback(url, object, status);
				// A null response ends here with no toast, so the user gets no feedback when the
				// request fails.
				if (object == null) {
					return;
				}

				try {
					// Either status shows the server's message as a long toast, and the screen
					// stays open in both cases.
					if (object.getString("status").equals("1")) {
						showToatWithLong(object.getString("message").toString());
					} else {
						showToatWithLong(object.getString("message").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	private void controlKeyboardLayout(final View root,final View scrollToView){
		 
		   root.getViewTreeObserver().addOnGlobalLayoutListener(
		      new ViewTreeObserver.OnGlobalLayoutListener(){
		       @Override
		       public void onGlobalLayout() {
		        Rect rect = new Rect();
		        //获取root在窗体的可视区域
		        root.getWindowVisibleDisplayFrame(rect);
		        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
		        int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
		         //若不可视区域高度大于100，则键盘显示
		         if (rootInvisibleHeight > 100) {
		          int[] location = new int[2];
		          //获取scrollToView在窗体的坐标
		          scrollToView.getLocationInWindow(location);
		          //计算root滚动高度，使scrollToView在可见区域
		           int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
		           root.scrollTo(0, srollHeight);
		         } else {
		           //键盘隐藏
		           root.scrollTo(0, 0);
		         }
		       }
		      });
		   }



}
