/*
 * Shows a single location in a WebView by loading a mobile AMap detail page built from the
 * latitude, longitude and address passed in the intent extras.
 */
package com.business.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.business.R;
import com.business.view.swipeback.SwipeBackActivity;

public class LocationDetailActivity extends SwipeBackActivity {
    private WebView location_webview;
    private String address;
    /**
     * Both coordinates fall back to 0 when the extras do not carry them.
     */
    private double longitude=0, latitude=0;

    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_detail_layout);
        longitude = getIntent().getExtras().getDouble("longitude", 0.0);
        latitude = getIntent().getExtras().getDouble("latitude", 0.0);
        address = getIntent().getExtras().getString("address");
        location_webview = (WebView) findViewById(R.id.location_webview);
        // Setting a WebViewClient keeps page navigation inside this WebView; JavaScript and DOM
        // storage are enabled for the map page.
        location_webview.setWebChromeClient(new WebChromeClient());
        location_webview.setWebViewClient(new WebViewClient());
        location_webview.getSettings().setJavaScriptEnabled(true);
        location_webview.getSettings().setSupportZoom(false);
        location_webview.getSettings().setDomStorageEnabled(true);
        // Only %, & and # are escaped in the name, with % replaced first so the later escapes are
        // not doubled; for example "A&B #1" becomes "A%26B %231". A null address becomes the text
        // "null" through String.valueOf.
        String webUrl = "http://m.amap.com/?q=" + latitude + "," + longitude + "&name=" + String.valueOf(address).replace("%", "%25").replace("&", "%26").replace("#", "%23") + "&view=detail&key=YOUR_AMAP_KEY";
        location_webview.loadUrl(webUrl);

    }
}
