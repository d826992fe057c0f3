/*
 * Shows the last booking step inside the host activity's container. Tapping tv_hotel_yuding
 * finishes the host activity, which ends the whole booking flow.
 */
package com.raldanex.app.activity.hotels;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

public class Activity_ordersuccess extends Fragment{
	private TextView tv_hotel_yuding;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		return inflater.inflate(R.layout.activity_ordersuccess, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Found through the activity, which works because this fragment's layout is attached by
		// the time onActivityCreated runs.
		tv_hotel_yuding=(TextView) getActivity().findViewById(R.id.tv_hotel_yuding);
		tv_hotel_yuding.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
				
			}
		});
	}
	

}
