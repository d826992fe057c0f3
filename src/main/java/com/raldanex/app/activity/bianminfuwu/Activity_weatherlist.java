/*
 * Shows a weather forecast screen as a pull-to-refresh list backed by WeatherAdapter, which always
 * reports 20 rows inflated from weatherreportitem with no data bound. No request is made and no
 * refresh listener is set, so the rows stay fixed after initUI.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Activity_weatherlist extends MyBaseActivity {
    PullToRefreshListView mylist;

    public void undateUI(Message msg) {

    }

    public void initUI() {
        setContentView(R.layout.activity_bendicake);
        setTitle("天气预报");
        hidesearchicon();
        mylist = (PullToRefreshListView) findViewById(R.id.listview1);
        // Given the application context, which the adapter uses to inflate each row.
        WeatherAdapter ad = new WeatherAdapter(getApplicationContext());
        mylist.setAdapter(ad);
        ad.notifyDataSetChanged();
    }



    public void regUIEvent() {
    }

    /**
     * Binds nothing per position, so all 20 rows look the same as the layout; getItem gives null.
     */
    public class WeatherAdapter extends BaseAdapter {

        ImageLoader imageLoader;
        private Context context;

        public WeatherAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count is fixed, independent of any data source.
            return 20;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered, so scrolling reuses existing views
            // unchanged.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.weatherreportitem, null);
            }
            return convertView;
        }
    }
}
