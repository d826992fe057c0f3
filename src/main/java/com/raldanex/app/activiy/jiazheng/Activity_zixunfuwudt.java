/*
 * Builds a screen on MyBaseActivity whose initUI loads its layout, sets the title, type and name
 * texts, and hands the list view a BaomurecomandAd adapter; the other two hooks have empty bodies
 * here.
 */
package com.raldanex.app.activiy.jiazheng;

import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import com.lorlania.library.view.MyListView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.raldanex.app.activity.adpter.BaomurecomandAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询服务动态
 */
public class Activity_zixunfuwudt extends MyBaseActivity {


    private MyListView listView2;

    private SimpleAdapter simpleAdapter;
    private ArrayAdapter<String> arr_adapter;

    private List<Map<String, Object>> dataList;

    /**
     * Appends five empty maps to dataList and returns that same list, so every call grows it by
     * five; dataList must already exist when it is called.
     */
    private List<Map<String, Object>> getData() {
        for (int i = 0; i < 5; i++) {
            Map<String, Object> map = new HashMap<String, Object>();

            dataList.add(map);
        }

        return dataList;
    }


    @Override
    public void initUI() {
        setContentView(R.layout.activity_banjiaxiangqing);
        setTitle("咨询详情");
        setType("咨询类型");
        setpdname("示例机构");

        listView2 = (MyListView) findViewById(R.id.listView1);

        String[] arr_data = {"列表1", "列表2", "列表3", "列表4"};

        // Must be created before getData runs two steps later, since getData only appends to it.
        dataList = new ArrayList<Map<String, Object>>();

        BaomurecomandAd ad = new BaomurecomandAd(getApplicationContext());
        arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arr_data);

        simpleAdapter = new SimpleAdapter(this, getData(), R.layout.ershoufangxxilistview, new String[]{
                "image", "text", "text2", "text3", "text4"}, new int[]{});

        // The list view is backed by the BaomurecomandAd built from the application context.
        listView2.setAdapter(ad);
    }


    @Override
    public void regUIEvent() {

    }

    @Override
    public void undateUI(Message msg) {

    }

}
