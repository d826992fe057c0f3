/*
 * Shows a search box. Tapping tv_cancel_search opens SearchResultsActivity with the typed text
 * under the "screen" extra.
 */
package com.easemob.add.yiyuan.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    private EditText edt_hot_search;

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_search);
        findid();
    }

    private void findid() {
        edt_hot_search = (EditText) findViewById(R.id.edt_hot_search);
    }

    @Override
    public void regUIEvent() {
        // 按输入内容打开搜索结果
        aq.id(R.id.tv_cancel_search).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, with no trimming or empty check, so a blank
                // box still opens the results screen.
                Intent intent = new Intent(SearchActivity.this, SearchResultsActivity.class)
                        .putExtra("screen", edt_hot_search.getText().toString());
                startActivity(intent);
            }

        });

    }

}
