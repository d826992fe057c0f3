/*
 * Shows a hotel order summary as a fragment. The price, stay dates, phone number, contact name,
 * room type and hotel title come in through the constructor and are kept in fields. The layout is
 * inflated in onCreateView, and once the host activity is created the views are looked up and
 * filled in. The confirm view is then wired so a tap reports position 0 back through the
 * CallBackPosition given by the caller.
 */
package com.raldanex.app.activity.hotels;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;
import com.raldanex.utils.CallBackPosition;

/****
 * 确认订单
 */

public class Activity_confirmhotelorder extends Fragment {
    /**
     * Views are looked up through the host activity, so these ids must exist in the activity's
     * view tree once this fragment's layout is attached; the ids the order form also has are
     * looked up in this fragment's own view, as the form's view is still attached when this runs.
     */
    private TextView tv_sure_info,tv_conprice,tv_ruzhutime,tv_leavetime,tv_phonenumber,tv_connector,tv_leixing,tv_jiudian, tv_title;
    /**
     * Receives callback(0) when the confirm view is tapped; it must be non-null because the click
     * handler calls it without a check.
     */
    private CallBackPosition callBackPosition;
    private String price;
    private String phoneNumber;
    private String name;
    private String fangxing;
    private String startTime, endTime;
    private String title;

    public Activity_confirmhotelorder(CallBackPosition callBackPosition, String price, String phoneNumber, String title, String name, String fangxing, String startTime, String endTime){
        this.callBackPosition=callBackPosition;
        this.price=price;
        this.phoneNumber=phoneNumber;
        this.name=name;
        this.fangxing=fangxing;
        this.startTime= startTime;
        this.endTime= endTime;
        this.title=title;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment manager, not this call, attaches the
        // view to the container.
        View v=inflater.inflate(R.layout.activity_confirmorder, container, false);
        return v;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here rather than in onCreateView because by now getView() returns the inflated
        // layout and the host activity's views can be found. initView must come before setText,
        // which writes through the fields initView assigns.
        initView();
        setText();
        tv_sure_info.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                callBackPosition.callback(0);

            }
        });
    }

    private void initView(){
        tv_sure_info=(TextView)getActivity().findViewById(R.id.tv_sure_info);
        tv_conprice=(TextView)getActivity().findViewById(R.id.tv_conprice);
        tv_ruzhutime=(TextView)getView().findViewById(R.id.tv_ruzhutime);
        tv_leavetime=(TextView)getView().findViewById(R.id.tv_leavetime);
        tv_phonenumber=(TextView)getView().findViewById(R.id.tv_phonenumber);
        tv_connector=(TextView)getActivity().findViewById(R.id.tv_connector);
        tv_leixing=(TextView)getActivity().findViewById(R.id.tv_leixing);
        tv_jiudian=(TextView)getActivity().findViewById(R.id.tv_jiudian);
        tv_title=(TextView)getActivity().findViewById(R.id.tv_title);
        Log.e("价格",price);
        Log.e("床型",fangxing);
        Log.e("联系人",name);
        Log.e("酒店",title);
    }
    private void setText(){
        // The price gets a yuan suffix, so a price of "198" shows as "198元"; the header gets a
        // fixed label while the hotel title goes to tv_jiudian.
        tv_conprice.setText(price + "元");
        tv_ruzhutime.setText(startTime);
        tv_leavetime.setText(endTime);
        tv_phonenumber.setText(phoneNumber);
        tv_connector.setText(name);
        tv_leixing.setText(fangxing);
        tv_title.setText("酒店预定");
        tv_jiudian.setText(title);
    }
}
