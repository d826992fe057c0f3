package com.easemob.add.yiyuan.activity;

import android.os.Message;

import com.lorlania.library.activity.BaseActivity;

/**
 * 佣金来源
 */
public class RecruitingPartnerTActivity extends BaseActivity {

    @Override
    public void undateUI(Message msg) {

    }

    /**
     * Empty, as in RecruitingPartnerOActivity: no layout is set, so this tab shows a blank screen.
     */
    @Override
    public void initUI() {

    }

    @Override
    public void regUIEvent() {

    }

}
