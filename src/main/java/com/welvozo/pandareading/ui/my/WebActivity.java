/*
 * Displays either a remote page or an inline HTML fragment in a WebView, with the page title set
 * from the intent. goWeb packs title, url and sType into the intent, and onCreate reads them back.
 * sType 1 passes the "url" string to initCxt as HTML text. Any other value sends it to initWeb,
 * which loads it as an address with JavaScript and storage enabled.
 */
package com.welvozo.pandareading.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity {

    private WebActivity mContext = null;
    private String getPhone = "";
    private ActivityWebBinding binding;

    /**
     * Defaults sType to 0, so the url is loaded as a web address.
     */
    public static void goWeb(Activity activity, String title, String url) {
        goWeb(activity, title, url, 0);
    }

    public static void goWeb(Activity activity, String title, String url, int sType) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("sType", sType);
        // A negative request code makes startActivityForResult behave like startActivity, so the
        // caller never receives a result.
        activity.startActivityForResult(intent, -1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A missing extra defaults to 0, the remote-URL mode.
        int sType = getIntent().getIntExtra("sType", 0);
        binding.viewTop.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.viewTop.tvTopTitle.setText(title);
        // sType 为 1 时 url 是 HTML 内容
        if (sType == 1) {
            initCxt(binding.webView, url);
        } else {
            initWeb(binding.webView, url);
        }
    }

    public void initWeb(WebView webView, String url) {
        // Loading starts before the settings and clients below are applied.
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持Js
        webSettings.setAppCacheEnabled(true);
        webSettings.setLightTouchEnabled(true);
        //开启DOM缓存机制
        webSettings.setDomStorageEnabled(true);
        //开启Database缓存机制
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        //如果不设置WebViewClient，再次请求时回调用系统的webClient
        webView.setWebViewClient(new WebViewClient() {
            //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked link in this same view and returning true keeps navigation
                // inside the app instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * CSS prepended to inline HTML so images never exceed the view width, keep their aspect ratio,
     * and long words wrap.
     */
    public static String ImageLimit =
            "<style>\n" +
                    " \n" +
                    "img{\n" +
                    " max-width:100%;\n" +
                    "height:auto;\n" +
                    "}\n" +
                    " \n" +
                    "body{\n" +
                    "word-wrap:break-word;\n" +
                    "font-family:Arial;\n" +
                    "}" + "</style>";

    private void initCxt(WebView webView, String mUrl) {
        // For example, content "<p>hi</p>" becomes the style block followed by "<p>hi</p>" and is
        // rendered as one document.
        String base = ImageLimit + mUrl;
        String mimeType = "text/html";
        String encoding = "utf-8";
        // A null base URL means relative links and images in the fragment have no origin to
        // resolve against.
        webView.loadDataWithBaseURL(null,base,mimeType,encoding,null);
    }
}
