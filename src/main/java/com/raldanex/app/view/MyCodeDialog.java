/*
 * Shows a dialog with the user's avatar, nickname and a QR code image. The constructor only stores
 * the context, name and image URL. onCreate inflates the layout, then findid looks up the three
 * views, then they are filled, so findid must run before any view is touched.
 */
package com.raldanex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.applib.utils.EncodingHandler;
import com.easemob.chat.utils.ImageUtils;
import com.lorlania.library.view.CircleImageView;
import com.lorlania.wuxianyuexi.R;
import com.google.zxing.WriterException;

public class MyCodeDialog extends Dialog {
	//定义控件
	private CircleImageView img_user_dmc;//用户头像
	private TextView tv_user_name_dmc;//用户昵称
	private ImageView img_user_code_dmc;//二维码图像
	private Context context;//上下文
	private String name;
	private String imgpath;
	public MyCodeDialog(Context context,String name,String imgpath) {
		super(context, R.style.my_dialog_style);
		this.context=context;
		this.name=name;
		this.imgpath=imgpath;
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_my_code);
		findid();
		tv_user_name_dmc.setText(name);
		// Loads the avatar from imgpath into the circular view at a requested size of 130 by 130.
		ImageUtils.loadImageByURLs(imgpath, img_user_dmc, 130, 130, context);
		// The QR content is a fixed literal, not the name or the image path.
		ScCode("别扫了");
	}
	//初始化控件
	private void findid() {
		img_user_dmc=(CircleImageView)findViewById(R.id.img_user_dmc);
		tv_user_name_dmc=(TextView)findViewById(R.id.tv_user_name_dmc);
		img_user_code_dmc=(ImageView)findViewById(R.id.img_user_code_dmc);
	}
	/*必须接收个参数string 里面接的是要生成二维码的内容*/
	private void ScCode(String code){
		// If encoding throws, this stays null, and the null is handed to setImageBitmap.
		Bitmap qrCodeBitmap = null;
		try {
			// Encodes the text as a QR bitmap, with 1000 passed as the size argument.
			qrCodeBitmap = EncodingHandler.createQRCode(code, 1000);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		img_user_code_dmc.setImageBitmap(qrCodeBitmap);
	}
}
