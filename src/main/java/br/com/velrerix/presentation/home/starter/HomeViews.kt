/*
 * Minimal home widgets. NewsAdapter shows each news title in a plain TextView and reports taps,
 * and DiffUtil rebinds only the rows that changed. BannerView rebuilds one TextView per banner
 * title.
 */
package br.com.velrerix.presentation.home.starter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.velrerix.models.Banner
import br.com.velrerix.models.News

class NewsAdapter(private val onClick: (News) -> Unit) : ListAdapter<News, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<News>() {
        /**
         * Items are matched by id, so an item whose title changes is updated in place rather than
         * removed and added again.
         */
        override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem.id == newItem.id

        /**
         * Relies on News being a data class: when id, title and imageUrl are all equal, the row is
         * not rebound.
         */
        override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
    },
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).text = item.title
        // The listener captures the item from this bind, so a recycled holder always reports the
        // item it currently shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

class BannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setBanners(banners: List<Banner>) {
        // Clearing first makes a second call replace the banners instead of appending to them.
        removeAllViews()
        banners.forEach { addView(TextView(context).apply { text = it.title }) }
    }
}
