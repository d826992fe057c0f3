/*
 * Declares an activity on MyBaseActivity whose initUI, regUIEvent and undateUI overrides all have
 * empty bodies.
 */
package com.raldanex.app.activiy.shangjiahuaye;

import android.os.Message;

import com.ralrira.raldanex.my.MyBaseActivity;

public class Activity_shangjiafabu extends MyBaseActivity{

    @Override
    public void initUI() {

    }

    @Override
    public void regUIEvent() {
    }

    @Override
    public void undateUI(Message msg) {
    }

}
