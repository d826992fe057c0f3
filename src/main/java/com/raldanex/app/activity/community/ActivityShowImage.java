/*
 * Full-screen swipeable image viewer fed a JSON array of photo objects through the launching
 * Intent, with an optional download-to-file path. onCreate parses the "photo" extra and hands it
 * to loadingImages, which inflates one zoomable page per entry, sets the adapter and keeps a
 * "current/total" counter in sync with the pager. downloadImage fetches bytes asynchronously;
 * ImageResponseHandler drives the shared progress dialog and passes the bytes to saveFileByBytes,
 * which writes them to the given path.
 */
package com.raldanex.app.activity.community;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.library.util.StrUtil;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ViewPagerFixed;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.photoview.library.PhotoViewAttacher;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.utils.Log;
import com.raldanex.app.activity.adpter.ViewPagerAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityShowImage extends Activity{
	ViewPagerFixed imagePages;
	private TextView tvImageCurrentIndex;
	private ViewPagerAdapter adapter;

	private LinearLayout linear;

	private Button btnSave;

	private ProgressDialog pd;
	private String type = "0";

	JSONArray photoArray = null;

	private AsyncHttpClient mHttpc = new AsyncHttpClient();

	private String company_id = "";

	private String company_name = "";

	/**
	 * One inflated page per photo, in the same order as photoArray; its size is the total shown in
	 * the counter.
	 */
	private ArrayList<View> views = new ArrayList<>();

	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_images);
		Log.e("photoArray",getIntent().getStringExtra("photo"));
		imagePages = (ViewPagerFixed) findViewById(R.id.pager);
		tvImageCurrentIndex = (TextView) findViewById(R.id.tv_image_current_index);
		// Read but not used by the paging logic in this class.
		type = getIntent().getStringExtra("type");

		// Created once and shared by every download: shown in onStart and dismissed on success or
		// failure.
		pd = new ProgressDialog(this);
		pd.setMessage("正在保存中……");
		pd.setCancelable(false);

		try {
			photoArray = new JSONArray(getIntent().getStringExtra("photo"));
			// An empty array creates no pages and no adapter, so the pager stays blank.
			if(photoArray != null && photoArray.length() > 0){
				loadingImages(photoArray,getIntent().getIntExtra("index",0));
			}
		} catch (JSONException e) {
			// An unparsable "photo" extra is replaced by an empty array instead of closing the
			// screen.
			photoArray = new JSONArray();
		}
	}

	private void loadingImages(JSONArray photoArray, int index) throws JSONException {
		for(int i = 0 ; i < photoArray.length() ; i++){
			// optJSONObject gives null for a non-object entry, so every entry is expected to be an
			// object carrying a "pic" URL.
			JSONObject object = photoArray.optJSONObject(i);
			View photoViewLayout = getLayoutInflater().inflate(R.layout.item_pager_image, null);
			ImageView imageView = (ImageView) photoViewLayout.findViewById(R.id.images);
			// Decodes at most 480x960 while keeping aspect ratio, which limits memory when many
			// pages are inflated up front.
			Picasso.with(getApplicationContext()).load(object.optString("pic")).resize(480,960).centerInside().into(imageView);
			// Attaches pinch-zoom and pan to the ImageView; the attacher needs no further
			// reference here.
			PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
			views.add(photoViewLayout);
		}
		if(views.size() > 0){
			adapter = new ViewPagerAdapter( getApplicationContext(), views);
			imagePages.setAdapter(adapter);
			imagePages.setCurrentItem(index);
			// Counter is 1-based. Example: index 2 of 5 photos shows "3/5".
			tvImageCurrentIndex.setText(StrUtil.appendString(index+1,"/",views.size()));
			imagePages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int index) {
					tvImageCurrentIndex.setText(StrUtil.appendString(index+1,"/",views.size()));
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
	}

	/**
	 * Asynchronous: the call returns at once and the save happens later in
	 * ImageResponseHandler.onSuccess.
	 */
	public void downloadImage(String uri,String savePath){
		mHttpc.get(uri, new ImageResponseHandler(savePath));
	}

	public class ImageResponseHandler extends BinaryHttpResponseHandler {
		private String mSavePath;

		public ImageResponseHandler(String savePath) {
			super();
			this.mSavePath = savePath;
		}

		@Override
		public void onSuccess(byte[] binaryData) {
			pd.dismiss();
			saveFileByBytes(binaryData,mSavePath);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			pd.dismiss();
			APPContext.showToatWithShort("保存失败，请重试");
		}

		@Override
		public void onStart() {
			super.onStart();
			pd.show();
		}
	}

	String[] allowedContentTypes = new String[] { "image/png", "image/jpeg" };

	/**
	 * Ensures APPContext.IMAGES_DIR exists, then writes the whole byte array to outputFile; any
	 * exception produces a failure toast, and the stream is closed in finally either way.
	 */
	public void saveFileByBytes(byte[] b, String outputFile) {
		BufferedOutputStream stream = null;
		try {
			File f = new File(APPContext.IMAGES_DIR);
			if (f != null) {
				if (!f.exists())
					f.mkdirs();
			}
			File file = new File(outputFile);
			FileOutputStream fstream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);
			APPContext.showToatWithShort("保存成功");
		} catch (Exception e) {
			e.printStackTrace();
			APPContext.showToatWithShort("保存失败");
		}finally {
			if(stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
