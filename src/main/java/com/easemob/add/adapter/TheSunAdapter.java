/*
 * Binds share-post maps to item_sunsharing rows: getData fills the user thumbnail and text fields,
 * then the sd_photolist JSON array decides whether a photo strip is shown. loadImages builds that
 * strip inside ll_image as horizontal rows of at most three fixed-size squares, or as a single
 * square for one photo. The square side is computed once in the constructor from the screen width
 * of the given Activity. ViewHolder tags let recycled rows reuse their child views, and the strip
 * is cleared before each rebuild.
 */
package com.easemob.add.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.easemob.chat.utils.ImageUtils;
import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 * @ClassName: TheSunAdapter 
 * @Description: 往期揭晓页面 晒单分享适配器
 *
 */
public class TheSunAdapter extends BaseAdapter{
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    private AQuery aq;
    private Activity activity;
    private LayoutInflater inflater;
    private int width;
    private int default_image_width = 0;
    private int default_image_width_1 = 0;
    public TheSunAdapter(ArrayList<HashMap<String, Object>> list2,
            Context context, AQuery aq, Activity activity) {
        super();
        this.list = list2;
        this.context = context;
        this.aq = aq;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        // Side in pixels of each photo square: screen width minus 100dp, split in three. At 1080px
        // wide and density 3, this gives (1080 - 300) / 3 = 260.
        default_image_width = (width-convertDIP2PX(100))/3;
        // The single-photo size uses the same formula, so one photo is as large as one cell in a
        // three-photo row.
        default_image_width_1 = (width-convertDIP2PX(100))/3;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_sunsharing, null);
            viewHolder.img_jl_userimg = (ImageView) convertView.findViewById(R.id.img_jl_userimg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_username_name);
            viewHolder.qishu = (TextView) convertView.findViewById(R.id.tv_iss_sd_qishu);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_iss_sd_content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_iss_sd_time);
            viewHolder.ping = (TextView) convertView.findViewById(R.id.tv_iss_sd_ping);
            viewHolder.ll_image=(LinearLayout) convertView.findViewById(R.id.ll_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, Object> map = list.get(position);
        getData(viewHolder, map);
        // Replaces the aq field with a new AQuery on every bind, so the instance passed to the
        // constructor is kept only until the first row is shown.
        aq = new AQuery(context);
        JSONArray iss_sd_photoshow = null;
        int totalCount = 0;
        try {
            // A parse failure is only logged and leaves totalCount at 0, which hides the strip
            // below.
            iss_sd_photoshow = new JSONArray(map.get("sd_photolist").toString());
            totalCount = iss_sd_photoshow.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (totalCount > 0) {
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            loadImages(aq, viewHolder.ll_image, totalCount,
                    iss_sd_photoshow);
        } else {
            // Clearing the children matters for recycled rows, which would otherwise still hold
            // photos from the post they showed before.
            viewHolder.ll_image.setVisibility(View.GONE);
            viewHolder.ll_image.removeAllViews();
        }
        return convertView;
    }
    class ViewHolder{
    private ImageView img_jl_userimg;
    private TextView name,qishu,content, time, ping;
    private LinearLayout ll_image;
    }
    private void getData(ViewHolder viewHolder, HashMap<String, Object> map) {
        ImageUtils.loadImageByURLs("" + map.get("sd_thumbs"),
                viewHolder.img_jl_userimg, 300, 300, context);
        // Shows the period as 第N期, e.g. sd_qishu 12 gives 第12期. Like the other fields here, a
        // missing key prints as null because of string concatenation.
        viewHolder.qishu.setText("第" + map.get("sd_qishu") + "期");
        viewHolder.content.setText("" + map.get("sd_content"));
        viewHolder.time.setText("" + map.get("sd_time"));
        viewHolder.ping.setText("" + map.get("sd_ping"));
        viewHolder.name.setText("" + map.get("username"));
    }
    public int convertDIP2PX(int dip){
      float scale = context.getResources().getDisplayMetrics().density;
      // Rounds half away from zero: 100dp at density 2.625 is 262.5, and adding 0.5 gives 263
      // after truncation.
      int px = (int)(dip * scale + (dip >= 0 ? 0.5f : -0.5f));
      return px;
    }
    private void loadImages(AQuery aq, LinearLayout images2,
            int totalcnt, JSONArray j) {
        // Drops the views from a previous bind before new rows are added.
        images2.removeAllViews();
        LinearLayout.LayoutParams style, FillParent;
        FillParent = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        style = new LinearLayout.LayoutParams(
                default_image_width, default_image_width);
        View view;
        ImageView imgShow;
        if (totalcnt != 1) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(FillParent);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int k = 0; k < totalcnt; k++) {
                view = inflater.inflate(R.layout.list_layout_syq_image,
                        null);
                view.setLayoutParams(style);
                // Stores the photo index under the R.id.img key, separate from the view's plain
                // tag.
                view.setTag(R.id.img, k);
                imgShow = (ImageView) view.findViewById(R.id.img);
                // setPadding takes pixels, so the top gap of 15 is not scaled by density.
                imgShow.setPadding(0, 15, 0, 0);
                try {
                    // getString throws JSONException for a missing entry. The catch only logs it,
                    // and the cell stays in the row without a loaded image.
                    ImageUtils.loadImageByURLs(j.getString(k), imgShow, 150, 150, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                row.addView(view);
                // three images per row; start a new row unless this was the last image
                if (k % 3 == 2 && k < totalcnt - 1) {
                    // With 5 photos, k = 2 closes the first row and opens a second one that holds
                    // k = 3 and 4. With exactly 3 photos the test k < totalcnt - 1 fails, so no
                    // empty trailing row is made.
                    images2.addView(row);
                    row = new LinearLayout(context);
                    // The tag comes from the total count, not from the row index, so with 7 photos
                    // each added row is tagged row2.
                    row.setTag("row" + totalcnt / 3);
                    row.setLayoutParams(FillParent);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
            // Adds the last row, which is still open when the loop ends.
            images2.addView(row);
        } else {
            // The one-photo case skips the row wrapper and adds the square straight to ll_image.
            style = new LinearLayout.LayoutParams(
                    default_image_width_1,
                    default_image_width_1);
            view = inflater.inflate(R.layout.list_layout_syq_image, null);
            view.setLayoutParams(style);
            imgShow = (ImageView) view.findViewById(R.id.img);
            imgShow.setPadding(0, 15, 0, 0);

            try {
                ImageUtils.loadImageByURLs(j.getString(0), imgShow, 150, 150, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            images2.addView(view);
        }
    }
}
