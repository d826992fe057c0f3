/*
 * Background service that starts a Baidu LocationClient on creation, with options from
 * LocationInit, and registers itself as the listener. Each fix is stored in public static fields
 * and in the "location" preferences file under the keys weizhi (city), lng and lat. Once a fix
 * carries an address, the client is stopped. onBind returns null, so the service only works when
 * started, and onDestroy stops the client if it is still running.
 */
package zennenex.service.map;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 *
 * @类名称：MainService
 * @类描述：定位服务
 */
public class MainService extends Service implements BDLocationListener {

    public LocationClient mLocationClient = null;
    /**
     * These static fields let other classes read the last fix without binding. They stay null
     * until the first fix arrives.
     */
    public static String str ; //位置信息
    public static String str2 ; //位置信息
    public static String myCity ; //城市
    public static String lat ; //纬度
    public static String lng ; //经度
    BroadcastReceiver getLocationBR;
    private SharedPreferences shared ;

    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("onbind--------------");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        mLocationClient.setLocOption(new LocationInit().getOption());
        mLocationClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isStarted guard matters because onReceiveLocation may already have stopped the
        // client.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        BDLocation loc = new BDLocation();
        str = location.getAddrStr();
        myCity = location.getCity();
        double mylat = location.getLatitude() ;
        double mylng = location.getLongitude() ;
        // Double.toString keeps full precision, so 22.734099 is stored as "22.734099".
        lat =Double.toString(mylat);
        lng =Double.toString(mylng);
        Message msg = new Message();
        msg.obj = str;
        msg.what = 1;
        //保存城市和坐标
        shared = getSharedPreferences("location", MODE_PRIVATE);
        // Each put is committed on its own, so there are three separate writes. The key weizhi
        // holds the city name, not the address.
        shared.edit().putString("weizhi", myCity).commit();
        shared.edit().putString("lng", lng).commit();
        shared.edit().putString("lat", lat).commit();

        Log.e("lat+lng+weizhi", lat+"--------------------"+lng+"--------------"+myCity+str);
        // Fixes without an address leave the client running, so this method keeps firing until one
        // arrives.
        if(str!=null){ mLocationClient.stop();}
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        System.out.println("定位服务开始");
    }
}
