/*
 * Shows a layout whose onclick handler packs a fixed city, start and end coordinates and
 * destination name into a map, then opens RouteDemo with it.
 */
package zennenex.service.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlania.wuxianyuexi.R;

import java.util.HashMap;

public class Activity_mymap extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

       

    }
    
    public void onclick(View v){
		
		// All values are strings, and coordinates are decimal degrees. The HashMap travels as a
		// Serializable extra under "point", so the receiving screen must read it back with that
		// key.
		HashMap<String, String> mapdata = new HashMap<String, String>();
		
		mapdata.put("local_city", "深圳市");
		mapdata.put("start_lat", "22.734099");
		mapdata.put("start_lng", "113.836082");
		mapdata.put("end_lat", "30.4632070000");
		mapdata.put("end_lng", "114.4164860000");
		mapdata.put("hospitalname", "武大科技园");
		
		Intent intent =  new Intent(Activity_mymap.this,RouteDemo.class)
		.putExtra("point", mapdata);
 	   startActivity(intent);
   }

 
}
