/*
 * Shows a grid of businesses fetched from the enterprise_list endpoint and opens
 * Activity_shangjiafuwudt for the tapped one. onCreateView only inflates the layout.
 * onActivityCreated binds the grid, attaches a TouristAdapter over the fragment's data list, sets
 * the click handler and calls loaddata. loaddata appends one map per returned entry, with img, eid
 * and title keys, to that same list, which the adapter holds by reference, and then notifies it. A
 * lazily created progress dialog covers the request.
 */
package com.raldanex.app.activiy.shangjiahuaye;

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

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.lorlania.library.dialog.AppProgressDialog;
import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.tool.APPContext;
import com.ralrira.raldanex.tool.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_shangjiayellowpage extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are looked up later, in onActivityCreated, through the inflated root.
        return inflater.inflate(R.layout.fragment_shangjiayellowpage, container, false);
    }

    GridView mygride;
    TouristAdapter ad;
    AQuery aq;
    List<Map<String, Object>> data;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mygride=(GridView)getView().findViewById(R.id.gd_shangjiayellowpage);
        aq=new AQuery(getActivity());
        // data starts empty and the adapter wraps this same list, so the grid shows nothing until
        // loaddata's callback adds rows.
        data=new ArrayList<>() ;
        ad = new TouristAdapter(getActivity(),data);
        mygride.setAdapter(ad);
        ad.notifyDataSetChanged();
        mygride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), Activity_shangjiafuwudt.class);
                // position indexes data directly, since the adapter's rows are data's entries in
                // order; every entry carries an eid string set in loaddata.
                intent.putExtra("eid",data.get(position).get("eid").toString());
                startActivity(intent);
            }
        });
        loaddata();
    }
    protected AppProgressDialog pd;

    /**
     * Creates the dialog once and reuses it. On each call, if it is not already showing, it
     * updates cancelable and the message and shows it, so a call while it is showing changes
     * nothing.
     */
    public void showProgressDialog(String msg, final boolean cancelable) {
        if (pd == null) {
            pd = new AppProgressDialog(getActivity(),
                    R.layout.customprogressdialog, com.lorlania.wuxianyuexi.R.id.id_tv_loadingmsg);
            pd.setCanceledOnTouchOutside(false);
            pd.getWindow().setGravity(Gravity.CENTER);
        }
        if (pd != null && !pd.isShowing()) {
            pd.setCancelable(cancelable);
            pd.setMessage(msg);
            pd.show();
        }
    }

    /***
     * 加载数据
     */
    private void loaddata() {
        // pd is created here before any dismiss, which dimissProgressDialog needs because it
        // dereferences pd.
        showProgressDialog("正在加载数据", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("act", "商家");
            aq.ajax(APPContext.raldanexURL+"enterprise_list", params, JSONObject.class, new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        // Any non-200 code, including a failed request, closes the dialog and
                        // leaves data unchanged.
                        if (status.getCode() != 200) {
                            dimissProgressDialog();
                            return;
                        }
                        // A null json or a missing list array throws inside the try, and the catch
                        // logs it before closing the dialog; a status other than "1" adds nothing.
                        if (json.optString("status").equals("1")){
                            JSONArray infoJsonArray = json.optJSONArray("list");
                            // Each entry needs logo, eid and title, or getString throws; the
                            // remaining entries are then skipped, and those already added stay in
                            // data.
                            for (int i = 0; i <infoJsonArray.length(); i++) {
                                JSONObject infoJsonObject = infoJsonArray.getJSONObject(i);
                                HashMap<String, Object> buildingInfoHashMap = new HashMap<String, Object>();
                                buildingInfoHashMap.put("img",infoJsonObject.getString("logo"));
                                buildingInfoHashMap.put("eid",infoJsonObject.getString("eid"));
                                buildingInfoHashMap.put("title",infoJsonObject.getString("title"));
                                    data.add(buildingInfoHashMap);
                            }
                            ad.notifyDataSetChanged();
                            dimissProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dimissProgressDialog();
                    }
                    dimissProgressDialog();
                }
            });
    }
    private void dimissProgressDialog() {
        pd.dismiss();
    }
    /**
     * Adapter over the list passed in, kept by reference, so rows added to that list appear after
     * notifyDataSetChanged.
     */
    public class TouristAdapter extends BaseAdapter {
        com.nostra13.universalimageloader.core.ImageLoader imageLoader;
        private Context context;
        private List<Map<String, Object>> data;

        public TouristAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call but kept only for a newly inflated row; a
            // recycled row's holder comes from its tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.shangjiayellowpageitem, null);
                holder.pcimg = (ImageView) convertView.findViewById(R.id.img_sightname);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the image is bound per row, from the entry's img URL, with 400 and 300 passed
            // to ImageUtils.
            ImageUtils.loadImageByURL(data.get(position).get("img").toString(),
                    holder.pcimg, 400, 300, context);
            return convertView;
        }

        private class ViewHolder {
            ImageView pcimg;
        }

    }
}
