/*
 * A hand-written view binding for the home screen. inflate builds the layout once, and each
 * property looks up its child view by id while the binding is constructed, so all views are
 * resolved up front. The error view is wrapped separately so its message can be reached as
 * txtError.
 */
package br.com.velrerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.igrejarecreio.R
import br.com.velrerix.presentation.home.starter.BannerView

class HomeMainFragmentBinding private constructor(val root: View) {
    val homeViewError = ViewErrorBinding(root.findViewById(R.id.home_view_error))
    val homeBtnSeeMore: View = root.findViewById(R.id.home_btn_see_more)
    val homeMainGdvMenu: GridView = root.findViewById(R.id.home_main_gdv_menu)
    val homeMainRcvNews: RecyclerView = root.findViewById(R.id.home_main_rcv_news)
    val homeMainBannerView: BannerView = root.findViewById(R.id.home_main_banner_view)
    val homeRadioFragmentView: View = root.findViewById(R.id.home_radio_fragment_view)
    val homeMainGrpHighlightGroup: View = root.findViewById(R.id.home_main_grp_highlight_group)
    val homeMainGrpNewsGroup: View = root.findViewById(R.id.home_main_grp_news_group)
    val homeMainGrpLoadingGroup: View = root.findViewById(R.id.home_main_grp_loading_group)

    companion object {
        // The layout is inflated with no parent, so the caller is responsible for attaching root
        // wherever it goes.
        fun inflate(inflater: LayoutInflater) = HomeMainFragmentBinding(inflater.inflate(R.layout.home_main_fragment, null))
    }
}

/**
 * The error container is itself the message view, which is why it is cast straight to TextView.
 * The cast throws if the layout uses another view type.
 */
class ViewErrorBinding(val viewContainerError: View) {
    val txtError = viewContainerError as TextView
}
