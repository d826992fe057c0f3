/*
 * Shows and edits the signed-in user's profile. Name, nickname, signature, sex and birthday are
 * read from the "gds_raldanex" shared preferences when the layout is built. Each row's click
 * method either opens another screen, shows a picker, or posts a change to the server. Sex changes
 * and avatar uploads go through aq.ajax with the stored username and password, and their callbacks
 * save the server's answer and refresh the view. The static handler re-reads stored values into
 * the text views on what 1 or 2. An avatar upload runs from onActivityResult after SelectPicDialog
 * returns a bitmap, which is shrunk, written to the cache directory and sent as a file.
 */
package com.raldanex.app.activity.more;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.raldanex.app.activity.index.Gengduoactivity;
import com.raldanex.app.view.SelectPicDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Personalinformationactivity extends MyBaseActivity{
	private TextView person_info_sex,person_info_sign,person_info_name,person_info_shengri,ncheng;
	private CircleImageView personimg;
	/**
	 * These date parts are shared between ChangeShengRi, which seeds them with today, and the
	 * picker listener, which overwrites them with the chosen date; m_month is zero-based as in
	 * Calendar.
	 */
	private int m_year;
	private int m_month;
	private int m_day;
	private Calendar c;
	private String shengri;
	/**
	 * The handler is created anew in each initUI, so it must not be used before initUI runs; what
	 * 1 reloads signature and nick, and what 2 reloads sex.
	 */
	public static Handler handler;
	/**
	 * Absolute path of the cached avatar file, set in onActivityResult just before uploadimg reads
	 * it.
	 */
	private String path="";
	private Dialog dialog;
	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.personalactivity);
		hidesearchicon();
		setTitle("个人信息");
		handler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				if (msg.what==1) {
					person_info_sign.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("signature", ""));
					ncheng.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("nick", ""));
				}else if(msg.what==2){
					person_info_sex.setText(APPContext.getInstance().getPreferences("sex"));
				}
			};
		};
		person_info_sex=getTextView(R.id.person_info_sex);
		person_info_sex.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("sex", ""));
		ncheng=(TextView)findViewById(R.id.person_info_nick);
		person_info_sign=getTextView(R.id.person_info_sign);
		person_info_name=getTextView(R.id.person_info_name);
		person_info_name.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
		person_info_shengri=(TextView)findViewById(R.id.person_info_shengri);
		person_info_shengri.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("birthday", ""));
		ncheng.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("nick", ""));
		person_info_sign.setText(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("signature", ""));
		personimg=(CircleImageView)findViewById(R.id.person_info_img);
		ImageUtils.loadImageByURL(APPContext.getInstance().getPreferences("avatar"
				), personimg, 100, 100,context);
		// load runs only after ncheng has been filled, because it sends ncheng's current text.
		load();
	}

	@Override
	public void regUIEvent() {
		
	}
	private String strFeedBack;
	private void load()
	{
		strFeedBack=ncheng.getText().toString();
		
		Map<String, String> params = new HashMap<String, String>();
		// An empty nickname sends nothing; the params map is simply dropped.
		if(strFeedBack.length()==0)
			return;
		params.put("username",getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
		params.put("password", APPContext.getInstance().getPreferences("password"));
		params.put("nick", strFeedBack);
		Log.e("nick", strFeedBack);
		// Posts username, password and nick to edit_nick behind a progress dialog. A null reply is
		// ignored, and on status "1" only the "list" array is read, so a missing array lands in
		// the catch and nothing on screen changes.
		aq.progress(this.setMessageForProgessDialog("正在获取数据!")).ajax(APPContext.raldanexURL+"edit_nick", params, JSONObject.class, new AjaxCallback<JSONObject>(){

				@Override
				public void callback(String url, JSONObject json,AjaxStatus status) {
					if(json==null)
						return;
					Log.e("JSON", json.toString());
					try{
					if(json.optString("status").equals("1"))
					{
						json.getJSONArray("list");
					}
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}

			});
	}
	public void XiuGaiMiMa(View v){
		startActivityByClass(Changepasswordactivity.class);
	}
	public void ChangeShengRi(View v){
		c=Calendar.getInstance();
		m_year=c.get(Calendar.YEAR);
		m_month=c.get(Calendar.MONTH);
		m_day=c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog data=new DatePickerDialog(Personalinformationactivity.this,
				new DatePickerDialog.OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						m_year=year;
						m_month=monthOfYear;
						m_day=dayOfMonth;
						// monthOfYear is zero-based
						shengri=m_year+"-"+(m_month+1)+"-"+m_day;
						// For 5 March 1990 the picker passes monthOfYear 2, giving "1990-3-5" with
						// no zero padding, which is saved under the key "birthday".
						savePreferences("birthday", shengri);
						person_info_shengri.setText(shengri);
					}
					
				}, m_year, m_month, m_day);
		data.show();
	}
	public void ChangeSex(View v){
		// List index 0, 1 or 2 is sent as sex code "0", "1" or "2"; the label shown afterwards
		// comes from the server reply in changeSex.
		dialog = new AlertDialog.Builder(this)
				.setItems(new String[]{"保密", "男", "女"}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							changeSex("0");
						} else if (item == 1) {
							changeSex("1");
						} else if (item == 2) {
							changeSex("2");
						}
					}
				}).create();
				// This is called after create but before show, since a window feature cannot be
				// requested once the dialog's content is in place.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				if (!dialog.isShowing())
					dialog.show();
	}
	public void ChangeNick(View v)
	{
		Intent intent = new Intent(this, Nicknameactivity.class).putExtra("name",ncheng.getText().toString());
		startActivity(intent);
	}
	public void ChangeSign(View v){
		Intent intent = new Intent(this, Changesignatureactivity.class).putExtra("content",person_info_sign.getText().toString());
		startActivity(intent);
	}
	public void ChangeImg(View v){
		getPhotoIntent();
	}
	private void getPhotoIntent() {
		Intent getImageByCamera = new Intent(this,SelectPicDialog.class);
		// Request code 1 is not checked later; onActivityResult acts on result code 1 instead.
		startActivityForResult(getImageByCamera, 1);
	}
	private Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		int option = 100;
		// lower the JPEG quality until the image is at most about 100 KB
		while (out.toByteArray().length / 1024 > 100) {
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, option, out);
			// With a 250 KB first pass, the loop recompresses at 100, then 90, 80 and so on,
			// resetting the buffer each time, until the output is small enough. Because of integer
			// division, anything under 101 KB passes.
			option -= 10;
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(out.toByteArray());
		// The result is decoded from the compressed bytes, so it carries the quality loss of the
		// last pass.
		Bitmap resultBitmap = BitmapFactory.decodeStream(inputStream, null,null);
		return resultBitmap;
	}
	@Override
	protected void onActivityResult(int requestCode , int resultCode , Intent data){
		switch(resultCode){
		case 1:
			if(data!=null){
				data.getData();
				Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
				Bitmap finalphoto = compressBitmap(bitmap);
				// The bitmap is recompressed at quality 100 and overwrites send.img in the cache
				// directory each time; a write failure is only printed and the upload still runs.
				File filep = new File(getCacheDir(),"send.img");
				ByteArrayOutputStream baos =new ByteArrayOutputStream();
				finalphoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte [] btye=baos.toByteArray();
				try {
					FileOutputStream fout=new FileOutputStream(filep);
					fout.write(btye);
					fout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					FileInputStream fin = new FileInputStream(filep);
					fin.available();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// path must be set before uploadimg, which builds the file parameter from it.
				path = filep.getAbsolutePath();
				try {
					uploadimg();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	private void changeSex(String sex){
		Map<String, Object> map = new HashMap<String, Object>();
		showProgressDialog("正在修改。。。", true);
		map.put("username", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
		// The password comes straight from the shared preferences here, whereas load reads it
		// through APPContext.
		map.put("password", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("password", ""));
		map.put("sex", sex);
		LogInfo("map", sex);
		aq.ajax(APPContext.raldanexURL+"edit_sex", map, JSONObject.class, new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				LogInfo("json", String.valueOf(json));
				// Any HTTP code other than 200 only shows a toast. On 200 the returned "sex" code,
				// not the one sent, picks the saved label, and any value other than "0" or "1" is
				// saved as the third label.
				if(status.getCode()!=200){
					showToatWithShort("服务器无响应");
				}else{
					if(json.optString("status").equals("1")){
						Message msg = new Message();
						if(json.optString("sex").equals("0")){
							savePreferences("sex", "保密");
						}else if(json.optString("sex").equals("1")){
							savePreferences("sex", "男");
						}else{
							savePreferences("sex", "女");
						}
						// what 2 makes the handler redraw the sex row from the stored value.
						msg.what=2;
						handler.sendMessage(msg);
					}else{
						showToatWithShort("修改失败，请重试！");
					}
				}
			}

		});
	}
	private void uploadimg() throws FileNotFoundException{
		showProgressDialog("提交数据，请稍候...", true);
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("username", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uname", ""));
		// A File value in the params makes AQuery send the request as a multipart upload of
		// send.img.
		params.put("file", new File(path));
		Log.e("path", path);
		params.put("password", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("password", ""));
		Log.e("params", String.valueOf(params.get("username")));
		aq.ajax(APPContext.raldanexURL+"edit_avatar", params,JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				if(json==null){
					showToatWithShort("服务器无响应");
					return;
				}
				try {
					// On status "1" the new avatar URL is stored and drawn, and Gengduoactivity's
					// handler gets what 1; otherwise the server's "message" is shown.
					if(json.getString("status").equals("1")){
						getSharedPreferences("gds_raldanex", MODE_PRIVATE).edit().putString("avatar",json.getString("avatar")).commit();
						ImageUtils.loadImageByURL(json.getString("avatar"), personimg, 100, 100,context);
						Message msg = new Message();
						msg.what=1;
						Gengduoactivity.handler.sendMessage(msg);
					}else{
						showToatWithLong(json.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
					// This runs for every non-null reply after either branch, so the raw JSON is
					// always shown as a toast too.
					showToatWithLong(json.toString());
				Log.v("avatar", json.toString());
				}
			});
	}
}
