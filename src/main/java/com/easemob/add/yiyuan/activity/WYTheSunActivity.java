/*
 * Lets the user attach up to five photos plus a title and text to a won order, then submits them
 * in two network steps. The photo grid is backed by dataList, whose "camera_default" entry stands
 * for the add button; the picker and preview activities report back through onActivityResult,
 * which rewrites that list. The submit button starts HandlerImage, which compresses each real
 * photo off the main thread. szg_jk then uploads the files and joins the returned paths with
 * semicolons, and orderlist posts them with the order and shop ids taken from the launching
 * intent. The activity finishes only when the server answers result "1".
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.easemob.chat.utils.StringTools;
import com.easemob.chat.video.util.AsyncTask;
import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.util.TextUtil;
import com.lorlania.library.view.MyGridView;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.activity.secondmarket.ActivitySelectPhoto;
import com.shz.photosel.adapter.GridImageAdapter;
import com.shz.photosel.multiimagechooser.ShowSelectSingleImageActivity;
import com.shz.photosel.util.PictureUtil;
import com.ralrira.raldanex.tool.APPContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我要晒单
 */
public class WYTheSunActivity extends BaseActivity {


    private MyGridView photogridView;
    private GridImageAdapter gridImageAdapter;
    private static final int GET_PHOTO_CODE = 100;
    private TextView tv_title;
    private EditText et_awyts_content;
    private EditText et_awyts_title;
    /**
     * Upper bound on grid entries; it is passed to the picker as maxSel, and the delete branch of
     * onActivityResult compares the list size against it to decide whether the add placeholder
     * comes back.
     */
    private int MAX = 5;// 预设限制图片选择张数
    /**
     * 图片压缩文件的存储路径
     **/
    private String targetPath = Environment.getExternalStorageDirectory()
            .getPath() + "/TakePhotoCaches/";
    /**
     * Holds file paths plus the "camera_default" marker, which the click handler and HandlerImage
     * treat as the add button rather than as a file.
     */
    private ArrayList<String> dataList = new ArrayList<String>();// 要显示的图片

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_wy_the_sun);
        findid();
        // Starts with only the placeholder, so the grid shows an add cell before any photo is
        // chosen; later code changes this list in place and calls notifyDataSetChanged instead of
        // building a new adapter.
        dataList.add("camera_default");
        gridImageAdapter = new GridImageAdapter(this, dataList);
        photogridView.setAdapter(gridImageAdapter);
    }

    private void findid() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我要晒单");
        photogridView = (MyGridView) findViewById(R.id.photogridView);
        et_awyts_content = (EditText) findViewById(R.id.et_awyts_content);
        et_awyts_title = (EditText) findViewById(R.id.et_awyts_title);
    }

    @Override
    public void regUIEvent() {
        photogridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,
                                    long id) {
                // Tapping the placeholder opens the multi-picker; tapping a photo opens a
                // single-image preview under request code 300, whose result may ask for that path
                // to be deleted.
                if (dataList.get(index).equals("camera_default")) {
                    getPhotoIntent();
                } else {
                    startActivityForResult(new Intent(getApplicationContext(),
                                    ShowSelectSingleImageActivity.class)
                                    .putExtra("path", dataList.get(index)),
                            300);
                }
            }
        });
        aq.id(R.id.bt_wysd_qd).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TextUtil.checkIsEmpty(et_awyts_title.getText().toString());
                HandlerImage handlerImage = new HandlerImage();
                handlerImage.execute();
            }
        });
    }

    /**
     * Second submit step: posts the order record with the joined upload paths in sd_thumbs. The
     * order id arrives in the intent extra "ddid" but is sent as "did", and title and content are
     * read from the edit texts when the upload returns, not when submit was tapped.
     */
    private void orderlist(String path) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("uid", APPContext.getInstance().getPreferences("uid"));
        hashMap.put("did", getIntent().getStringExtra("ddid"));
        hashMap.put("shopid", getIntent().getStringExtra("shopid"));
        hashMap.put("title", TextUtil.getEditText(et_awyts_title));
        hashMap.put("sd_thumbs", path);
        hashMap.put("content", TextUtil.getEditText(et_awyts_content));
        String url = StringTools.urlString() + "singleinsert";
        aq.ajax(url, hashMap, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json,
                                         AjaxStatus status) {
                        // A missing or unparsable response is dropped without feedback; the
                        // progress dialog was already closed before the upload began.
                        if (json == null) {
                            return;
                        }
                        // Only result "1" closes the screen; any other value shows the server
                        // message and leaves the form filled, so the user can submit again.
                        if (json.optString("result").equals("1")) {
                            showToatWithShort(json.optString("msg"));
                            finish();
                        } else {
                            showToatWithShort(json.optString("msg"));
                        }
                    }
                });
    }

    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

    /**
     * 将图片数据加入接口
     *
     * @param params
     */
    private void szg_jk(HashMap<String, Object> params) {
        // First submit step: adds the fixed sid field to the compressed image map built by
        // HandlerImage, uploads it, and hands the joined paths from the response to orderlist.
        params.put("sid", "691");
        String url = StringTools.szgurlStringsc() + "/upload/2020.do";
        aq.ajax(url, params, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json,
                                         AjaxStatus status) {
                        if (json == null) {
                            return;
                        }
                        JSONArray jsonArray = json.optJSONArray("files");
                        arrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("path", jsonArray.optJSONObject(i)
                                    .optString("path"));
                            arrayList.add(map);
                        }
                        // Joins the paths with a leading separator and then drops the first
                        // character, so files a and b give ";a;b" and then "a;b"; with no files
                        // the string stays empty and the substring is skipped.
                        String path = "";
                        for (int i = 0; i < arrayList.size(); i++) {
                            path = path + ";" + arrayList.get(i).get("path");
                        }
                        if (path.length() > 0) {
                            path = path.substring(1, path.length());
                        }
                        Log.e("sssss", path);
                        Toast.makeText(
                                WYTheSunActivity.this,
                                path, Toast.LENGTH_LONG).show();
                        orderlist(path);
                    }
                });
    }

    /**
     * Passes the current list, placeholder included, and MAX to the picker; a RESULT_OK reply
     * replaces dataList wholesale in onActivityResult, while a null list in that reply leaves the
     * grid unchanged.
     */
    private void getPhotoIntent() {
        Intent intent = new Intent(getApplicationContext(),
                ActivitySelectPhoto.class);
        intent.putExtra("dataList", dataList);// 已选择的图片数据
        intent.putExtra("maxSel", MAX);// 可以选择的图片张数
        startActivityForResult(intent, GET_PHOTO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent result) {
        if (requestCode == GET_PHOTO_CODE && resultCode == RESULT_OK) {
            Bundle bundle = result.getExtras();
            ArrayList<String> tDataList = (ArrayList<String>) bundle
                    .getSerializable("dataList");
            if (tDataList != null) {
                dataList.clear();
                dataList.addAll(tDataList);
                gridImageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            // Delete from the preview removes the first entry equal to the returned path. The
            // placeholder is then taken out and re-added at the end only while fewer than MAX
            // entries remain, so after this branch it sits last: five photos minus one leaves
            // four, and the add cell returns as the fifth entry.
            boolean isDel = result.getBooleanExtra("del", false);
            if (isDel) {
                dataList.remove(result.getStringExtra("path"));
                if (dataList.contains("camera_default"))
                    dataList.remove("camera_default");
                if (dataList.size() < MAX) // 数量未达到最大值则加入添加图片按钮
                    dataList.add("camera_default");
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs compression off the main thread behind a modal progress dialog; onPostExecute closes
     * the dialog before starting the upload, so the network steps run without it.
     */
    class HandlerImage extends
            AsyncTask<String, Void, HashMap<String, Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("图片处理中,请稍候……", false);
        }

        @Override
        protected HashMap<String, Object> doInBackground(String... args) {
            // Keys are "image" plus the entry's index in dataList, so the placeholder's position
            // leaves a gap: ["p1","p2","camera_default"] yields image0 and image1. A photo whose
            // compression throws FileNotFoundException is left out of the map, and the upload
            // proceeds with the rest.
            HashMap<String, Object> params = new HashMap<String, Object>();
            for (int i = 0; i < dataList.size(); i++) {
                if (!dataList.get(i).contains("camera_default")) {
                    try {
                        File file = new File(PictureUtil.compressImage(
                                getApplicationContext(), new File(
                                        dataList.get(i)), targetPath, 60,
                                false));
                        params.put("image" + i, file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return params;
        }

        @Override
        protected void onPostExecute(HashMap<String, Object> params) {
            super.onPostExecute(params);
            dimissProgressDialog();
            szg_jk(params);
        }
    }
}
