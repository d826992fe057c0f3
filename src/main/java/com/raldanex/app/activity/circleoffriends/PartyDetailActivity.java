/*
 * Shows one party event that PartyActivity passes as a SerializableMap under the "data" extra.
 * initUI reads the map, binds its values to the detail text views and makes the chat row visible.
 * regUIEvent makes a click on that row only show a toast.
 */
package com.raldanex.app.activity.circleoffriends;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.SerializableMap;

import java.util.Map;

/**
 * @name PartyDetailActivity
 * @功能说明 聚会详情
 * 
 */
public class PartyDetailActivity extends MyBaseActivity implements
		View.OnClickListener {
	private TextView tv_partydetail_contact_content;
	private TextView tv_partydetail_phone_content;
	private TextView tv_time;
	private TextView tv_title;
	private TextView tv_peoplecount;
	private TextView tv_coast;
	private TextView tv_connectperson1;
	private TextView tv_phonenumber1;
	private TextView tv_address;
	private TextView tv_detail;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_partydetail);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("聚会详情");
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(this);
		ImageView img_search = (ImageView) findViewById(R.id.img_search);
		img_search.setVisibility(View.GONE);
		SerializableMap data = new SerializableMap();
		Bundle mBundle = getIntent().getExtras();
		// The intent must carry extras with "data"; if the activity is started without extras,
		// getExtras returns null and this line throws.
		data = (SerializableMap) mBundle.getSerializable("data");
		// Every key read later must be present, since toString is called on each value.
		// PartyActivity's parsing guarantees this, because JSONObject.get throws on a missing key,
		// and a JSON null appears as the text "null".
		Map<String, Object> data1 = data.getMap();
		findView();
		setTextView(data1);
		// Keeps the phone number in the tel field, which is inherited because this class declares
		// no such field.
		tel = data1.get("tel").toString();
		aq.id(R.id.ll_huanxin_chat).visibility(View.VISIBLE);
	}

	private void findView() {
		tv_time = getTextView(R.id.tv_partydetail_time_content);
		tv_title = getTextView(R.id.tv_partydetail_theme_content);
		tv_coast = getTextView(R.id.tv_partydetail_freight_content);
		tv_connectperson1 = getTextView(R.id.tv_connectperson);
		tv_phonenumber1 = getTextView(R.id.tv_phonenumber);
		tv_address = getTextView(R.id.tv_partydetail_address_content);
		tv_detail = getTextView(R.id.tv_partydetail_detail_content);
		tv_partydetail_phone_content = getTextView(R.id.tv_partydetail_phone_content);
		tv_partydetail_contact_content = getTextView(R.id.tv_partydetail_contact_content);
		tv_peoplecount = getTextView(R.id.tv_partydetail_nnt_content);
	}

	private void setTextView(Map<String, Object> data1) {
		// The time view shows the posting time "addtime"; the event's "time" value is carried in
		// the map but not displayed.
		tv_time.setText(data1.get("addtime").toString());
		tv_title.setText(data1.get("title").toString());
		tv_peoplecount.setText(data1.get("sum").toString());
		tv_coast.setText(data1.get("price").toString());
		// These two views are overwritten below through aq, so the contact view ends up showing
		// "联系人  :" plus the name and the phone view shows "电  话  :" plus the number.
		tv_connectperson1.setText(data1.get("tel").toString());
		tv_phonenumber1.setText(data1.get("name").toString());
		tv_address.setText(data1.get("address").toString());
		tv_detail.setText(data1.get("body").toString());
		tv_partydetail_contact_content.setText(data1.get("name").toString());
		tv_partydetail_phone_content.setText(data1.get("tel").toString());
		aq.id(R.id.tv_phonenumber).text(
				"电  话  :" + data1.get("tel").toString());
		aq.id(R.id.tv_connectperson).text(
				"联系人  :" + data1.get("name").toString());
	}

	@Override
	public void regUIEvent() {
		// Clicking the chat row made visible in initUI only shows a toast.
		aq.id(R.id.ll_huanxin_chat).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToatWithShort("无法返回对象img的Url");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		}
	}
}
