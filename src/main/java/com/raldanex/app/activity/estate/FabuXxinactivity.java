/*
 * Collects the fields of a second-hand housing listing, lets the user pick up to MAX photos, and
 * posts everything to add_fangchan. The photo grid and the picker share dataList, where a
 * "camera_default" entry is the tile that opens the picker. FaBu validates the fields in a fixed
 * order, passes the photos through PicdoRun to build the request map, and SendData adds the user
 * id and text fields. The user id comes from the "gds_raldanex" preferences; when it is empty the
 * login screen opens instead of sending.
 */
package com.raldanex.app.activity.estate;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.ralrira.raldanex.my.MyBaseActivity;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.PicdoRun;
import com.shz.photosel.adapter.GridImageAdapter;
import com.shz.photosel.multiimagechooser.ShowSelectSingleImageActivity;
import com.raldanex.app.activity.index.Dengluactiviy;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class FabuXxinactivity extends MyBaseActivity {
    private EditText et_biaoti;
    private EditText et_mianji;
    private EditText et_jiage;
    private EditText et_chaoxiang;
    private EditText et_miaoshu;
    private EditText et_zhuangxiu;

    private EditText et_lianxiren;
    private EditText et_dianhua;
    private EditText et_dizhi;
    private EditText et_quyu;
    private ImageView img;




    /**
     * Request code linking the picker launched by getPhotoIntent and getPhoto to onActivityResult.
     */
    private static final int GET_PHOTO_CODE = 100;
    private GridImageAdapter gridImageAdapter;
    private MyGridView myGrid;
    /**
     * Largest number of photos the picker may return, passed as "maxSel".
     */
    private int MAX = 8;
    private ArrayList<String> dataList = new ArrayList<String>();
    /**
     * When set, getPhotoIntent also offers a bundled asset image from system_image.
     */
    private String assetImage = null;

    @Override
    public void undateUI(Message msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled; the result of the single-image viewer started with code
        // 300 is ignored.
        if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
            ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            if (tDataList != null) {
                // Refills the existing list instead of replacing it, because gridImageAdapter
                // holds this same object and notifyDataSetChanged only redraws what that list
                // contains.
                dataList.clear();
                dataList.addAll(tDataList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_estate_building_release);
        img = (ImageView) findViewById(R.id.imageView2);
        myGrid = (MyGridView) findViewById(R.id.myGrid);
        et_biaoti = (EditText) findViewById(R.id.et_biaoti);
        et_mianji = (EditText) findViewById(R.id.et_mianji);
        et_jiage = (EditText) findViewById(R.id.et_jiage);
        et_chaoxiang = (EditText) findViewById(R.id.et_chaoxiang);
        et_miaoshu = (EditText) findViewById(R.id.et_miaoshu);
        et_zhuangxiu = (EditText) findViewById(R.id.et_zhuangxiu);
        et_lianxiren = (EditText) findViewById(R.id.et_lianxiren);
        et_dianhua = (EditText) findViewById(R.id.et_dianhua);
        et_dizhi = (EditText) findViewById(R.id.et_dizhi);
        et_quyu = (EditText) findViewById(R.id.et_quyu);
        // "camera_default" is a placeholder tile that opens the picker. It stays in dataList
        // while fewer than MAX photos are picked, so the real photo count is then size minus one.
        dataList.add("camera_default");
        setTitle("发布信息");
        gridImageAdapter = new GridImageAdapter(this, dataList);
        myGrid.setAdapter(gridImageAdapter);
    }

    @Override
    public void regUIEvent() {
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder tile opens the picker; any real photo opens the full-size viewer
                // for its path.
                if (dataList.get(position).equals("camera_default")) {
                    getPhotoIntent();
                } else {
                    startActivityForResult(
                            new Intent(getApplicationContext(), ShowSelectSingleImageActivity.class)
                                    .putExtra("path", dataList.get(position)),
                            300);
                }
            }
        });
    }

    /**
     * Sends the current selection, placeholder included, so the picker can start from what is
     * already chosen.
     */
    private void getPhotoIntent() {
        Intent intent = new Intent(getApplicationContext(), ActivitySelectPhoto.class);
        intent.putExtra("dataList", dataList);
        intent.putExtra("maxSel", MAX);
        if (assetImage != null) {
            intent.putExtra("asset", "file:///android_asset/system_image/" + assetImage);
        }
        startActivityForResult(intent, GET_PHOTO_CODE);
    }

    /**
     * Checks the required fields one at a time and stops at the first empty one with its own
     * toast; the district field is never checked.
     */
    public void FaBu(View v) {
        if (checkEditContentIsNull(et_biaoti)) {
            showToatWithShort("请输入标题！");
        } else if (checkEditContentIsNull(et_mianji)) {
            showToatWithShort("请输入面积！");
        } else if (checkEditContentIsNull(et_jiage)) {
            showToatWithShort("请输入价格！");
        } else if (checkEditContentIsNull(et_chaoxiang)) {
            showToatWithShort("请输入朝向！");
        } else if (checkEditContentIsNull(et_miaoshu)) {
            showToatWithShort("请输入描述！");
        } else if (checkEditContentIsNull(et_zhuangxiu)) {
            showToatWithShort("请输入装修商！");
        } else if (checkEditContentIsNull(et_lianxiren)) {
            showToatWithShort("请输入联系人！");
        } else if (checkEditContentIsNull(et_dianhua)) {
            showToatWithShort("请输入电话！");
        } else if (checkEditContentIsNull(et_dizhi)) {
            showToatWithShort("请输入地址！");
        }else if (dataList.size()>1) {
            SendData(new PicdoRun().PicdoRunCe(dataList, context, true));
        } else {
            showToatWithShort("请选择图片");
        }
    }

    public void ayClick(View View) {
        this.finish();
    }

    public void getPhoto(View view) {
        Intent intent = new Intent(getApplicationContext(), ActivitySelectPhoto.class);
        intent.putExtra("dataList", dataList);
        intent.putExtra("maxSel", MAX);
        startActivityForResult(intent, GET_PHOTO_CODE);
    }

    /**
     * The progress dialog opens before the login check, and on the login branch no request is
     * sent.
     */
    public void SendData(Map<String, Object> map) {
        showProgressDialog("正在发布。。。", true);
        if (getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uid", "").equals("")) {
            startActivity(new Intent(this, Dengluactiviy.class));
        } else {
            map.put("uid", getSharedPreferences("gds_raldanex", MODE_PRIVATE).getString("uid", ""));
            map.put("name", getEditTextString(et_lianxiren));
            map.put("price", getEditTextString(et_jiage));
            map.put("fenlei", "二手房屋");
            map.put("fu_title", "");
            map.put("title", getEditTextString(et_biaoti));
            map.put("body", getEditTextString(et_miaoshu));
            map.put("zhuangxiu",getEditTextString(et_zhuangxiu));
            map.put("quyu", getEditTextString(et_quyu));
            map.put("mianji", getEditTextString(et_mianji));
            map.put("mobile", getEditTextString(et_dianhua));
            map.put("chaoxiang", getEditTextString(et_chaoxiang));
            map.put("address", getEditTextString(et_dizhi));
            // Coordinates come from the intent that opened this screen and default to 0 when
            // absent.
            map.put("lng", getIntent().getDoubleExtra("lng", 0));
            map.put("lat", getIntent().getDoubleExtra("lat", 0));
            // Counts real photos: ["camera_default", a, b] gives 3 - 1 = 2; with MAX photos chosen
            // and no placeholder the full size is sent.
            map.put("picsum", (dataList.size()-(dataList.contains("camera_default") ? 1 : 0)));
            Log.e("AQA", map.toString());
            aq.ajax(APPContext.raldanexURL + "add_fangchan", map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    dimissProgressDialog();
                    LogInfo("json", String.valueOf(json));
                    // A reply with HTTP code 200 is treated as JSON, and only a "status" of "1"
                    // counts as success and closes the screen.
                    if (status.getCode() != 200)
                        showToatWithShort("服务器无响应");
                    else if (json.optString("status").equals("1")) {
                        showToatWithShort("发布成功！");
                        finish();
                    } else {
                        showToatWithShort("发布失败，请重试！");
                    }
                }
            });
        }
    }

}
