/*
 * Shows a web page in a WebView, with the URL and the title taken from the launch extras "url" and
 * "bannerName". JavaScript is enabled, and links load inside the view through a plain
 * WebViewClient. The activity is registered with the page under the name "my". The listener, data
 * and entity hooks are empty.
 */
package com.bj58.quicktohire.activity.mine;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

public class WebActivity extends BaseActivity {

    private WebView webView;
    private TextView titleView;
    private String url;

    @Override
    protected void initLayout() {
        // The URL is read here and loaded in initViews, so a missing extra leaves it null when
        // loadUrl runs.
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.xml_webview);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("bannerName"));
        final WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "my");
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEntity(ProxyEntity entity) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart/onResume pair with onPageEnd/onPause below, both only when analytics is
        // enabled.
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("WebActivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("WebActivity");
            MobclickAgent.onPause(this);
        }
    }

}
