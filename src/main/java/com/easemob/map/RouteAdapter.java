/*
 * ListView adapter that renders each transit route as one row whose title summarises its vehicle
 * lines. getView inflates a new row on every call and walks the route's steps. It writes bus line
 * names joined with "转", or a subway line name, into the row's title. getItem returns the position
 * rather than the route.
 */
package com.easemob.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.lorlania.wuxianyuexi.R;

import java.util.List;

public class RouteAdapter extends BaseAdapter{
    private Context context;
    private List<TransitRouteLine> list;
    /**
     * This field is shared across rows, but a route's first bus step always resets it, so text
     * from an earlier row never carries over into the title.
     */
    private String bus_info;
    public RouteAdapter(Context context, List<TransitRouteLine> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i,View view, ViewGroup viewGroup) {
        // The convertView argument is ignored, so every call inflates a new row.
        View inflate=LayoutInflater.from(context).inflate(R.layout.activity_route_info_item,null);
        TextView route_title= (TextView) inflate.findViewById(R.id.route_title);
        TransitRouteLine routeLine=list.get(i);
        int num=0;
        //显示换乘信息，方式
        for (int j = 0; j <routeLine.getAllStep().size() ; j++) {
            TransitRouteLine.TransitStep step=routeLine.getAllStep().get(j);
            if(step.getStepType()== TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE){
                num++;
                String bus_line_name=step.getVehicleInfo().getTitle();
                System.out.println("公交路线名称"+i+bus_line_name);
                // num counts only bus steps within this route, so the second and later buses are
                // appended and the first replaces the text.
                if(num>1){
                    bus_info+="     "+"转"+"     "+bus_line_name;
                }else{
                    bus_info=bus_line_name;
                }
                if(bus_info!=null){
                    route_title.setText(bus_info);
                }
            }else if(step.getStepType()==TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY){
                String subway_line_name=step.getVehicleInfo().getTitle();
                if(subway_line_name!=null){
                    route_title.setText(subway_line_name);
                }
            }
        }
        return inflate;
    }
}
