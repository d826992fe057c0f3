/*
 * Builds the estate home screen: a banner pager filled from the server and a fixed grid of eleven
 * category tiles, each of which opens a listing screen. initUI inflates the layout, fills datalist
 * through getData, binds it to the grid, then starts getimglist. The asynchronous callback of
 * getimglist collects image URLs into piclist and hands them to loadimg, which builds the pager
 * pages. Grid taps are routed by position, so the order of icon, iconName and the switch cases
 * must stay aligned.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyGridView;
import com.lorlania.library.view.ViewPagerLoading;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fangchangactivity extends MyBaseActivity {
    private ViewPagerLoading myviewpager;
    private MyGridView gridView;
    private SimpleAdapter adapter;
    /**
     * Tile icons, where index i pairs with iconName[i]. Both arrays hold eleven entries, so adding
     * a tile means adding to both arrays and to the click switch.
     */
    private int[] icon = {R.drawable.fangchang1, R.drawable.fangchang2, R.drawable.fangchang4, R.drawable.fangchang5, R.drawable.fangchang6, R.drawable.fangchang7, R.drawable.fangchang8, R.drawable.fangchang9, R.drawable.fangchang10, R.drawable.fangchang11, R.drawable.fangchang12};
    private String[] iconName = {"楼盘信息", "二手房屋", "房屋合租", "房屋出租", "房屋求租", "房屋求购", "店铺转租", "店面出售", "厂房仓库", "写字楼办公", "中介房产"};
    /**
     * Rows for the grid adapter, each with the keys "image" and "text". It must exist before
     * getData runs, which initUI ensures.
     */
    private List<Map<String, Object>> datalist;
    private RelativeLayout rl_fchome;
    /**
     * Banner image URLs, collected by the getimglist callback and read by loadimg. It is only
     * appended to, so a second fetch would add its URLs after the earlier ones.
     */
    List<String> piclist = new ArrayList<String>();

    /**
     * Requests the banner list for category "房产" as a JSON array. The progress dialog opened here
     * is closed at the start of the callback whatever the result.
     */
    private void getimglist() {
        showProgressDialog("正在加载数据，请稍等", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("class1", "房产");
        aq.ajax(APPContext.raldanexURL + "banner_list", params, JSONArray.class,
                new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray object,
                                         AjaxStatus status) {
                        dimissProgressDialog();
                        super.callback(url, object, status);
                        // A null array, from a failed request or an unparsable body, leaves the
                        // pager without pages because loadimg is not reached.
                        if (object == null) {
                            return;
                        }
                        for (int i = 0; i < object.length(); i++) {
                            // Each element is parsed on its own, so an entry without "img" is
                            // logged and skipped while the others are kept; for example, three
                            // entries with the second bad give two URLs.
                            try {
                                JSONObject obj = object.getJSONObject(i);
                                piclist.add(obj.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        loadimg();
                    }
                });
    }

    //获取图片
    ArrayList<View> images = new ArrayList<View>();

    /**
     * Turns each URL in piclist into a full-size, center-cropped ImageView that Picasso loads at
     * 540x270 pixels, showing empty_photo while loading and on failure, then gives the whole list
     * to the pager. Views are appended to images, so pages from an earlier call stay in front of
     * new ones.
     */
    private void loadimg() {
        String[] adv = new String[piclist.size()];
        for (int i = 0; i < piclist.size(); i++) {
            adv[i] = piclist.get(i).toString();
        }
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        for (int i = 0; i < adv.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(p);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(getApplicationContext()).load(adv[i])
                    .resize(540, 270).placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo).into(img);
            images.add(img);
        }

        // The pager callback methods are empty, so page changes trigger no extra work here.
        myviewpager.setViews(images, new ViewPagerLoading.Callback() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Appends one map per icon to datalist and returns that same list, so the adapter and datalist
     * share one list. Calling it again would add the eleven tiles a second time.
     */
    private List<Map<String, Object>> getData() {
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            datalist.add(map);
        }
        return datalist;
    }

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.fangchangactivity);
        setTitle("房产");
        hidesearchicon();
        myviewpager = (ViewPagerLoading) findViewById(R.id.myviewpager);
        gridView = (MyGridView) findViewById(R.id.gridView1);
        rl_fchome = (RelativeLayout) findViewById(R.id.rl_fchome);
        lunbotu(rl_fchome);
        // Created here so that getData on the next line has a list to fill.
        datalist = new ArrayList<Map<String, Object>>();
        adapter = new SimpleAdapter(this, getData(), R.layout.fangchang1,
                new String[]{"image", "text"}, new int[]{R.id.image,
                R.id.text});
        gridView.setAdapter(adapter);
        // The fetch is asynchronous, so the grid shows at once and the banner fills in when the
        // response arrives.
        getimglist();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Integer.valueOf(Build.VERSION.SDK).intValue();
                // Positions follow the icon order. Positions 0 to 5 open their own screens, while
                // 6 to 10 all open Activity_fangchanpubliclistone and differ only in the "title"
                // extra passed along.
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(Fangchangactivity.this, ActivityBuildingInfo.class);
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent = new Intent(Fangchangactivity.this,
                                Ershoufangactivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(Fangchangactivity.this,
                                Fangwuhezuactivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(Fangchangactivity.this, Fangwuchuzuactivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(Fangchangactivity.this,
                                Fangwuqiuzuactivity.class);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(Fangchangactivity.this,
                                Fangwuqiugouactivity.class);
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(Fangchangactivity.this,
                                Activity_fangchanpubliclistone.class);
                        intent6.putExtra("title", "店面转租");
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(Fangchangactivity.this,
                                Activity_fangchanpubliclistone.class);
                        intent7.putExtra("title", "店面出售");
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8 = new Intent(Fangchangactivity.this,
                                Activity_fangchanpubliclistone.class);
                        intent8.putExtra("title", "厂房仓库");
                        startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9 = new Intent(Fangchangactivity.this,
                                Activity_fangchanpubliclistone.class);
                        intent9.putExtra("title", "写字楼办公");
                        startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10 = new Intent(Fangchangactivity.this,
                                Activity_fangchanpubliclistone.class);
                        intent10.putExtra("title", "中介房产");
                        startActivity(intent10);
                        break;
                }
            }
        });
    }

    @Override
    public void regUIEvent() {
    }

    /**
     * 返回按钮的监听
     */
    public void ayClick(View view) {
        // Closes this screen and returns to the previous one in the back stack.
        finish();
    }
}
