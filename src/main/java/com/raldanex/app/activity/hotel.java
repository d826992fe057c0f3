package com.raldanex.app.activity;

/**
 * 酒店
 */
public class hotel {

}
