/*
 * Lets a user post an education or training listing with up to eight photos and send it to the
 * server's add_bendi endpoint. initUI binds the form and seeds the photo grid with a
 * "camera_default" add tile, and regUIEvent wires grid taps to a multi-photo picker or a
 * single-photo viewer. onActivityResult writes their results back into dataList, which the grid,
 * the upload code and the photo count all read. FaBu checks the form, then SendData posts it if a
 * uid is stored and closes the screen on success. HandlerImage can build numbered image parameters
 * off the main thread and then call SendData.
 */
package com.raldanex.app.activity.local;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.PicdoRun;
import com.shz.photosel.adapter.GridImageAdapter;
import com.shz.photosel.multiimagechooser.ShowSelectSingleImageActivity;
import com.shz.photosel.util.PictureUtil;
import com.raldanex.app.activity.index.Dengluactiviy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Activity_peixunfabu extends MyBaseActivity {
private RadioGroup group;
private EditText et_ershou_fa_title,et_ershou_fa_price,et_ershou_fa_phone_people,et_ershou_fa_phone,et_ershou_fa_address;
private EditText et_danwei,et_ershou_fa_body;
private String  laiyuan="";
private  MyGridView gridView;
private static final int GET_PHOTO_CODE=100;
private GridImageAdapter gridImageAdapter;
/**
 * Holds the chosen image paths, plus the "camera_default" placeholder string whenever an add tile
 * is shown.
 */
private ArrayList<String> dataList=new ArrayList<String>();
private String assetImage=null;//可以作有背景图
/**
 * Output folder for compressed photo copies, passed to PictureUtil.compressImage in HandlerImage.
 */
private String targetPath=Environment.getExternalStorageDirectory().getPath()+"/TakePhotoCaches/";
private int MAX=8;//最大张数
@Override
public void initUI() {
	setContentView(R.layout.activity_peixunfabu);
	setTitle("发布信息");
	
	laiyuan=getResStr(R.string.geren);
	
	et_ershou_fa_title= getEditText(R.id.et_ershou_fa_title);
	et_ershou_fa_price= getEditText(R.id.et_ershou_fa_price);
	et_ershou_fa_body= getEditText(R.id.et_ershou_fa_body);
	et_ershou_fa_phone_people= getEditText(R.id.et_ershou_fa_phone_people);
	et_ershou_fa_phone= getEditText(R.id.et_ershou_phone);
	et_ershou_fa_address= getEditText(R.id.et_ershou_fa_address);
	et_danwei= getEditText(R.id.et_danwei);
	group= getRadioGroup(R.id.rg_ershou_fa);
	

	 gridView = (MyGridView) findViewById(R.id.myGrid);
	    // Seeding the placeholder makes the grid show an add tile from the start, and the click
	    // listener matches this exact string.
	    dataList.add("camera_default");
		gridImageAdapter = new GridImageAdapter(this, dataList);
		gridView.setAdapter(gridImageAdapter);
}

@Override
public void regUIEvent() {
	
	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes dataList directly, so the grid and the list must stay in the
			// same order.
			if (dataList.get(position).equals("camera_default")) {
				getPhotoIntent();
			} else {
				// Request code 300 is handled by the delete branch of onActivityResult.
				startActivityForResult(new Intent(getApplicationContext(),
						ShowSelectSingleImageActivity.class).putExtra("path",
								dataList.get(position)), 300);
			}
		}
	});

}

/**
 * 本地相册
 */
private void getPhotoIntent() {
	Intent intent=new Intent(getApplicationContext(),ActivitySelectPhoto.class);
	// The current list, placeholder included, and the MAX limit go to the picker, whose returned
	// "dataList" later replaces this list wholesale.
	intent.putExtra("dataList", dataList);
	intent.putExtra("maxSel", MAX);
	if (assetImage!=null) {
		intent.putExtra("asset", "file:///android_asset/system_image/"+assetImage);
	}
	startActivityForResult(intent,GET_PHOTO_CODE);
}
/**
 * 获取选择后的图片地址
 */
