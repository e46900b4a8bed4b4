/*
 * Shows a page in a WebView with JavaScript enabled. openWebView packs the address into the
 * Intent's data, and initView reads it back and loads it. Each title the page reports is written
 * into the title bar.
 */
package com.obdator.joyTok;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdator.joyTok.base.BaseActivity;
import com.obdator.mylibrary.utils.view.TitleBar;

import butterknife.BindView;

/**
 * Shows a web page under the title bar; the page's title becomes the bar's title. Links inside
 * the page stay in this screen.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.mtitebar)
    TitleBar mtitebar;

    public static void openWebView(Context context, String url) {
        // Uri.parse does not validate its input, so the given string is loaded as it is.
        context.startActivity(new Intent(context, WebViewActivity.class).setData(Uri.parse(url)));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        WebView webView = findViewById(R.id.mwebview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient makes the WebView load clicked links itself instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mtitebar.setTitlText(title);
            }
        });
        Uri page = getIntent().getData();
        // Started without data, the screen leaves the WebView empty.
        if (page != null) {
            webView.loadUrl(page.toString());
        }
    }
}
