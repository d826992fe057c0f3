/*
 * Initializes the Baidu Map SDK with the application context when the app process starts, before
 * any activity is created.
 */
package zennenex.service.map;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

/**
 * 百度地图SDK初始化
 */
public class DemoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
    }
}
