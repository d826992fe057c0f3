/*
 * Minimal screen that only inflates activity_main in initUI; undateUI and regUIEvent are empty
 * hooks required by BaseActivity.
 */
package com.raldanex.app.activity.index;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.wuxianyuexi.R;

public class MainActivity extends BaseActivity {


    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void regUIEvent() {

    }
}
