/*
 * Opens a single news item. start packs the id, title and imageUrl into the intent, and onCreate
 * uses the title as the window title.
 */
package br.com.velrerix.presentation.news.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class NewsDetailActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
    }

    companion object {
        /**
         * Starts the screen right away from the given activity.
         */
        fun start(activity: Activity, id: Int, title: String, imageUrl: String) = activity.startActivity(
            Intent(activity, NewsDetailActivity::class.java).putExtra("id", id).putExtra("title", title).putExtra("imageUrl", imageUrl),
        )
    }
}
