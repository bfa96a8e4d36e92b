package com.rensanix.ringme.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.common.activity.WebBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import unnamed.ActivityWebLayoutBinding
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.NavIcon
import unnamed.ToastUtils

@Route(path = "/web/web")
class WebActivity : WebBaseActivity<ActivityWebLayoutBinding,BaseViewModel<Any, BaseModel>>(){
    /**
     * Set from the "url" extra in onCreate; if it is empty, the activity finishes before any view
     * setup runs.
     */
    lateinit var mUrl: String
    lateinit var mTitle: String
    override fun getLayoutId(): Int {
        return R.layout.activity_web_layout
    }

    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes "", so both lateinit fields are always initialized before the
        // emptiness check reads them.
        mUrl = intent.getStringExtra("url")?:""
        mTitle = intent.getStringExtra("title")?:""
        // An empty URL shows a toast and finishes the activity. The return skips the status bar,
        // title bar and WebView setup, so nothing after this point runs for a bad launch.
        if(mUrl.isEmpty()){
            ToastUtils.show("参数有误")
            finish()
            return
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(false)
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .init()

        // The title-bar back action steps back through WebView history first and only closes the
        // activity when there is no earlier page, the same rule onKeyDown applies to the hardware
        // back key.
        initTitleBar(mTitle, NavIcon.BACK, 0) {
            if (viewDataBinding.webView.canGoBack()){
                viewDataBinding.webView.goBack()
            }else{
                finish()
            }
        }

        // authHeaders are sent as extra HTTP headers on this initial request.
        viewDataBinding.webView.loadUrl(mUrl, authHeaders)
        viewDataBinding.webView.webViewClient = TolerantWebViewClient()
        viewDataBinding.webView.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden only at exactly 100 and shown for any lower value, so it
                // reappears whenever a new page starts loading.
                if(newProgress == 100){
                    viewDataBinding.progressbar.gone()
                }else{
                    viewDataBinding.progressbar.visible()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
    }

    override fun loadData() {
    }

    /**
     * These extension helpers are members of this activity, used here to toggle the progress bar.
     */
    fun View.gone() {
        visibility = View.GONE
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    override fun getWebView(): WebView {
        return viewDataBinding.webView
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key while history exists; otherwise the default
        // handling runs, which normally finishes the activity.
        return if (keyCode == KeyEvent.KEYCODE_BACK && viewDataBinding.webView.canGoBack()) {
            viewDataBinding.webView.goBack();
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    class TolerantWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            e: SslError?
        ) {
            super.onReceivedSslError(view, handler, e)
            // On any SSL error the handler is cancelled, so the page with that certificate problem
            // is not loaded.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            // Both branches return false, so the WebView loads every URL itself instead of the app
            // intercepting it.
            return if (Build.VERSION.SDK_INT < 26) {
                false
            }else {
                super.shouldOverrideUrlLoading(view, url)
                return false
            }

        }
    }
}
