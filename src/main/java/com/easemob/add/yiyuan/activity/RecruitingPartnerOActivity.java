/*
 * An empty tab page that sets no layout and registers no events.
 */
package com.easemob.add.yiyuan.activity;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;

/**
 * 招募合伙人
 */
public class RecruitingPartnerOActivity extends BaseActivity {

    @Override
    public void undateUI(Message msg) {

    }

    @Override
    public void initUI() {

    }

    @Override
    public void regUIEvent() {

    }

}
