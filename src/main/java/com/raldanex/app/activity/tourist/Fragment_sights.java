/*
 * Shows a grid of items fetched from bendi_jiudian, page 1, and opens Activity_touristdt with the
 * tapped item's bid. onCreateView creates the AQuery and the backing list, wires the grid click,
 * then calls getdate. getdate shows the fragment's own progress dialog, parses each entry into a
 * map with img, bid and title, and attaches TouristAdapter over the same list.
 */
package com.raldanex.app.activity.tourist;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.dialog.AppProgressDialog;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_sights extends Fragment {
	private GridView gdv_sights;
	AQuery aq;
	List<Map<String, Object>> data;
	TouristAdapter ad;
	private AppProgressDialog pd;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so its root layout params are not applied
		// against the container.
		View view=inflater.inflate(R.layout.fragment_sights, null);
		aq = new AQuery(getActivity());
		data = new ArrayList<Map<String, Object>>();
		gdv_sights=(GridView)view.findViewById(R.id.Gd_foursshop);
		gdv_sights.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click reads data directly by position, because the adapter's getItem returns
				// only the position.
				Intent intent = new Intent(getActivity(), Activity_touristdt.class);
				intent.putExtra("bid", data.get(arg2).get("bid").toString());
				startActivity(intent);
			}
		});
		getdate();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * pd is set by showProgressDialog before the request goes out, so the callback can dismiss it.
	 */
	private void getdate() {
		showProgressDialog("正在加载数据", true);
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("page", "1");
		aq.ajax(APPContext.raldanexURL+"bendi_jiudian", params, JSONObject.class, new AjaxCallback<JSONObject>(){
			

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				try {
					
				// The HTTP code is checked before json is read; any other code shows "服务器无响应".
				if(status.getCode()==200){
					// Any exception, including a missing key in an entry, is caught below and
					// stops the parsing, keeping the entries added so far in data.
					if(json.optString("status").equals("1")){
						JSONArray infoJsonArray = json.optJSONArray("list");
						//循环Json里面的东西
						for (int i = 0; i < infoJsonArray.length(); i++) {
							HashMap<String, Object> buildingInfoHashMap = new HashMap<String, Object>();
							JSONObject infoJsonObject  = infoJsonArray.getJSONObject(i);
							buildingInfoHashMap.put("img", infoJsonObject.getString("img"));
							buildingInfoHashMap.put("bid", infoJsonObject.getString("bid"));
							buildingInfoHashMap.put("title", infoJsonObject.getString("title"));

							data.add(buildingInfoHashMap);
						}
						// The adapter is attached only when at least one entry was parsed, so an
						// empty list leaves the grid without an adapter.
						if(data.size()>0){
							ad = new TouristAdapter(getActivity(),
									data);
							gdv_sights.setAdapter(ad);
							ad.notifyDataSetChanged();
						}
						pd.dismiss();
					}
					else{
						// On a non-"1" status, the server's msg text is shown.
						Toast.makeText(getActivity(), json.optString("msg"), 2000).show();
					}
				}
				else{
					Toast.makeText(getActivity(), "服务器无响应", 2000).show();
					pd.dismiss();
				}
				
				} catch (Exception e) {
					e.printStackTrace();
					pd.dismiss();
				}
				// This last dismiss runs on every path that reaches the end of the callback.
				pd.dismiss();
			}
		});
	}
	/**
	 * showProgressDialog:(显示等待提示框).
	 */
	public void showProgressDialog(String message,boolean isCancelable) {
		// The dialog is created once and reused; later calls only update and show it.
		if (pd == null) {
			pd = new AppProgressDialog(getActivity(), R.layout.customprogressdialog,R.id.id_tv_loadingmsg);
			pd.setCanceledOnTouchOutside(false);
			pd.getWindow().setGravity(Gravity.CENTER);
		}
		// Nothing happens while the dialog is already showing, so calling this twice does not
		// stack dialogs or change the cancelable flag.
		if (pd != null && !pd.isShowing()) {
			pd.setCancelable(isCancelable);
			pd.setMessage(message);
			pd.show();
		}
	}
	/**
	 * Binds each map's img and title into a grid cell, reading the list the fragment passed in.
	 */
	public class TouristAdapter extends BaseAdapter{
		private Context context;
		ImageLoader imageLoader;
		private List<Map<String, Object>> datas=null;
		
		public TouristAdapter(Context context,List<Map<String, Object>> datas) {
			this.context=context;
			this.datas=datas;
		}

		@Override
		public int getCount() {
			// For a list of size 0 or more this equals datas.size().
			return (datas.size()>0)?datas.size():0;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the row map.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// A holder is created only for a newly inflated cell; recycled cells reuse the one in
			// their tag.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.yuexitouristlistitem, null);
				holder.title=(TextView)convertView.findViewById(R.id.tv_title);
				holder.pcimg=(ImageView)convertView.findViewById(R.id.img_sightname);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			// Loads the entry's image URL into the cell, passing 200 by 200 to ImageUtils.
			ImageUtils.loadImageByURL(datas.get(position).get("img").toString(), holder.pcimg, 200, 200, context);
			holder.title.setText(datas.get(position).get("title").toString());
			
			return convertView;
		}
		private class ViewHolder{
			ImageView pcimg;
			TextView title;
		}
		
	}

}
