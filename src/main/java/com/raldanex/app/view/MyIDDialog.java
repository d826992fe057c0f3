/*
 * Dialog with a single text view showing a fixed label followed by the ID given to the
 * constructor, set once in onCreate.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

public class MyIDDialog extends Dialog {
	//定义控件
	private Context context;
	private TextView tv_my_user_id;
	/**
	 * Always overwritten by the constructor; a null argument would show as the text null after the
	 * label.
	 */
	String id="";
	public MyIDDialog(Context context,String id) {
		super(context, R.style.my_dialog_style);
		this.context=context;
		this.id=id;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_myid);
		tv_my_user_id=(TextView)findViewById(R.id.tv_my_user_id);
		tv_my_user_id.setText("我的推广ID:" + id);
	}
}
