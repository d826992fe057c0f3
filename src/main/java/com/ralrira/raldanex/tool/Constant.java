/*
 * Holds the network addresses the app requests as string constants. Every named endpoint below is
 * the shared host plus a script path plus an action name, so moving the server means editing only
 * the host. Each value is a compile-time constant that the compiler copies into any class using
 * it, so after a change those classes must be recompiled as well.
 */
package com.ralrira.raldanex.tool;

public class Constant {

	//app网络请求地址
	public static final String APP_URL_HOST ="http://www.shop-api.example/";
	/**
	 * Endpoints are formed by appending the action after "api=". For example, INDEX_DATA becomes
	 * the host plus app.php?api=index_data, and MY_BONUS becomes the host plus
	 * app.php?api=my_bonus.
	 */
	public static final String APP_URL_APP =APP_URL_HOST+"app.php?api=";
	/**
	 * A second base on the same host that takes its target through the url query parameter. No
	 * constant in this class is built from it.
	 */
	public static final String APP_URL =APP_URL_HOST+"appapi/?url=";
	 

	 
	 /**
	  * A complete address on a separate host that is not derived from APP_URL_HOST. It ends in
	  * "?", so callers append their own query parameters.
	  */
	 public static final String  lvmai ="http://www.partner-api.example/app/api.php?";
	 
	 

	 
	/**
	 * Callers add any further parameters after the action name. Because the action already comes
	 * after "?", extra parameters must begin with "&".
	 */
	public static final String  INDEX_DATA=	APP_URL_APP+"index_data";//获取首页数据
	public static final String  GOODS_H=	APP_URL_APP+"goods_h";//获取本店推荐

	public static final String  CHANGE_PWD=APP_URL_APP+"editpassword";//修改密码

	public static final String  APP_QIDONG=	APP_URL_APP+"app_qidong";//app启动
	public static final String  MY_JIFEN=	APP_URL_APP+"my_jifen";//我的积分
	public static final String  JIFEN_BILI=	APP_URL_APP+"jifen_bili";//积分比例
	public static final String  ADDS_BONUS=	APP_URL_APP+"adds_bonus";//添加优惠券
	public static final String  MY_BONUS=	APP_URL_APP+"my_bonus";//我的优惠券
	public static final String  EXCHANGE=	APP_URL_APP+"exchange";//兑换
	public static final String  SEARCH_GOODS=	APP_URL_APP+"search";//查找商品
	public static final String  GOODS_LIST=	APP_URL_APP+"goods_list";//商品列表
	

	
	public static final String  COLLECTION_URL=	APP_URL_APP+"collection";//获取全部收藏列表
	public static final String  PRODUCT_COLLECTION_REQUEST = APP_URL_APP+"add_collection";//添加到收藏
	public static final String  PRODUCT_DEL_COLLECTION_REQUEST = APP_URL_APP+"del_collection";//取消收藏
	public static final String  ADD_COMMENT=	APP_URL_APP+"add_comment";//发表评论
	public static final String  LISTS_COMMENT=	APP_URL_APP+"lists_comment";//获取商品评论
	
	public static final String  COMPANY=	APP_URL_APP+"qiyelist";//获取商家
	
	public static final String  DAREN=	APP_URL_APP+"gongyiuser";//获取达人
	
	public static final String  INDEX_IMG=	APP_URL_APP+"index_img";//获取首页轮播图片
	
	public static final String  INDEX_LITTLE_PHOTO_CLICKED=	APP_URL_APP+"goods_infos";//首页小图片的点击之后事件

	public static final String  INDEX_SHOPS=	APP_URL_APP+"mendian";//获取首页店铺推荐
	
	public static final String  RENMAI_YOUHUI_GOODS=	APP_URL_APP+"goods_list_othe";//获取人脉用户惠列表

	
	public static final String  ORDER_LIST=	APP_URL_APP+"order_list";//订单列表
	
	public static final String  GONG_YI=	APP_URL_APP+"gongyiindex";//入驻公益
	
	public static final String  PROJECT=	APP_URL_APP+"new_gongyi";//获取公益项目
	
	public static final String  TONGZHI_MMS=	APP_URL_APP+"tongzhi_mms";//发送通知信息
	
	public static final String  ORDER_CANCEL=	APP_URL_APP+"cancel_order_s";//取消订单
	
	public static final String  DIANZAN=	APP_URL_APP+"dianzan";//点赞
	
	public static final String  ORDER_DETAIL=	APP_URL_APP+"order_detail";//订单详情
	
	public static final String  ORDER_DELETE=	APP_URL_APP+"order_detail";//订单删除

	public static final String  AFFIRM_RECEIVEDS=	APP_URL_APP+"affirm_receiveds";//确认收货
	
	public static final String  XIADAN_INFO=	APP_URL_APP+"xiadan_info";//下单页面信息

	public static final String  REGION_LIST=	APP_URL_APP+"region_list";//获取地址信息
	 
	public static final String  REGION_SELECT=	APP_URL_APP+"region_select";//添加地址
	
	public static final String  EDITIMG=	APP_URL_APP+"editimg";//修改头像
	
	public static final String  ADDRESS_LISTS=	APP_URL_APP+"address_lists";//获取地址列表

	public static final String  ADDRESS_SELECT=	APP_URL_APP+"address_select";//添加新的地址信息
	
	public static final String  my_mms=	APP_URL_APP+"my_mms";//我的粉丝
	
}
