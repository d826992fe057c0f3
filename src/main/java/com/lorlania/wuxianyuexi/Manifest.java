/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.lorlania.wuxianyuexi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lorlania.wuxianyuexi.permission.JPUSH_MESSAGE";
    }
}
