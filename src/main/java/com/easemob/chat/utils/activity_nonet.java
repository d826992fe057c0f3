package com.easemob.chat.utils;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorlania.library.activity.BaseActivity;
import com.lorlania.library.util.NetUtil;
import com.lorlania.wuxianyuexi.R;

public class activity_nonet extends BaseActivity {

	private TextView shuaxing;

	@Override
	public void undateUI(Message msg) {

	}

	@Override
	public void initUI() {
		setContentView(R.layout.nonet);
		shuaxing = (TextView) findViewById(R.id.shuaxing);
	}

	@Override
	public void regUIEvent() {
		shuaxing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the network is still unavailable, the listener is only registered again;
				// when it is back, the screen closes on the one beneath.
				if (!NetUtil.CheckNetworkAvailable(activity_nonet.this)) {
					regUIEvent();
				} else {
					finish();
				}
			}
		});
	}
}
