/*
 * Shows the water fee screen from the activity_elewatinterface layout with its title set and the
 * search icon hidden; it registers no events and loads nothing.
 */
package com.raldanex.app.activity.bianminfuwu;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_wtandelc extends MyBaseActivity {


    public void undateUI(Message msg) {

    }



    public void initUI() {
        setContentView(R.layout.activity_elewatinterface);
        setTitle("水费");
        hidesearchicon();
    }

    public void regUIEvent() {
    }

}
