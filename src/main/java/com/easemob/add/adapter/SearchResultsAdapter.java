/*
 * Binds a list of string maps to rows of the item_all_sp layout, one map per row, showing a title,
 * a thumbnail and a progress bar. Views are cached in a ViewHolder stored as the row's tag, so
 * recycled rows skip the findViewById lookups. Taps on a row's img_ias_addspcar image are passed
 * back as the row position through the Userrechargecall given to the constructor.
 */
package com.easemob.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.add.yiyuan.interfac.Userrechargecall;
import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索 搜索_搜索结果页面 适配器
 * @ClassName SearchResultsAdapter
 */
public class SearchResultsAdapter extends BaseAdapter{
    private ArrayList<HashMap<String, String>> list;
    private Context context;
    /**
     * Receives the row position on each img_ias_addspcar tap.
     */
    private  Userrechargecall userrechargecall;
    public SearchResultsAdapter(ArrayList<HashMap<String, String>> list,
            Context context,  Userrechargecall userrechargecall) {
        super();
        this.list = list;
        this.context = context;
        this.userrechargecall=userrechargecall;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_all_sp, null);
            viewHolder.img_ias_addspcar = (ImageView) convertView
                    .findViewById(R.id.img_ias_addspcar);
            viewHolder.img_homepage_goods = (ImageView) convertView
                    .findViewById(R.id.img_homepage_goods);
            viewHolder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_homepage_goods_title);
            viewHolder.tvJindu = (TextView) convertView
                    .findViewById(R.id.tv_kaijiang_jindu);
            viewHolder.pbJindu = (ProgressBar) convertView
                    .findViewById(R.id.pb_homepage_goods);
            convertView.setTag(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> map = list.get(position);
        viewHolder.tvTitle.setText(map.get("title"));
        ImageUtils.loadImageByURLs(map.get("thumb"),
        viewHolder.img_homepage_goods, 130, 130, context);
        // Percentage of participants: canyurenshu times 100, integer-divided by zongrenshu, e.g.
        // 37 and 200 give 3700 / 200 = 18. Both values must be decimal integer strings, or
        // Integer.valueOf throws NumberFormatException.
        int i=(Integer.valueOf(map.get("canyurenshu"))
        * 100/Integer.valueOf(map.get("zongrenshu")));
        // The integer division has already dropped the fraction, so a true 18.5 percent shows as
        // 18.
        int jindu =Math.round(i);
        viewHolder.pbJindu.setProgress(jindu);
        // A new listener is set on every bind, so a recycled view reports its current position
        // rather than the one it first showed.
        viewHolder.img_ias_addspcar.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                userrechargecall.call(position);
            }
        });
        return convertView;
    }
    
    class ViewHolder {
        private ImageView img_ias_addspcar;
        private TextView tvTitle, tvJindu;
        private ImageView img_homepage_goods;
        private ProgressBar pbJindu;
    }
}
