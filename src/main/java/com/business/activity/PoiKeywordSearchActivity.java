/*
 * Searches points of interest for a keyword taken from the intent and lets the user pick one,
 * returning its address and coordinates to the caller. If the keyword is the "unable to get
 * address" text, the activity hides the list and shows a panel whose button opens this app's
 * system settings page. Otherwise it starts an asynchronous AMap POI search. onPoiSearched turns
 * each PoiItem into a MapinfoBean in the list the adapter shows. Tapping an item packs that bean
 * into a result intent with code 2 and finishes.
 */
package com.business.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.business.R;
import com.business.base.adapter.MapAdapter;
import com.business.base.baseModule.MapinfoBean;
import com.business.view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class PoiKeywordSearchActivity extends SwipeBackActivity implements PoiSearch.OnPoiSearchListener {
    private ListView listMap;// 地图数据资源
    /**
     * Refilled in place on each matching search result; this same list was given to MapAdapter.
     */
    private List<MapinfoBean> mapinfoBeanList;
    private MapAdapter mapAdapter;// 地图数据适配器
    private String keyWord = "";// 要输入的poi搜索关键字
    private ProgressDialog progDialog = null;// 搜索时进度条
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private Button btnopenpersimmion;
    private RelativeLayout rel1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poikeywordsearch_activity);
        mapinfoBeanList = new ArrayList<MapinfoBean>();
        listMap = (ListView) findViewById(R.id.listMap);
        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        keyWord = getIntent().getExtras().getString("key");
        btnopenpersimmion = (Button) findViewById(R.id.btnopenpersimmion);
        mapAdapter = new MapAdapter(mapinfoBeanList, this);
        // The keyword doubles as a status: this exact text means no address could be obtained, so
        // the result list is replaced by the permission panel and no search runs.
        if (keyWord.equals("无法获取地址")) {
            rel1.setVisibility(View.VISIBLE);
            listMap.setVisibility(View.GONE);
        } else {
            rel1.setVisibility(View.GONE);
            listMap.setVisibility(View.VISIBLE);
            doSearchQuery();
        }

        btnopenpersimmion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens this app's details page in system settings, identified by a package URI
                // built from the app's own package name.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 12);
            }
        });
        listMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapinfoBean mapinfoBean = (MapinfoBean) parent.getItemAtPosition(position);
                // The address is the province, city, district and POI name joined with no
                // separators; the POI's own address snippet is not included.
                String address = (mapinfoBean.getProvince() + mapinfoBean.getCity() +
                        mapinfoBean.getDistricts() + mapinfoBean.getTitle());
                double longitude = mapinfoBean.getLongitude();
                double latitude = mapinfoBean.getLatitude();
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // Coordinates are returned as strings rather than doubles, so the caller must read
                // them with getStringExtra; for example 116.39 becomes "116.39".
                intent.putExtra("longitude", "" + longitude);
                intent.putExtra("latitude", "" + latitude);
                // Result code 2, rather than RESULT_OK, signals that a location was chosen.
                setResult(2, intent);
                finish();
            }
        });
    }

    protected void doSearchQuery() {
        showProgressDialog();// 显示进度框
        // Each search restarts at page 0 with a new Query object; onPoiSearched compares results
        // against this object, so replies to older queries are ignored.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        // Results arrive later in onPoiSearched, which also closes the progress dialog opened
        // above.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    private void showProgressDialog() {
        // The dialog is created once and reused; later searches only update its message and show
        // it again.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Because it cannot be cancelled, the dialog stays open until onPoiSearched or onDestroy
        // dismisses it.
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索:\n" + keyWord);
        progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so an open search dialog does not
        // outlive the activity window.
        dissmissProgressDialog();
        super.onDestroy();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is closed first, so it disappears even when the code is not a success or the
        // result is discarded.
        dissmissProgressDialog();// 隐藏对话框
        // Only a code of 1000 fills the list; any other code leaves the list as it was and shows
        // no message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // The list is cleared only when a matching result arrives, so earlier rows
                    // stay visible while a search runs.
                    mapinfoBeanList.clear();
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Each POI becomes one bean; only page 0 with a page size of 50 is requested,
                    // so one search yields at most 50 rows.
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            MapinfoBean mapinfoBean = new MapinfoBean();
                            String province = poiItems.get(i).getProvinceName();// 返回省信息
                            String city = poiItems.get(i).getCityName();// 返回市信息
                            String districts = poiItems.get(i).getAdName();// 返回区信息
                            String title = poiItems.get(i).getTitle();// 返回POI的名字
                            String address = poiItems.get(i).getSnippet();// 返回POI的地址信息
                            LatLonPoint latLonPoint = poiItems.get(i).getLatLonPoint();// 返回POI的经纬度坐标
                            double longitude = latLonPoint.getLongitude();// 经度
                            double latitude = latLonPoint.getLatitude(); // 纬度
                            mapinfoBean.setAddress(address);
                            mapinfoBean.setCity(city);
                            mapinfoBean.setTitle(title);
                            mapinfoBean.setProvince(province);
                            mapinfoBean.setDistricts(districts);
                            mapinfoBean.setLongitude(longitude);
                            mapinfoBean.setLatitude(latitude);
                            mapinfoBeanList.add(mapinfoBean);
                        }
                        // The adapter is attached here rather than in onCreate, so the list has no
                        // adapter until the first non-empty result arrives.
                        listMap.setAdapter(mapAdapter);// 更新地址列表
                        mapAdapter.notifyDataSetChanged();

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    }
                }
            }
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 获取建议城市
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

    }
}
