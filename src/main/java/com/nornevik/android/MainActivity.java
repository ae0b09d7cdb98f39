/*
 * Shows a centered indeterminate spinner while a JavaScript-enabled WebView loads a remote page in
 * the background, then swaps the WebView in as the content view once loading finishes. The page
 * can close the activity through an injected "Android" object. The back button is offered to a
 * page-side handler first.
 */
package com.nornevik.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

public class MainActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(new ChromeFloatingCirclesDrawable.Builder(this).build());

        RelativeLayout layout = new RelativeLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        setContentView(layout);

        // The web view is built but not shown yet; it loads while the spinner layout stays the
        // content view.
        webView = new WebView(this);
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.loadUrl("https://app.example");
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the page's vueUtils.back(), or finishes the activity if the page lacks it.
        webView.evaluateJavascript("try { vueUtils.back(); 1 } catch (e) { 0 }", value -> {
            // The script yields "1" only when vueUtils.back() ran without throwing; any other
            // result, such as "0", ends the activity.
            if (!"1".equals(value)) finish();
        });
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void closeApp() {
            // Page script reaches this as Android.closeApp(); only annotated methods are exposed
            // to the page.
            finish();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        // Replaces the loading spinner with the web view once the page has loaded.
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                setContentView(webView);
            } catch (Exception e) {
                // ignored
            }
        }
    }

}
