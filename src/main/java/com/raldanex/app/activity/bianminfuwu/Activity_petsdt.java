/*
 * Shows a pet detail screen whose only dynamic part is a ViewPagerLoading holding three ImageViews
 * that share one drawable. initUI reads the screen width, builds each image with TableLayout
 * layout params and CENTER_CROP scaling, then hands the list of views to the pager with page
 * callbacks that do nothing. getData and the adapter fields are not touched by initUI.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;

import com.lorlania.library.view.MyListView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_petsdt extends MyBaseActivity {

    private List<Map<String, Object>> dataList;
    private SimpleAdapter simpleAdapter;
    private ArrayAdapter<String> arr_adapter;
    private MyListView listView2;
    private ViewPagerLoading myviewpager;

    /**
     * Appends five empty maps to the existing dataList instead of building a new list, so every
     * call grows it by five more; it returns that same list.
     */
    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            dataList.add(map);
        }
        return dataList;
    }

    @Override
    public void undateUI(Message msg) {
    }

    /**
     * Closes the screen; the public void method(View) signature is the form a layout
     * android:onClick attribute requires.
     */
    public void ayClick(View view) {
        finish();
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_petsdt);
        setTitle("宠物详情");
        hidesearchicon();
        myviewpager = (ViewPagerLoading) findViewById(R.id.vp_jiazheng);
        ArrayList<View> views = new ArrayList<View>();
        DisplayMetrics M = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(M);
        // Screen width in pixels from the default display; it feeds the height argument of each
        // image's layout params.
        int with = M.widthPixels;

        ImageView image1 = new ImageView(getApplicationContext());
        TableLayout.LayoutParams params3 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, with * 0);
        image1.setLayoutParams(params3);
        image1.setImageResource(R.drawable.kafeiting);
        // CENTER_CROP fills the view and crops the overflow instead of letterboxing.
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView image2 = new ImageView(getApplicationContext());
        TableLayout.LayoutParams params1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, with * 0);
        image2.setLayoutParams(params1);
        image2.setImageResource(R.drawable.kafeiting);
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView image3 = new ImageView(getApplicationContext());
        TableLayout.LayoutParams params2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, with * 0);
        image3.setLayoutParams(params2);
        image3.setImageResource(R.drawable.kafeiting);
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Added in the order image1, image3, image2; all three show the same drawable, so the
        // order does not change what is seen.
        views.add(image1);
        views.add(image3);
        views.add(image2);
        // All three pager callbacks are empty, so paging triggers no other work.
        myviewpager.setViews(views, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    public void regUIEvent() {

    }

}
