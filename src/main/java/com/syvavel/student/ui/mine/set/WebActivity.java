package com.syvavel.student.ui.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.utils.web.MyWebChromeClient;

/**
 * 网页: shows the page of extra "url" under the title of extra "title".
 */
public class WebActivity extends BaseActivity {
    private TextView title;
    private WebView web;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onEvent() {
        title = findViewById(R.id.title);
        web = findViewById(R.id.web);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        web.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView; alerts, confirms and file inputs go through MyWebChromeClient.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new MyWebChromeClient(this));
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The picture selector MyWebChromeClient opens for a file input answers here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyWebChromeClient.onActivityResult(requestCode, resultCode, data);
    }
}
