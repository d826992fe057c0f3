/*
 * Static helpers that load slide and scale animations from XML resources and attach them either to
 * a ViewGroup or to a single View. On a ViewGroup, a layout animation staggers the group's
 * children. The three ViewGroup methods differ only in the resource they load. The title methods
 * attach the animation directly and set fill-after, so the view keeps its final animated state.
 */
package com.easemob.chat.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.lorlania.wuxianyuexi.R;

/**
 * 动画工具类
 * 
 */
public class MyAnimationUtils {

	/**
	 * Children animate in normal order, and each starts 0.20 of the animation's duration after the
	 * previous one. For a duration d, child n starts at n*0.2*d. The controller is only attached
	 * here, not started.
	 */
	public static void SetViewGroupAnimUp(Context context, ViewGroup group) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_600);//获取XML文件里定义的动画文件
		animation.setInterpolator(new AccelerateInterpolator());//插入器，定义变化速率
		LayoutAnimationController controller = new LayoutAnimationController(animation, 0.20f);//动画，时间偏移量
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置动画放置方式
		group.setLayoutAnimation(controller);//绑定
	}
	
	/**
	 * This is the same as SetViewGroupAnimUp except for the slide_right resource.
	 */
	public static void SetViewGroupAnimRight(Context context, ViewGroup group) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_right);//获取XML文件里定义的动画文件
		animation.setInterpolator(new AccelerateInterpolator());//插入器，定义变化速率
		LayoutAnimationController controller = new LayoutAnimationController(animation, 0.20f);//动画，时间偏移量
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置动画放置方式
		group.setLayoutAnimation(controller);//绑定
	}
	
	/**
	 * This is the same as SetViewGroupAnimUp except for the slide_left2 resource.
	 */
	public static void SetViewGroupAnimLeft(Context context, ViewGroup group) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left2);//获取XML文件里定义的动画文件
		animation.setInterpolator(new AccelerateInterpolator());//插入器，定义变化速率
		LayoutAnimationController controller = new LayoutAnimationController(animation, 0.20f);//动画，时间偏移量
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置动画放置方式
		group.setLayoutAnimation(controller);//绑定
	}
	
	// <----------标题切换过渡动画---------->
	public static void SetBackTitleAnimRight(Context context, View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_right_title_back);//获取XML文件里定义的动画文件
		animation.setInterpolator(new AccelerateInterpolator());//插入器，定义变化速率
		// setFillAfter is applied after attaching, and it still takes effect because the view
		// holds this same Animation object.
		view.setAnimation(animation);
		animation.setFillAfter(true);
	}
	
	/**
	 * This mirrors SetBackTitleAnimRight with the slide_left_title_back resource.
	 */
	public static void SetBackTitleAniLeft(Context context, View view) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_title_back);//获取XML文件里定义的动画文件
		animation.setInterpolator(new AccelerateInterpolator());//插入器，定义变化速率
		view.setAnimation(animation);
		animation.setFillAfter(true);
	}
	
	/**
	 * No interpolator is set here, unlike the back-title methods, so the one in the XML resource,
	 * or the default, applies.
	 */
	public static void SetTitleAnimLeft(Context context, View view){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.xscale_left);//获取XML文件里定义的动画文件
		view.setAnimation(animation);
		animation.setFillAfter(true);
	}
	
	public static void SetTitleAnimRight(Context context, View view){
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.xscale_right);//获取XML文件里定义的动画文件
		view.setAnimation(animation);
		animation.setFillAfter(true);
		
	}
}
