/*
 * Adapter that shows one row per TransitRouteLine, titled from that route's transit steps. Bus
 * step vehicle titles are chained with a separator, while a subway step sets the title to its own
 * line name. Other step types leave the title unchanged.
 */
package zennenex.service.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.lorlania.wuxianyuexi.R;

import java.util.List;

/**
 *类名称：RouteAdapter
 * 路线适配器
 */
public class RouteAdapter extends BaseAdapter {
    private Context context;
    private List<TransitRouteLine> list;
    /**
     * This field is shared across rows. Each row's first bus step resets it, so the previous row's
     * text does not carry over.
     */
    private String bus_info ;

    public RouteAdapter(Context context ,List<TransitRouteLine> list){
        this.context = context ;
        this.list = list ;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the route object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        //绑定布局
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_route_info_item, null);
        TextView route_title = (TextView)layout.findViewById(R.id.route_title);
        //获取路线
        RouteLine line = list.get(position);
        // Counts the bus steps seen so far in this route. The first one starts bus_info and each
        // later one is appended.
        int mposition = 0 ;
        for (int i = 0; i < line.getAllStep().size(); i++) {
            Object step = line.getAllStep().get(i);
            // Every step of a transit line is cast to TransitStep.
            if (((TransitRouteLine.TransitStep)step).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE ) {
                mposition = mposition + 1 ;
                String thisroute = ((TransitRouteLine.TransitStep)step).getVehicleInfo().getTitle();
                System.out.println("\ufffd\ufffd\ufffd\ufffd\u00b7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+position+thisroute);
                if(mposition>1){
                    // With bus steps "B1" and then "B2", bus_info becomes "B1", then "B1" plus the
                    // separator plus "B2".
                    bus_info = bus_info+"     "+"ת"+ "     "+thisroute ;
                }else{
                    bus_info = thisroute ;
                }
                if(bus_info!=null){
                    // The title is set after each bus step, so the row ends up showing the whole
                    // chain so far.
                    route_title.setText(bus_info);
                }
            } else if (((TransitRouteLine.TransitStep)step).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
                String thisroute = ((TransitRouteLine.TransitStep)step).getVehicleInfo().getTitle();
                if(thisroute!=null){
                    // The subway name overwrites the title but leaves bus_info unchanged, so a
                    // later bus step writes the extended bus chain over it.
                    route_title.setText(thisroute);
                }
            }
        }
        return layout ;
    }
}
