/*
 * Presents a menu of five list categories. Each category method builds an intent for
 * ComradeinarmsItemActivity carrying a type code and a display title, which that screen uses to
 * query and label its list. initUI sets up the shared title bar, and onClick handles the back
 * image and the right-hand text, which is hidden here.
 */
package com.raldanex.app.activity.circleoffriends;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class ComradeInArmsActivity extends MyBaseActivity implements View.OnClickListener{

	private ListView mListView;

	@Override
	public void undateUI(Message msg) {
		
	}

	@Override
	public void initUI() {
		setContentView(R.layout.activity_comradeinarms);
		ImageView img_back = (ImageView) findViewById(R.id.imageView1);
		img_back.setOnClickListener(this);
		TextView title_view  = (TextView) findViewById(R.id.tv_title);
		title_view.setText("战友联络");
		ImageView search = (ImageView) findViewById(R.id.img_search);
		search.setVisibility(View.GONE);
		TextView txt_right = (TextView) findViewById(R.id.tv_right);
		txt_right.setVisibility(View.GONE);
		txt_right.setOnClickListener(this);
		txt_right.setText("发布");

	}
	
	/** 陆军
	 * @param view
	 */
	public void army(View view){
		// The public method taking one View matches the signature that Android's android:onClick
		// layout attribute calls. The type extra, here "5", becomes the list request's type
		// parameter, and the title extra becomes the next screen's title.
		Intent intent=new Intent(this,ComradeinarmsItemActivity.class);
		intent.putExtra("type", "5");
		intent.putExtra("title", "陆军");
		startActivity(intent);   
	}
	
	/**
	 * 空军
	 * @param view
	 */
	public void ariman(View view){
		Intent intent=new Intent(this,ComradeinarmsItemActivity.class);
		intent.putExtra("type", "6");
		intent.putExtra("title", "空军");
		startActivity(intent);
	}
	
	/**海军
	 * @param view
	 */
	public void navy(View view){
		Intent intent=new Intent(this,ComradeinarmsItemActivity.class);
		intent.putExtra("type", "7");
		intent.putExtra("title", "海军");
		startActivity(intent);
	}
	
	/**
	 * Same pattern as army with type code "8"; missile and armpolice differ from the others only
	 * in code and title.
	 */
	public void missile(View view){
		Intent intent=new Intent(this,ComradeinarmsItemActivity.class);
		intent.putExtra("type", "8");
		intent.putExtra("title", "二炮");
		startActivity(intent);
	}
	
	public void armpolice(View view){
		Intent intent=new Intent(this,ComradeinarmsItemActivity.class);
		intent.putExtra("type", "9");
		intent.putExtra("title", "武警");
		startActivity(intent);
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			ComradeInArmsActivity.this.finish();
			break;
			case R.id.tv_right:
				Intent intent=new Intent(ComradeInArmsActivity.this,ComradePublishActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
