/*
 * Builds rows for an AdapterView from AppEvidenceBean items, each showing an icon and a display
 * label chosen from the item's app name. Rows are recycled: getView inflates the layout only when
 * no old view is passed in. It stores the looked-up child views in a ViewHolder tag for reuse. The
 * constructor's list is kept as is and read on every call.
 */
package com.business.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.R;
import com.business.base.request.AppEvidenceBean;

import java.util.List;

public class AppEvidenceAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private List<AppEvidenceBean> mlist;
    private Context context;

    public AppEvidenceAdapter(Context context, List<AppEvidenceBean> list) {
        mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the constructor's list directly, so a null list throws here, and changes the
        // caller makes show up once the view asks again.
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        if (convertView == null) {

            // With a null parent, the layout parameters of the XML root are not applied, and the
            // AdapterView supplies its own.
            convertView = mInflater.inflate(R.layout.app_takepopwin_adapter, null);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.icon = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(vh);
        } else {
            // A recycled row already carries its ViewHolder, so findViewById is not repeated.
            vh = (ViewHolder) convertView.getTag();
        }


        String appName = mlist.get(i).getAppName();


        // Each branch compares the whole app name exactly against one fixed string and sets a
        // matching mipmap icon and label, and the first match wins. A null app name matches none,
        // because equals on a literal returns false for null.
        if ("com.tencent.android.qqdownloader".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_qq);
            vh.name.setText("应用宝");

        } else if ("com.qihoo.appstore".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_360);
            vh.name.setText("360手机助手");

        } else if ("com.baidu.appsearch".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_baidu);
            vh.name.setText("百度手机助手");

        } else if ("com.dragon.android.pandaspace".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_91);
            vh.name.setText("91手机助手");

        } else if ("com.huawei.appmarket".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_huawei);
            vh.name.setText("华为应用商店");

        } else if ("com.xiaomi.market".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_mi);
            vh.name.setText("小米应用商店");

        } else if ("com.oppo.market".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_oppo);
            vh.name.setText("OPPO应用商店");

        } else if ("com.pp.assistant".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_pp);
            vh.name.setText("PP手机助手");

        } else if ("com.wandoujia.phoenix2".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_wandoujia);
            vh.name.setText("豌豆荚");

        } else if ("com.meizu.mstore".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_meizu);
            vh.name.setText("魅族应用商城");

        } else if ("www.baidu.com".equals(appName)) {
            vh.icon.setImageResource(R.mipmap.market_browser);
            vh.name.setText("浏览器");

        }
        // When no branch matched, the row keeps whatever icon and label it had from the layout or
        // from its previous use.
        return convertView;
    }

    /**
     * Holds the row's two child views so a reused row can be filled without looking them up again.
     */
    static class ViewHolder {
        //应用名称
        TextView name;
        //应用图标
        ImageView icon;
    }
}
