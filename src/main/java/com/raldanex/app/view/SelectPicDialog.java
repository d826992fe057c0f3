/*
 * Offers the camera or the gallery, then returns the picture to the caller. A camera reply is
 * passed on unchanged, while a gallery pick is decoded at a reduced size and sent with its URI.
 * Only an OK reply that carries an Intent leads to a result; otherwise the screen stays open.
 */
package com.raldanex.app.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.lorlania.wuxianyuexi.R;

import java.io.InputStream;

/**
 * 选择头像: a dialog-like screen with 拍照, 从相册选择 and 取消. The chosen picture goes back to the
 * caller with result code 1 and the Bitmap under the extra "data"; 取消 or backing out of the
 * camera or gallery returns nothing.
 */
public class SelectPicDialog extends Activity implements View.OnClickListener {
	/**
	 * The request codes tell onActivityResult which button started the picker.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;
	/** Gallery pictures are scaled down to at most this many pixels a side. */
	private static final int MAX_SIDE = 400;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_pic_sel_dialog);
		((Button) findViewById(R.id.btn_take_photo)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_pick_photo)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			break;
		case R.id.btn_pick_photo:
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_PHOTO);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty reply changes nothing; the user can choose again or press 取消.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == TAKE_PHOTO) {
			// The camera returns its picture as the Bitmap extra "data" already.
			setResult(1, data);
			finish();
		} else if (requestCode == PICK_PHOTO) {
			Bitmap bitmap = readBitmap(data);
			// If decoding fails, the screen stays open with no result set.
			if (bitmap != null) {
				Intent result = new Intent();
				result.setData(data.getData());
				result.putExtra("data", bitmap);
				setResult(1, result);
				finish();
			}
		}
	}

	/**
	 * Decodes the picked picture, sampled down by powers of two until both sides are at most
	 * MAX_SIDE; null when it cannot be read.
	 */
	private Bitmap readBitmap(Intent data) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// This first pass reads only the picture's size, so nothing is allocated for pixels.
			InputStream in = getContentResolver().openInputStream(data.getData());
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			int sample = 1;
			// The sample doubles until both sides fit: a 1600x1200 picture goes through 1, 2 and
			// 4, and decodes at 400x300.
			while (opts.outWidth / sample > MAX_SIDE || opts.outHeight / sample > MAX_SIDE) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
