/*
 * Collects a job posting from eleven text fields and submits it to the add_zhaopin endpoint.
 * initUI inflates the layout and binds the fields, and regUIEvent attaches the submit button.
 * onClick checks the fields in a fixed order and stops at the first empty one with a toast naming
 * it. Only when every field is filled does getdate build the request from the field texts plus the
 * stored uid. ActivityCommunicateListCallback then shows the server's message on success or an
 * error toast otherwise.
 */
package com.easemob.add.Activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.util.TextUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 招聘发布
 */
public class ZhaoPin_Activity extends MyBaseActivity implements View.OnClickListener{
	private EditText edt_release_zhiwei;
	private EditText edt_release_chexing;
	private EditText edt_release_start_renshu;
	private EditText edt_release_xueli;
	private EditText edt_release_gangwei;
	private EditText edt_release_xinzi;
	private EditText edt_release_fuli;
	private EditText edt_release_lianxiren;
	private EditText edt_release_phone_number;
	private EditText edt_release_gongzuodidian;
	private EditText edt_release_gangweiyaoqiu;
	private Button bt_chazhao;
	/**
	 * Rebuilt from scratch on each submit in getdate.
	 */
	private Map<String, String> params;

	@Override
	public void undateUI(Message msg) {
		
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_zhaopin);
		setTitle("招聘发布");
		findid();
	}

	private void findid(){
		edt_release_zhiwei=getEditText(R.id.edt_release_zhiwei);
		edt_release_chexing=getEditText(R.id.edt_release_chexing);
		edt_release_start_renshu=getEditText(R.id.edt_release_start_renshu);
		edt_release_xueli=getEditText(R.id.edt_release_xueli);
		edt_release_gangwei=getEditText(R.id.edt_release_gangwei);
		edt_release_xinzi=getEditText(R.id.edt_release_xinzi);
		edt_release_fuli=getEditText(R.id.edt_release_fuli);
		edt_release_lianxiren=getEditText(R.id.edt_release_lianxiren);
		edt_release_phone_number=getEditText(R.id.edt_release_phone_number);
		edt_release_gongzuodidian=getEditText(R.id.edt_release_gongzuodidian);
		edt_release_gangweiyaoqiu=getEditText(R.id.edt_release_gangweiyaoqiu);
		bt_chazhao = getButton(R.id.bt_chazhao);
	}

	@Override
	public void regUIEvent() {
		// Relies on initUI having already assigned bt_chazhao through findid.
		bt_chazhao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_chazhao:
			// Checks run top to bottom and only the first empty field is reported. For example,
			// with edt_release_zhiwei filled but edt_release_chexing empty, only the vehicle
			// prompt appears and nothing is sent. The phone field is checked before the contact
			// field here.
			if(TextUtil.checkIsEmpty(edt_release_zhiwei.getText().toString())){
				showToatWithShort("请输入招聘职位!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_chexing.getText().toString())){
				showToatWithShort("请输入车型!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_start_renshu.getText().toString())){
				showToatWithShort("请输入招聘人数!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_xueli.getText().toString())){
				showToatWithShort("请输入学历要求!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_gangwei.getText().toString())){
				showToatWithShort("请输入岗位职责!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_xinzi.getText().toString())){
				showToatWithShort("请输入薪资待遇!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_fuli.getText().toString())){
				showToatWithShort("请输入公司福利!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_phone_number.getText().toString())){
				showToatWithShort("请输入联系电话!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_lianxiren.getText().toString())){
				showToatWithShort("请输入联系人!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_gongzuodidian.getText().toString())){
				showToatWithShort("请输入工作地点!");
			}
			else if(TextUtil.checkIsEmpty(edt_release_gangweiyaoqiu.getText().toString())){
				showToatWithShort("请输入岗位要求!");
			}else {
				// Reached only when all eleven fields are non-empty.
				getdate();
			}
			break;

		default:
			break;
		}
	}

	private void getdate(){
		showProgressDialog("正在加载数据，请稍等", false);
		params = new HashMap<String, String>();
		params.put("xueli", edt_release_xueli.getText().toString());
		// uid is read from stored preferences under the key uid rather than from the form.
		params.put("uid", getPreferences("uid"));
		// type is always sent as the fixed value 临时工, whatever the user entered.
		params.put("type", "临时工");
		params.put("tel", edt_release_phone_number.getText().toString());
		// Keys differ from field names: edt_release_gangwei goes to zhize, edt_release_lianxiren
		// to name, edt_release_zhiwei to station and edt_release_start_renshu to sum.
		params.put("zhize", edt_release_gangwei.getText().toString());
		params.put("name", edt_release_lianxiren.getText().toString());
		params.put("station", edt_release_zhiwei.getText().toString());
		params.put("chexing", edt_release_chexing.getText().toString());
		params.put("sum", edt_release_start_renshu.getText().toString());
		// edt_release_gongzuodidian goes to site, edt_release_gangweiyaoqiu to need,
		// edt_release_xinzi to pay and edt_release_fuli to weal.
		params.put("site", edt_release_gongzuodidian.getText().toString());
		params.put("need", edt_release_gangweiyaoqiu.getText().toString());
		params.put("pay",edt_release_xinzi.getText().toString());
		params.put("weal", edt_release_fuli.getText().toString());
		aq.ajax(APPContext.raldanexURL+"add_zhaopin",params,JSONObject.class,new ActivityCommunicateListCallback());
	}

	public class ActivityCommunicateListCallback extends AjaxCallback<JSONObject> {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// The dialog is dismissed before any checks, so it closes on failure as well as
			// success.
			dimissProgressDialog();
			super.callback(url, object, status);
			try {
				if (object == null) {
					showToatWithLong("加载错误");
					return;
				}
				Log.e("object", object.toString());
				// A missing status or message key throws a JSONException, which is caught below.
				if (object.getString("status").equals("1")) {
					// On success the toast shows the server's own message text.
					showToatWithShort(object.getString("message"));
				} else {
					showToatWithLong("加载错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