@SuppressWarnings("unchecked")
@Override
protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
	if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
		ArrayList<String> tDataList = (ArrayList<String>) data
				.getExtras().getSerializable("dataList");
		// A null result leaves the grid as it was, and otherwise the list is cleared and refilled
		// before the grid is redrawn.
		if (tDataList != null) {
			dataList.clear();
			dataList.addAll(tDataList);
			gridImageAdapter.notifyDataSetChanged();
		}
		
	}else if (requestCode == 300 && resultCode == RESULT_OK) {
		if (data.getBooleanExtra("del", false)) {
			// remove(Object) drops the first entry equal to the returned path.
			dataList.remove(data.getStringExtra("path"));
			if(dataList.contains("camera_default"))dataList.remove("camera_default");//去除添加图片的占位项
			// The placeholder is re-added at the end only below MAX. For example, deleting one of
			// eight photos leaves seven photos plus the add tile.
			if (dataList.size() < MAX) {
				dataList.add("camera_default");
			}
			gridImageAdapter.notifyDataSetChanged();
		}
	}
}

/**
 * Checks stop at the first empty field with a toast, in the order below.
 */
public void FaBu(View v) {
	if(checkEditContentIsNull(getEditText(R.id.et_ershou_fa_phone_people))){
		showToatWithShort("请输入姓名！");
		return ;
	}
	if (checkEditContentIsNull(et_ershou_fa_title)) {
		showToatWithShort("请输入标题！");
		return;
	}
	if (checkEditContentIsNull(et_ershou_fa_price)) {
		showToatWithShort("请输入价格！");
		return;
	}
	if (checkEditContentIsNull(et_ershou_fa_phone_people)) {
		showToatWithShort("请输入联系人！");
		return;
	}
	if (checkEditContentIsNull(et_ershou_fa_phone)) {
		showToatWithShort("请输入联系方式！");
		return;
	}
	if (checkEditContentIsNull(et_ershou_fa_address)) {
		showToatWithShort("请输入地址！");
		return;
	}
	if (checkEditContentIsNull(et_danwei)) {
		showToatWithShort("请输入单位！");
		return;
	}
	if(checkEditContentIsNull(getEditText(R.id.et_ershou_fa_address))){
		showToatWithShort("输入的地址不能为空！");
		return ;
	}
	// The tv_laiyaun button selects the training label, and any other checked id, or none, selects
	// the tutoring label.
	if (group.getCheckedRadioButtonId()==R.id.tv_laiyaun) {
		laiyuan=getResStr(R.string.peixun);
	}else {
		laiyuan=getResStr(R.string.jiajiao);
	}
	if (dataList.size()>0) {
		showProgressDialog("正在发布。。。", true);
		// PicdoRunCe builds the starting parameter map from dataList, and SendData adds the text
		// fields to it.
		SendData(new PicdoRun().PicdoRunCe(dataList, context,true));
	}else{
		showToatWithShort("请选择图片");
	}
}
public void SendData(HashMap<String, Object> map) {
	showProgressDialog("正在发布。。。", true);
	// An empty stored uid opens the login screen instead of posting.
	if(getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uid","").equals("")){
		startActivity(new Intent(this, Dengluactiviy.class));
	}else{
		map.put("title", getEditTextString(et_ershou_fa_title));
		map.put("shop_price", getEditTextString(et_ershou_fa_price));
		// These keys are sent with fixed values, and the listing type is always 教育培训.
		map.put("mark_price", "0");
		map.put("lat", "");
		map.put("lng", "");
		map.put("shangmeng", "0");
		map.put("name", getEditTextString(et_ershou_fa_phone_people));
		map.put("address", getEditTextString(et_ershou_fa_address));
		map.put("body", getEditTextString(et_ershou_fa_body));
		map.put("type", "教育培训");
		map.put("type1", laiyuan);
		map.put("city", "天堂");
		map.put("danwei", getEditTextString(et_danwei));
		// The count leaves out the "camera_default" placeholder when it is present; at MAX the
		// placeholder is dropped, e.g. eight real photos give eight.
		map.put("picsum", dataList.size()-(dataList.contains("camera_default") ? 1 : 0));
		map.put("uid", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uid",""));
		map.put("tel", getEditTextString(et_ershou_fa_phone));
		LogInfo("map",map.toString() );
		// A 200 status with JSON status "1" shows success and closes the activity. A 200 with null
		// or other JSON asks for a retry, and any other HTTP code reports no server response.
		aq.ajax(APPContext.raldanexURL+"add_bendi", map, JSONObject.class, new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				dimissProgressDialog();
				LogInfo("json", String.valueOf(json));
				if (status.getCode()==200) {
					if (json != null && json.optString("status").equals("1")) {
						showToatWithShort("发布成功！");
						finish();
					}else {
						showToatWithShort("发布失败，请重试！");
					}
				}else {
					showToatWithShort("服务器无响应");
				}
			}

		});
	}
	
}
/**
 * InputStream转换为byte[]数据
 */
