/*
 * Order-placing screen: initUI sets the layout and caches the title and three input fields, and
 * regUIEvent wires two buttons through the inherited aq helper. The first button checks that
 * start, end and departure time are filled, stopping with a toast at the first empty one. It then
 * calls xiadan, which posts them to down_order together with the stored uid and the lat/lng intent
 * extras. The second button posts uid and the start field's text to ok_order. Both requests show a
 * progress dialog and only toast the server's message.
 */
package com.raldanex.app.activity.index;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserXDActivity extends MyBaseActivity {
	private EditText edt_start;
	private EditText edt_ends;
	private EditText edt_start_time;
	private TextView tv_title;
	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		// The layout must be set before findid runs, because findViewById finds nothing until a
		// content view exists.
		setContentView(R.layout.user_xiadan);
		findid();
	}

	private void findid() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("下单");
		edt_start = (EditText) findViewById(R.id.edt_start);
		edt_ends = (EditText) findViewById(R.id.edt_ends);
		edt_start_time = (EditText) findViewById(R.id.edt_start_time);
	}

	@Override
	public void regUIEvent() {
		aq.id(R.id.btn_cd_confirm).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 立即下单
				
				if (!(TextUtil.checkIsInput(edt_start))) {
					showToatWithShort("请输入起点!");
					return;
				}else if (!(TextUtil.checkIsInput(edt_ends))) {
					showToatWithShort("请输入终点!");
					return;
				}else if (!(TextUtil.checkIsInput(edt_start_time))) {
					showToatWithShort("请输入出发时间!");
					return;
				}
				xiadan();
			}
		});
		
		aq.id(R.id.btn_qd_confirm).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ok_order();
			}
		});
	}
	public void xiadan() {
		Map<String , String > params = new HashMap<String, String>();
		params.put("uid", getPreferences("uid"));
		params.put("start", getEditTextString(edt_start));
		params.put("end", getEditTextString(edt_ends));
		params.put("start_time", getEditTextString(edt_start_time));
		// Missing intent extras default to 0, so the request then sends "0.0" for each coordinate;
		// the concatenation turns the double into text.
		params.put("lat", getIntent().getDoubleExtra("lat", 0) + "");
		params.put("lng", getIntent().getDoubleExtra("lng", 0) + "");
		aq.progress(setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.scyuexiURL +"down_order", params, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// A null json, as when the request fails, is ignored without any toast.
				if (json != null) {
					try {
						showToatWithShort(json.optString("message"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
				});
	}
	public void ok_order() {
		Map<String , String > params = new HashMap<String, String>();
		params.put("uid", getPreferences("uid"));
		params.put("did", getEditTextString(edt_start));
		aq.progress(setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.scyuexiURL +"ok_order", params, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				if (json != null) {
					try {
						showToatWithShort(json.optString("message"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
				});
	}
}
