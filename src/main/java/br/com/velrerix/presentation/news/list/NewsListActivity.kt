/*
 * An empty activity for the full news list, launched through start from the given activity.
 */
package br.com.velrerix.presentation.news.list

import android.app.Activity
import android.content.Intent

class NewsListActivity : Activity() {
    companion object {
        fun start(activity: Activity) = activity.startActivity(Intent(activity, NewsListActivity::class.java))
    }
}
