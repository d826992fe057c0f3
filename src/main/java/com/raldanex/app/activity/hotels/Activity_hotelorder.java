/*
 * Collects a hotel booking: contact name, phone, check-in and check-out dates, with the room type
 * shown read-only. Either date row opens a popup with year, month and day wheels. clicksymbol
 * records which date field the popup will fill. ChangeDate keeps the day wheel's length right for
 * the chosen month and year. Next passes the four values to the Hotelyuding callback given to the
 * constructor, but only when name and phone are both non-empty.
 */
package com.raldanex.app.activity.hotels;

import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlania.library.util.DateUtil;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.utils.Hotelyuding;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class Activity_hotelorder  extends Fragment {

	private TextView tv_leavetime;
	private TextView tv_ruzhutime;
	private TextView tv_next;
	private RelativeLayout re_leavetime;
	private RelativeLayout re_ruzhutime;
	private PopupWindow sharepop;
	WheelView wv_year;
	WheelView wv_month;
	WheelView wv_day;
	String monthdata;
	String daydata;
	String isrunnian="2";
	String yeardata;
	String yearget="1999";
	String[] year;
	String[] month;
	String[] day;
	String[] day2;
	String[] day3;
	String[] day4;
	private String[] daypub;
	List<String> list_big;
	List<String> list_little;
	String[] months_big={ "1", "3", "5", "7","8", "10", "12" };
	
	String[] months_little={"4","6","9","11"};
	private TextView et_fangxing;
	private EditText tv_hotelconnector;
	private EditText tv_phonenumber;
	private Hotelyuding hotelYuding;

	//当前点击
	private   int clicksymbol;
	private String fangxing ;
	/**
	 * The host activity supplies the callback that moves to the next step and the room-type text
	 * shown in et_fangxing.
	 */
	public Activity_hotelorder(Hotelyuding hotelYuding,String fangxing ){
		this.hotelYuding=hotelYuding;
		this.fangxing=fangxing;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_hotelorder, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity, which works here because onCreateView has already
		// attached this fragment's layout.
		initView();
		tv_next.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only name and phone are checked; the two dates are passed as whatever text their
				// views hold. Argument order is phone, name, check-in, then leave time.
				if(!"".equals(tv_hotelconnector.getText().toString())&&!"".equals(tv_phonenumber.getText().toString())){
					hotelYuding.yudingInfo(tv_phonenumber.getText().toString(), tv_hotelconnector.getText().toString(), tv_ruzhutime.getText().toString(), tv_leavetime.getText().toString());
				}else{
					Toast.makeText(getActivity(), "请把信息填写完整", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//离开时间
		re_leavetime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 1 makes the finish button write to the leave-time field; 2 (or any other value)
				// writes to the check-in field.
				clicksymbol=1;
				showpop();
			}
		});
		//入住时间
		re_ruzhutime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicksymbol=2;
				showpop();
			}
		});
	}
	private void initView() {
		tv_leavetime=(TextView) getActivity().findViewById(R.id.tv_leavetime);
		tv_ruzhutime=(TextView) getActivity().findViewById(R.id.tv_ruzhutime);
		tv_next=(TextView) getActivity().findViewById(R.id.tv_next);
		re_leavetime=(RelativeLayout) getActivity().findViewById(R.id.re_leavetime);
		re_ruzhutime=(RelativeLayout) getActivity().findViewById(R.id.re_ruzhutime);
		et_fangxing=(TextView) getActivity().findViewById(R.id.et_fangxing);
		tv_hotelconnector=(EditText) getActivity().findViewById(R.id.tv_hotelconnector);
		tv_phonenumber=(EditText) getActivity().findViewById(R.id.tv_phonenumber);
		et_fangxing=(TextView) getActivity().findViewById(R.id.et_fangxing);
		et_fangxing.setText(fangxing);
		
	}
	/**
	 * Looks up the system status-bar dimension by name; returns 0 when the resource is not found.
	 */
	public int getStatusBarHeight() { 
	      int result = 0;
	      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	}	
	/**
	 * Builds a new popup and new wheel data on every call. A freshly inflated copy of the fragment
	 * layout serves only as the anchor for showAtLocation.
	 */
	private void showpop(){
		View view = getActivity().getLayoutInflater().inflate(R.layout.timepicker, null);
		View v=getActivity().getLayoutInflater().inflate(R.layout.activity_hotelorder, null);
		DisplayMetrics mymetrics =new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(mymetrics);
		// Fills the screen width and the height minus the status bar; true makes the popup
		// focusable.
		sharepop=new PopupWindow(view, mymetrics.widthPixels, mymetrics.heightPixels - getStatusBarHeight(), true);
		sharepop.setOutsideTouchable(true);
		sharepop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		//设置popwindow动画
		sharepop.setAnimationStyle(R.style.PopupAnimation1);
		view.setFocusableInTouchMode(true);
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		Calendar calendar =Calendar.getInstance();
	      int currentYear = calendar.get(Calendar.YEAR);
	      int currentMonth = calendar.get(Calendar.MONTH);
	      calendar.get(Calendar.DAY_OF_MONTH);
	      list_big=Arrays.asList(months_big);
	      list_little=Arrays.asList(months_little);
        // startYear is incremented before each assignment, so year[0] is "1991" and year[109] is
        // "2100".
        int startYear=1990;
		year=new String[110];
		for (int i = 0; i < year.length; i++) {
			startYear++;
			year[i]=String.valueOf(startYear);
		}
		wv_year.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), year));
		//月
		 month=new String[12];
		for (int i = 0; i <12; i++) {
			month[i]=String.valueOf(i+1);
		}
		//小月
		day=new String[30]; 
		for (int i = 0; i <30; i++) {
			day[i]=String.valueOf(i+1);
		}
		day2=new String[31];
		for (int i = 0; i <31; i++) {
			day2[i]=String.valueOf(i+1);
		}
		day3=new String[28];
		for (int i = 0; i < day3.length; i++) {
			day3[i]=String.valueOf(i+1);
		}
		day4=new String[29];
		for (int i = 0; i <29; i++) {
			day4[i]=String.valueOf(i+1);
		}
		wv_month.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), month));
		//初始化天数
		ChangeDate(String.valueOf(currentMonth+1),String.valueOf(currentYear));
		monthdata=month[wv_month.getCurrentItem()];
		// isrunnian holds the selected year's label and is what the month listener passes to
		// ChangeDate for the leap-year test.
		isrunnian=year[wv_year.getCurrentItem()];
		isrunnian.replace("年", " ");
		yeardata = month[wv_year.getCurrentItem()];
		daydata=day[wv_day.getCurrentItem()];
		// A month change recomputes the day list, using the year last stored in isrunnian.
		wv_month.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				monthdata=month[newValue];
				String newmonth=monthdata;
				String newrunnian=isrunnian;
				ChangeDate(newmonth,newrunnian);
			}
		});
		// A year change updates both year strings and recomputes days for the stored month, since
		// February depends on the year.
		wv_year.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				isrunnian=year[newValue];
				String newstring=isrunnian;
				yeardata=year[newValue];
				ChangeDate(monthdata,newstring);
			}
		});
		wv_day.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.out.println(newValue+"++++++++++++++++++++++++++++++++++++"+oldValue+"size"+daypub.length);
				// daypub is the array ChangeDate last installed on the wheel, so newValue indexes
				// the list actually shown.
				daydata=daypub[newValue];
			}
		});
	
		// Starts the year wheel at year[10], which is "2001".
		wv_year.setCurrentItem(10);
		TextView  cancelcall=(TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_finish=(TextView) view.findViewById(R.id.tv_finishchoose);
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer sb=new StringBuffer();
				// Month and day labels carry no padding, so picking 2001, March, 15 writes
				// "2001-3-15".
				sb.append(yeardata).append("-").append(monthdata).append("-").append(daydata);
				if(clicksymbol==1){
					tv_leavetime.setText(sb);
				}else{
					tv_ruzhutime.setText(sb);
				}
				sharepop.dismiss();
			}
		});
		cancelcall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			sharepop.dismiss();
				
			}
		});
		
	}
	/**
	 * Months in months_big get 31 days and those in months_little get 30; any other label is taken
	 * as February, with 29 days when DateUtil.IsRunNian says the year is a leap year and 28
	 * otherwise. Labels are matched as strings, so they must be unpadded like "2".
	 */
	private void ChangeDate(String newmonth, String newrunnian) {
		if(list_big.contains(newmonth)){
			daypub=day2;
		}else if(list_little.contains(newmonth)){
			daypub=day;
		}else if(DateUtil.IsRunNian(newrunnian)){
			daypub=day4;
		}else{
			daypub=day3;
		}
		wv_day.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), daypub));
		// Clamps the old day index to the new list, e.g. day 31 (index 30) then switching to month
		// "4" gives index 29, day "30".
		int dayitem = Math.min(wv_day.getCurrentItem(), daypub.length - 1);
		wv_day.setCurrentItem(dayitem);
		daydata = daypub[dayitem];
	}
}
