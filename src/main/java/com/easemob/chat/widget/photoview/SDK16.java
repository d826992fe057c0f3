/*
 * Runs a task on the view's next animation frame through postOnAnimation, which is available from
 * API 16.
 */
package com.easemob.chat.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
