package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app starts: splash screen, then the main screen on its home tab, filled from the backend. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

	@Test
	public void startsOnTheHomeTab() throws Exception {
		Zhuyeactivity main = startApp();
		Shouyeactivity home = home(main);
		TextView tuangou = (TextView) home.findViewById(R.id.tv_tuangou);
		assertEquals("2个团购更新", tuangou.getText().toString());
		assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("banner_list?class1=首页")));
		// The sections come from "imgs": a tap on the first house opens that house.
		click(home.findViewById(R.id.fcone));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Ershoufangxxi.class.getName(), opened.getComponent().getClassName());
		assertEquals(server.table("fangchan").getJSONObject(0).getString("fid"), opened.getStringExtra("fid"));
		System.out.println("Shown: " + main.getClass().getSimpleName() + ", tab "
				+ home.getClass().getSimpleName() + "; picture: " + savePng(main, "start.png"));
	}
}