byte[] InputStreamToByte(InputStream is) throws IOException
{
	ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
	int ch;
	// Reads one byte per call until read returns -1 at end of stream.
	while ((ch = is.read()) != -1) {
		bytestream.write(ch);
	}
	byte imgdata[] = bytestream.toByteArray();
	bytestream.close(); 
	return imgdata;
}
/**
 * 图片上传
 */
class HandlerImage extends AsyncTask<String, Void, HashMap<String, Object>> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showProgressDialog("正在发布,请稍后……", false);
	}

	@Override
	protected HashMap<String, Object> doInBackground(String... params) {
		// Builds one entry per real image, keyed "file" plus its list position plus one. The key
		// numbers follow the list, so a placeholder at index 0 makes the photos file2, file3 and
		// onward.
		HashMap<String, Object> p = new HashMap<String, Object>();

		for (int i = 0; i < dataList.size(); i++) {
			if (!dataList.get(i).contains("camera_default")) {
				try {
					// Asset image paths are read from the classpath under /assets/ and stored as
					// byte arrays.
					if(dataList.get(i).contains("file:///android_asset")){//传递的是assets图片
						String s =dataList.get(i);
						try {
							String assetPath=s.replace("file:///android_asset/", "");
							p.put("file" + (i + 1),InputStreamToByte(this.getClass().getResourceAsStream("/assets/"+assetPath)));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}else{//本地图片
						// Local photos are compressed at quality 60 into targetPath and read back,
						// then stored as a ByteArrayInputStream rather than raw bytes.
						p.put("file" + (i + 1),
								new ByteArrayInputStream(
										getBytes(PictureUtil.compressImage(getApplicationContext(), new File(dataList.get(i)), targetPath, 60, false))));
					}
				} catch (FileNotFoundException e) {
					// A missing file only skips that image, and the rest of the list still
					// uploads.
					e.printStackTrace();
				}
			}
		}
		return p;
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> param) {
		super.onPostExecute(param);
		dimissProgressDialog();
		// The finished map goes straight into the same SendData path that FaBu uses.
		SendData(param);
	}
}
private byte[] getBytes(String filePath) {// 文件转byte[]
	byte[] buffer = null;
	try {
		File file = new File(filePath);
		FileInputStream fis = new FileInputStream(file);
		// Copies the file in chunks of up to 1000 bytes. Only the n bytes actually read are
		// written each pass.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
		byte[] b = new byte[1000];
		int n;
		while ((n = fis.read(b)) != -1) {
			bos.write(b, 0, n);
		}
		fis.close();
		bos.close();
		buffer = bos.toByteArray();
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
	// Returns null when the file cannot be opened or read.
	return buffer;
}

/**
 * Messages delivered here are ignored.
 */
@Override
public void undateUI(Message msg) {
	
}
}
