/*
 * Reuses BendiCakeAdapter's row binding with a 240-wide image, then adds the former price, drawn
 * struck through, to the same bendicakeitem row.
 */
package com.raldanex.app.activity.adpter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlania.wuxianyuexi.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 美容美体店铺列表; each row must hold img, title, address, shop_price and maket_price (the
 * struck-through former price). A BendiCakeAdapter row with a wider image and the former price.
 */
public class Bendimeirongmeiti extends BendiCakeAdapter {

	public Bendimeirongmeiti(Context context, ArrayList<Map<String, Object>> data) {
		super(context, data, 240);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or recycles the row and binds the four shared keys first; the
		// bendicakeitem layout must therefore contain tv_formerprice, or the lookup below returns
		// null.
		convertView = super.getView(position, convertView, parent);
		TextView tv_formerprice = (TextView) convertView.findViewById(R.id.tv_formerprice);
		tv_formerprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
		tv_formerprice.setText(data.get(position).get("maket_price").toString());
		return convertView;
	}

}
