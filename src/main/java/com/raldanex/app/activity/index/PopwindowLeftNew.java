/*
 * Opens a left-side popup when popBtn is tapped and closes it on touch. Each click measures the
 * display, inflates activity_popupwindow_left and shows a new focusable popup below the button
 * with the fade animation. Touching the popup's content dismisses it and nulls the field, so the
 * next click creates a fresh popup.
 */
package com.raldanex.app.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.lorlania.wuxianyuexi.R;

public class PopwindowLeftNew extends Activity {
	
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popupwindow_main);
		findViewById(R.id.popBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//屏幕宽度
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				View contentView =getLayoutInflater().inflate(R.layout.activity_popupwindow_left, null, false);
				
				// The width is half the display, so a 1080-pixel-wide screen gives 540. The final
				// true makes the popup focusable.
				popupWindow =new PopupWindow(contentView,screenWidth/2,LayoutParams.MATCH_PARENT,true);
				//设置显示动画
				popupWindow.setAnimationStyle(R.style.AnimationFade);
				popupWindow.showAsDropDown(findViewById(R.id.popBtn));
			    //空白处消失
				contentView .setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						if(popupWindow!=null&&popupWindow.isShowing()){
								popupWindow.dismiss();
								popupWindow=null;
						}
						// Returning false leaves the touch unconsumed, so the content view's own
						// handling still runs after the dismiss.
						return false;
					}
				});
			}

		});
		
	}
}
