/*
 * Base for activities that host a com.tencent.smtt WebView supplied by a subclass through
 * getWebView. onCreate configures that view after the superclass has set up the activity, and
 * onPause and onResume forward to it. onDestroy wipes form data, web storage, saved HTTP auth
 * credentials and cookies. getAuthHeaders returns a header map that holds the login token only
 * while the user is logged in.
 */
package com.evlarix.common.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

import androidx.databinding.ViewDataBinding;

import com.evlarix.base.activity.MvvmBaseActivity;
import com.evlarix.common.services.ILoginService;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseViewModel;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class WebBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel<?, ?>> extends MvvmBaseActivity<V, VM> {

    /**
     * Must be non-null once super.onCreate returns, because onCreate configures it right after. It
     * should return the same instance each time, since the settings and lifecycle calls apply to
     * whatever it returns.
     */
    public abstract WebView getWebView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWebView(getWebView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are app-wide stores, not per-view ones, so closing any web activity clears them
        // for every WebView in the process. CookieManager here is the SMTT one, while
        // WebViewDatabase and WebStorage are the platform android.webkit classes.
        WebViewDatabase.getInstance(this).clearFormData();
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
        // A null callback means the result of the removal is not reported.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWebView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWebView().onResume();
    }

    public Map<String, String> getAuthHeaders() {
        // Callers always get a non-null map, which is empty when logged out.
        Map<String, String> headers = new HashMap<>();
        // the login service is looked up once for the check and again for the token, so login state could
        // change between the two calls.
        if (ARouter.getInstance().navigation(ILoginService.class).isLoggedIn()) {
            headers.put("token", ARouter.getInstance().navigation(ILoginService.class).getToken());
        }
        return headers;
    }

    public final void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        // Appends a marker to the user agent, for example "...[EVLARIX MESSAGE V-1.2-12]", with
        // the version name and code, so pages can detect the app.
        userAgent = userAgent +
                "[EVLARIX MESSAGE V-" +
                AppUtils.getAppVersionName() +
                "-" +
                AppUtils.getAppVersionCode() +
                "]";
        settings.setUserAgentString(userAgent);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Both version checks below read the API level of the running device.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // JELLY_BEAN_MR1 is API 17. This lets page media start without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Together with overview mode, this makes the page honour its viewport meta tag and zoom
        // out to fit the content width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Runs on API 22 and above. Blocks HTTP scripts inside HTTPS pages; HTTP images and media may still load.
        if (version > 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Only the listener registration is guarded. A failure is logged, and the settings above
        // stay applied.
        try {
            // Hides the "QQ\u6d4f\u89c8\u5668" label that appears in the window on each layout pass
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Searches the text of every view in the window on each layout pass, and hides
                    // only the first match.
                    ArrayList<View> tvList = new ArrayList<>();
                    getWindow().getDecorView().findViewsWithText(tvList, "QQ\u6d4f\u89c8\u5668", View.FIND_VIEWS_WITH_TEXT);
                    if (tvList.size() > 0) {
                        tvList.get(0).setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
