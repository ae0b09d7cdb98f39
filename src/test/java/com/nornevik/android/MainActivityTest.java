/*
 * Robolectric tests of MainActivity's launch spinner, its WebView's setup and handover, and back
 * and close handling through the page. The activity is expected to show a spinner first, then put
 * the WebView in its place once the page has finished loading. Back presses go to the page's
 * script instead of finishing the activity, while the page can close the app through the "Android"
 * JavaScript interface.
 */
package com.nornevik.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own resumed
     * activity and reads its private webView field by reflection.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final WebView webView = ReflectionHelpers.getField(activity, "webView");

    @Test
    public void showsSpinnerThenWebApp() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((ProgressBar) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getIndeterminateDrawable()
                instanceof ChromeFloatingCirclesDrawable);
        assertEquals("https://app.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
        // Calls the page-finished callback directly with a null URL, which should make the WebView
        // replace the spinner as the content's first child.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertSame(webView, content.getChildAt(0));
    }

    @Test
    public void backGoesToPage() {
        activity.onBackPressed();
        // Back should run the page's own back script and leave the activity open.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("vueUtils.back()"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageClosesApp() {
        ((MainActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).closeApp();
        assertTrue(activity.isFinishing());
    }
}
