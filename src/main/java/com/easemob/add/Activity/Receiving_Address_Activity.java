/*
 * Shows the receiving-address list through an adapter built over a data list that starts empty.
 * When the create button is tapped, it opens Create_Receiving_Address_Activity; the activity
 * itself is the button's click listener. Nothing shown here adds entries to data.
 */
package com.easemob.add.Activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.adapter.Receving_Adress_Adapter;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**收货地址
 */
public class Receiving_Address_Activity extends BaseActivity implements View.OnClickListener{
	
	private ListView list_receiving;
	private TextView tv_establish;
	
	private Receving_Adress_Adapter adapter;
	private ArrayList<HashMap<String, String>> data;

	@Override
	public void undateUI(Message msg) {
		
		
	}

	@Override
	public void initUI() {
		
		setContentView(R.layout.activity_recriving_address);
		
		findid();
		
		data = new ArrayList<HashMap<String,String>>();
		
		// The adapter receives this same list object at creation.
		adapter = new Receving_Adress_Adapter(data,this);
		list_receiving.setAdapter(adapter);
		
	}

	private void findid() {
		
		
		list_receiving = getListView(R.id.list_receiving);
		
		tv_establish = getTextView(R.id.tv_establish);
		
		
		tv_establish.setOnClickListener(this);
		
	}

	@Override
	public void regUIEvent() {

		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_establish:
			
			// Opens the address-creation screen; this list is not reloaded when the user comes
			// back.
			startActivityByClass(Create_Receiving_Address_Activity.class);
			
			break;

		default:
			break;
		}
		
	}

}
