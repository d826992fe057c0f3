/*
 * Runs a Baidu location request and reports the first fix to an OnLocation callback. location
 * stores the callback, and initBaiduMap builds a client that asks for an address, GPS and bd09ll
 * coordinates, starts it and requests a fix. After the first result the listener unregisters
 * itself.
 */
package zennenex.service.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.applib.utils.BaiduLocation.OnLocation;

public class BaiduLocation {
    /**
     * The client and callback are static, so each call to location replaces those of any earlier
     * instance.
     */
    private static LocationClient locationClient = null;
    private static OnLocation callback;

    /**
     * 开始定位
     *
     * @param context
     * @param listener
     */
    public void location(Context context, OnLocation listener) {
        // This must happen before initBaiduMap, which calls callback.onStart() at its end and
        // relies on callback in the listener.
        callback = listener;
        initBaiduMap(context);
    }

    /**
     * 初始化百度地图
     *
     * @param context
     */
    public void initBaiduMap(Context context) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all"); // 返回的定位结果包含地址信息
        option.setIsNeedAddress(true); //反地理编码
        option.setOpenGps(true); // 打开GPS
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setProdName("zorn"); // 设置产品线名称

        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
        locationClient.registerLocationListener(locationListener);

        callback.onStart();
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is passed along with the fix, so the receiver can use it directly. Once
            // the listener detaches, later fixes from the still-running client are not delivered.
            callback.onResult(location, locationClient);
            MyunRegisterLocationListener();
        }
    };

    /**
     * 反注册监听器
     */
    public void MyunRegisterLocationListener() {
        locationClient.unRegisterLocationListener(locationListener);
    }

}
