/*
 * The screen adds a public-transit route to the inherited map screen. initUI reads the "point"
 * extra, builds the title's drop-down route list and starts one transit search from start to end.
 * The search listener then fills the shared routes list and draws the first line. start and end
 * must both be set before a search or a drawing, and lineOverlay holds the drawn route so the next
 * drawing can remove it.
 */
package zennenex.service.map;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.easemob.map.RoutePlanDemoy;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.utils.GetLatLngMethod;
import com.raldanex.utils.LatLngCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类名称：RouteDemo
 * 路线：地图界面同 RoutePlanDemoy（我的位置、定位模式），再按 "point" 查公交路线。
 * point: start_lat/start_lng 起点，end_lat/end_lng 终点（没有或不是数字时用本机位置），
 * local_city 城市，hospitalname 标题。点标题弹出路线列表，点一条路线画在地图上。
 */
public class RouteDemo extends RoutePlanDemoy implements OnGetRoutePlanResultListener {

    /**
     * Comes from a Serializable extra. If the extra is missing, point is null and initUI throws
     * NullPointerException at the title.
     */
    private HashMap<String, String> point;
    private BaiduMap routeMap;
    private RoutePlanSearch search;
    /**
     * The adapter holds this very list, so results are cleared and added in place rather than
     * replacing the list.
     */
    private List<TransitRouteLine> routes = new ArrayList<TransitRouteLine>();
    private RouteAdapter routeAdapter;
    private PopupWindow routeWindow;
    /**
     * Null until the first route is drawn, then always the route now on the map.
     */
    private OverlayManager lineOverlay;
    private LatLng start;
    private LatLng end;

    @SuppressWarnings("unchecked")
    @Override
    public void initUI() {
        super.initUI();
        point = (HashMap<String, String>) getIntent().getSerializableExtra("point");
        // Routes are drawn on the map of the inherited layout's map view.
        routeMap = ((MapView) findViewById(R.id.location_bmapview)).getMap();

        final TextView title = getTextView(R.id.tv_title_map);
        title.setText(point.get("hospitalname"));

        // 路线列表，点标题弹出
        View routeLayout = LayoutInflater.from(this).inflate(R.layout.item_title_listview, null);
        ListView routeList = (ListView) routeLayout.findViewById(R.id.list);
        routeAdapter = new RouteAdapter(this, routes);
        routeList.setAdapter(routeAdapter);
        routeWindow = new PopupWindow(routeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the list take clicks and the back key close the popup.
        routeWindow.setFocusable(true);
        routeWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, the usual way to let a
        // touch outside close a PopupWindow.
        routeWindow.setBackgroundDrawable(new BitmapDrawable());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until results arrive the list is empty.
                routeWindow.showAsDropDown(title);
            }
        });
        routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes routes directly because this list has no header.
                showRoute(routes.get(position));
                routeWindow.dismiss();
            }
        });

        search = RoutePlanSearch.newInstance();
        // Only a transit search is ever issued, so results arrive in onGetTransitRouteResult.
        search.setOnGetRoutePlanResultListener(this);

        // Without a start nothing happens but the toast: no search is made and end is never looked
        // up.
        start = toLatLng(point.get("start_lat"), point.get("start_lng"));
        if (start == null) {
            showToatWithShort("未获取到相关位置！");
            return;
        }
        // A usable end searches at once. Otherwise the device's position is fetched and becomes
        // the end, and the search starts from that callback, so end stays null until then.
        end = toLatLng(point.get("end_lat"), point.get("end_lng"));
        if (end != null) {
            searchRoute();
        } else {
            // 没有终点时，定位本机作终点
            GetLatLngMethod.getlnla(getApplicationContext(), new LatLngCallBack() {
                @Override
                public void getLatLng(double lat, double lng) {
                    end = new LatLng(lat, lng);
                    searchRoute();
                }
            });
        }
    }

    /**
     * "null"、"" 或缺少时返回 null
     */
    private LatLng toLatLng(String lat, String lng) {
        try {
            // A NumberFormatException or NullPointerException from either coordinate gives null,
            // so one bad value makes the whole point missing.
            return new LatLng(getdouble(lat), getdouble(lng));
        } catch (NumberFormatException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    private void searchRoute() {
        // Both ends are given by coordinates. local_city names the city the transit lines are
        // searched in, and a missing key passes null.
        search.transitSearch(new TransitRoutePlanOption().from(PlanNode.withLocation(start))
                .city(point.get("local_city")).to(PlanNode.withLocation(end)));
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Any error ends in the toast; routes and the map keep whatever they showed before.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToatWithShort("抱歉，未找到路线");
            return;
        }
        routes.clear();
        routes.addAll(result.getRouteLines());
        routeAdapter.notifyDataSetChanged();
        // The search's first line is drawn at once; the others can be chosen from the title's
        // list.
        showRoute(routes.get(0));
    }

    /**
     * 画出一条路线：沿途的线，起点和终点的标记；地图中心移到两点中间
     */
    private void showRoute(final TransitRouteLine line) {
        if (lineOverlay != null) {
            // The previous route comes off first, so only one route is ever on the map.
            lineOverlay.removeFromMap();
        }
        lineOverlay = new OverlayManager(routeMap) {
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                List<LatLng> points = new ArrayList<LatLng>();
                // The way points of every step are joined in order, so all legs of the trip make
                // one polyline.
                for (TransitRouteLine.TransitStep step : line.getAllStep()) {
                    points.addAll(step.getWayPoints());
                }
                List<OverlayOptions> options = new ArrayList<OverlayOptions>();
                options.add(new PolylineOptions().points(points));
                options.add(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
                options.add(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)));
                return options;
            }
        };
        lineOverlay.addToMap();
        // The centre is the plain average of the two ends: start (31.0, 116.0) and end (31.2,
        // 116.4) give (31.1, 116.2). The zoom level is left unchanged.
        routeMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
    }
}
