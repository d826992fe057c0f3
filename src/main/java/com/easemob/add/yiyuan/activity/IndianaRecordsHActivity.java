/*
 * Tab screen that registers three tab buttons, each tied to its own activity, and opens on the
 * first one.
 */
package com.easemob.add.yiyuan.activity;

import android.view.View;

import com.lorlania.wuxianyuexi.R;
import com.mrwujay.cascade.activity.BaseTabActivity;

public class IndianaRecordsHActivity extends BaseTabActivity {
    @Override
    public void onClick(View v) {
        // The previous tab button is deselected before the switch, so only one button stays
        // selected.
        if(getCurrent() != null)
            getCurrent().getTabButton().setSelected(false);
        setTabByView(v);
        v.setSelected(true);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_indiana_records_h);
        //将按钮注册至活动
        addTabButtonById(R.id.tab_irehjxz, IndianaRecordsOActivity.class);
        addTabButtonById(R.id.tab_irehdjx, IndianaRecordsTActivity.class);
        addTabButtonById(R.id.tab_irehyjx, IndianaRecordsSActivity.class);
        onClick(findViewById(R.id.tab_irehjxz));
    }
}
