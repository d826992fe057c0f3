/*
 * Starts the app on its main screen, checks the home tab's parts filled from the backend, then
 * taps a house tile and saves a picture of the screen. The native graphics mode is needed because
 * the overlap check measures real letter bounds and layout positions, and because savePng draws
 * the screen.
 */
package com.lorlania.wuxianyuexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldanex.app.activity.estate.Ershoufangxxi;
import com.raldanex.app.activity.index.Shouyeactivity;
import com.raldanex.app.activity.index.Zhuyeactivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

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
		// The grid's page dots reach into no letter of its labels.
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.dotsGroup);
		for (int i = 0; i < dots.getChildCount(); i++)
			for (View label : labels(home.findViewById(R.id.layout_viewPager)))
				assertFalse(((TextView) label).getText().toString(), covers(place(dots.getChildAt(i)), (TextView) label));
		// The sections come from "imgs": a tap on the first house opens that house.
		click(home.findViewById(R.id.fcone));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Ershoufangxxi.class.getName(), opened.getComponent().getClassName());
		// The opened house carries the fid of the first row of the fangchan table.
		assertEquals(server.table("fangchan").getJSONObject(0).getString("fid"), opened.getStringExtra("fid"));
		System.out.println("Shown: " + main.getClass().getSimpleName() + ", tab "
				+ home.getClass().getSimpleName() + "; picture: " + savePng(main, "start.png"));
	}

	/** Where a view's content is drawn on the screen. */
	private static Rect place(View view) {
		// Padding is taken off each side so only the drawn content counts: a 20×20 dot at (100,
		// 200) with padding 4 gives (104, 204, 116, 216).
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return new Rect(at[0] + view.getPaddingLeft(), at[1] + view.getPaddingTop(),
				at[0] + view.getWidth() - view.getPaddingRight(), at[1] + view.getHeight() - view.getPaddingBottom());
	}

	/** Whether the place overlaps a letter of the label, as drawn on the screen. */
	private static boolean covers(Rect place, TextView label) {
		String text = label.getText().toString();
		int[] at = new int[2];
		label.getLocationOnScreen(at);
		for (int k = 0; k < text.length(); k++) {
			Rect letter = new Rect();
			// getTextBounds measures one letter relative to an origin on the baseline, so its top
			// is negative. The offset then moves it to the screen: x is the label's left plus its
			// total left padding plus the letter's place in the layout, and y is the label's top
			// plus its baseline.
			label.getPaint().getTextBounds(text, k, k + 1, letter);
			letter.offset(at[0] + label.getTotalPaddingLeft() + (int) label.getLayout().getPrimaryHorizontal(k), at[1] + label.getBaseline());
			// The first letter that touches decides; an empty label has no letters and never
			// overlaps.
			if (Rect.intersects(place, letter))
				return true;
		}
		return false;
	}

	/** The labels shown under a view. */
	private static List<View> labels(View view) {
		List<View> found = new ArrayList<View>();
		// Only labels that are shown and laid out with a width count, so hidden or unmeasured text
		// cannot fail the check.
		if (view instanceof TextView && view.isShown() && view.getWidth() > 0)
			found.add(view);
		// The instanceof test in the loop condition makes plain views iterate zero times, which
		// ends the recursion.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			found.addAll(labels(((ViewGroup) view).getChildAt(i)));
		return found;
	}
}
