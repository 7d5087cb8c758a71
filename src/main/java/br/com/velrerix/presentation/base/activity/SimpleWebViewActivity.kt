/*
 * Shows one web page full screen. The window title comes from the "title" extra and a WebView
 * loads the "url" extra.
 */
package br.com.velrerix.presentation.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

class SimpleWebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        // A null url extra leaves the WebView blank.
        setContentView(WebView(this).apply { intent.getStringExtra("url")?.let(::loadUrl) })
    }

    companion object {
        /**
         * Only builds the intent, and the caller starts it. A null url is stored as it is.
         */
        fun createIntent(context: Context, url: String?, title: String, toolbarTitle: String) =
            Intent(context, SimpleWebViewActivity::class.java).putExtra("url", url).putExtra("title", title).putExtra("toolbarTitle", toolbarTitle)
    }
}
