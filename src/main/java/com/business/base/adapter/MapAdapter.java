/*
 * Feeds a ListView from the caller's list of MapinfoBean. Row views are reused through a
 * ViewHolder kept in each row's tag. A null list shows no rows.
 */
package com.business.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.R;
import com.business.base.baseModule.MapinfoBean;

import java.util.List;

/**
 * 地点搜索结果列表（ListView）：一行显示地点名称和所在省市区。getItem 返回该行的 MapinfoBean。
 */
public class MapAdapter extends BaseAdapter {

    private List<MapinfoBean> mapinfoBeans;
    private Context mContext;

    /**
     * 保存调用方的列表本身，列表变化后由调用方 notifyDataSetChanged
     */
    public MapAdapter(List<MapinfoBean> mapinfoBeans, Context context) {
        this.mapinfoBeans = mapinfoBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached for it.
        return mapinfoBeans == null ? 0 : mapinfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mapinfoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the caller's list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself; passing the
            // parent still applies its layout parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_map_poi, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_map_title);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_map_address);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so its views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        MapinfoBean mapinfoBean = mapinfoBeans.get(position);
        holder.tv_title.setText(mapinfoBean.getTitle());
        // Each missing part becomes empty, and the parts are joined with no separator. For
        // example, "ProvinceA", "CityB" and null give "ProvinceACityB".
        holder.tv_address.setText(nullToEmpty(mapinfoBean.getProvince()) + nullToEmpty(mapinfoBean.getCity())
                + nullToEmpty(mapinfoBean.getDistricts()));
        return convertView;
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_address;
    }
}
