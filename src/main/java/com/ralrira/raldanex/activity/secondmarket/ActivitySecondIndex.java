/*
 * Second-hand market home screen, showing a category grid built from the ershou_string array and
 * APPContext.ERSHOU_IMG, plus three text shortcuts. initUI sets the layout and binds the
 * shortcuts; regUIEvent uses ershou_gv, so it must run after initUI creates it. A grid tap opens
 * Activityshoujilist with the tapped category name as "fenlei". The shortcuts open fixed list
 * screens and pass no extras.
 */
package com.ralrira.raldanex.activity.secondmarket;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.raldanex.app.activity.adpter.ErShouIndexAdapter;

public class ActivitySecondIndex extends MyBaseActivity implements
		View.OnClickListener {
	private ErShouIndexAdapter erShouIndexAdapter;
	private GridView ershou_gv;
	/**
	 * Static, so the click listener reads whichever array the latest regUIEvent loaded.
	 */
	private static String[] ERSHOU_STRING;
	private TextView tv_computerb;
	private TextView tv_notecomputer;
	private TextView tv_phone;
	private LinearLayout nonetLayout;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_secondindex);
		nonetLayout = (LinearLayout) findViewById(R.id.nonet);
		if (!NetUtil.CheckNetworkAvailable(this)) {
			nonetLayout.setVisibility(1);
		}
		setTitle("二手物品");
		hidesearchicon();
		ershou_gv = (GridView) findViewById(R.id.ershou_gv);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_phone.setOnClickListener(this);
		tv_computerb = (TextView) findViewById(R.id.tv_computerb);
		tv_computerb.setOnClickListener(this);
		tv_notecomputer = (TextView) findViewById(R.id.tv_notecomputer);
		tv_notecomputer.setOnClickListener(this);

	}

	@Override
	public void regUIEvent() {
		ERSHOU_STRING = null;
		ERSHOU_STRING = getResources().getStringArray(R.array.ershou_string);
		// The adapter gets the names and the image set as separate arrays, and the position in one
		// must correspond to the same position in the other.
		erShouIndexAdapter = new ErShouIndexAdapter(this, ERSHOU_STRING,
				APPContext.ERSHOU_IMG);
		ershou_gv.setAdapter(erShouIndexAdapter);
		ershou_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes ERSHOU_STRING, so the grid's order must match the resource
				// array's order.
				startActivity(new Intent(ActivitySecondIndex.this,
						Activityshoujilist.class).putExtra("fenlei",
						ERSHOU_STRING[position]));
			}
		});
	}

	/**
	 * Retry handler that reruns initUI and then regUIEvent, in the order they depend on.
	 */
	public void shuaxin(View view) {
		initUI();
		regUIEvent();
	}
	@Override
	public void onClick(View arg0) {
		// Dispatches on the clicked view's id; ids not listed do nothing.
		switch (arg0.getId()) {
		case R.id.tv_phone:
			startActivityByClass(Activityshoujilist.class);

			break;
		case R.id.tv_computerb:
			startActivityByClass(Activitycomputerlist.class);
			break;
		case R.id.tv_notecomputer:
			startActivityByClass(Activitynotecomputerlist.class);
			break;

		default:
			break;
		}
	}

}
