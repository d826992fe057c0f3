/*
 * Shows a taxi screen as a pull-to-refresh list backed by DadiAdapter, which always reports 20
 * rows inflated from dadelistitem with no data bound. No request is made and no refresh listener
 * is registered, so the rows never change after initUI.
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

public class Activity_dadilist extends MyBaseActivity {
    PullToRefreshListView mylist;

    public void undateUI(Message msg) {

    }

    public void initUI() {
        setContentView(R.layout.activity_bendicake);
        setTitle("打的");
        hidesearchicon();
        mylist = (PullToRefreshListView) findViewById(R.id.listview1);
        // Built with the application context, which the adapter later uses to inflate each row.
        DadiAdapter ad = new DadiAdapter(getApplicationContext());
        mylist.setAdapter(ad);
        ad.notifyDataSetChanged();
    }



    public void regUIEvent() {
    }

    /**
     * Row content comes only from the dadelistitem layout; the position is not used to bind
     * anything.
     */
    public class DadiAdapter extends BaseAdapter {

        ImageLoader imageLoader;
        private Context context;

        public DadiAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count is fixed, so the list always shows 20 identical rows.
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
            if (convertView == null) {
                // Inflates only when no recycled row is offered; a recycled view is returned
                // unchanged.
                convertView = LayoutInflater.from(context).inflate(R.layout.dadelistitem, null);
            }
            return convertView;
        }
    }
}
