/*
 * Builds the cart request from the stored credentials and the item's fields, posts it through
 * AQuery, and forwards the JSON reply to the caller.
 */
package com.raldanex.utils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ralrira.raldanex.tool.APPContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 加入购物车: the local-shop detail screens post one item to the logged-in user's cart.
 */
public class ShopAdd {

	/**
	 * Posts gid, pid, the quantity and the goods type ("bx", "bm", "bs" ...) with class "1"
	 * (local goods) to shop_goods_cart and hands the reply, or null when the request failed, to
	 * callBack.
	 */
	public static void ShangCheng(AQuery aq, String gid, String type, String pid,
			String sum, final CallBackJson callBack) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The account name comes from "uname" and the password from "password", both read from
		// preferences at call time.
		params.put("username", APPContext.getInstance().getPreferences("uname"));
		params.put("password", APPContext.getInstance().getPreferences("password"));
		params.put("sum", sum);
		params.put("gid", gid);
		params.put("class", "1");
		params.put("pid", pid);
		params.put("type", type);
		// Passing a Map makes AQuery send these fields as a POST.
		aq.ajax(APPContext.raldanexURL + "shop_goods_cart", params,
				JSONObject.class, new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						// This runs on success and on failure alike, so the caller must handle a
						// null object.
						callBack.calback(object);
					}
				});
	}
}
