/*
 * Dialog that asks for an amount and returns it through a text callback. onCreate inflates the
 * layout, and findid wires both buttons to this class's onClick. Cancel just closes the dialog.
 * Confirm shows a toast when the field is empty, and otherwise passes the raw text to the callback
 * and then closes.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.add.yiyuan.interfac.CallBackText;
import com.lorlania.wuxianyuexi.R;

public class OtherAmountDialog extends Dialog implements View.OnClickListener{
	//定义控件
	private TextView tv_doa_cancel,tv_doa_determine;//取消，确定
	private EditText ev_amount_number;//输入金额
	private Context context;//上下文
	private CallBackText backText;
	public OtherAmountDialog(Context context,CallBackText backText) {
		super(context, R.style.my_dialog_style);
		this.backText=backText;
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_other_amount);
		findid();
	}
	//初始化控件
	private void findid() {
		tv_doa_cancel=(TextView)findViewById(R.id.tv_doa_cancel);
		tv_doa_cancel.setOnClickListener(this);
		tv_doa_determine=(TextView)findViewById(R.id.tv_doa_determine);
		tv_doa_determine.setOnClickListener(this);
		ev_amount_number=(EditText)findViewById(R.id.ev_amount_number);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.tv_doa_cancel://取消

			dismiss();
			break;
		case R.id.tv_doa_determine://确定
			// Only an exactly empty string is refused. Whitespace or non-numeric text passes
			// through, since nothing is parsed here.
			if(ev_amount_number.getText().toString().equals(""))
				Toast.makeText(context, "金额不能为空", Toast.LENGTH_SHORT).show();
			else{
				// The callback runs before dismiss, so it fires while the dialog is still showing.
				backText.text(ev_amount_number.getText().toString());
				dismiss();
			}
			break;
		}
	}
}
