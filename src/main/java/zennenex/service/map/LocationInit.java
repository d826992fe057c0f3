/*
 * Builds a new LocationClientOption on every call; no settings are shared or cached between
 * callers.
 */
package zennenex.service.map;

import com.baidu.location.LocationClientOption;

/**
 * 定位参数
 */
public class LocationInit {

    /**
     * 定位参数：返回地址信息，打开GPS，百度经纬度坐标，每秒定位一次
     */
    public LocationClientOption getOption() {
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all"); // 返回的定位结果包含地址信息
        option.setIsNeedAddress(true); //反地理编码
        option.setOpenGps(true); // 打开GPS
        // Results come in the map SDK's own bd09ll latitude/longitude, so they can be placed on
        // its map without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000); // 每秒定位一次
        return option;
    }
}
