/*
 * Shows a home screen with a grid menu of feature shortcuts, a banner view, a news list and an
 * optional radio panel, all fed by a view model scoped to the host activity. onViewCreated wires
 * the click handlers, builds the menu adapter, configures the news list and then subscribes to the
 * view model's LiveData streams. The homeState stream decides which section groups are visible:
 * loading, error and success each show or hide a fixed set of groups, and success also syncs the
 * grid's expanded flag. Subclasses can change the menu, its tap handling, the click listeners or
 * the list spacing through the open hooks.
 */
package br.com.velrerix.presentation.home.starter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.igrejarecreio.R
import br.com.velrerix.core.ui.decoration.EdgeSpacingDecoration
import br.com.velrerix.core.ui.decoration.HorizontalSpacingDecoration
import br.com.velrerix.core.ui.decoration.VerticalSpacingDecoration
import br.com.velrerix.core.ui.extension.hide
import br.com.velrerix.core.ui.extension.show
import br.com.velrerix.databinding.HomeMainFragmentBinding
import br.com.velrerix.models.MenuItem
import br.com.velrerix.presentation.base.activity.SimpleWebViewActivity
import br.com.velrerix.presentation.base.adapters.CustomGridViewAdapter
import br.com.velrerix.presentation.bible.BibleActivity
import br.com.velrerix.presentation.business.BusinessActivity
import br.com.velrerix.presentation.business.JobsActivity
import br.com.velrerix.presentation.donation.options.DonationsActivity
import br.com.velrerix.presentation.download.DownloadListActivity
import br.com.velrerix.presentation.event.DiaryActivity
import br.com.velrerix.presentation.event.EnrollmentEventListActivity
import br.com.velrerix.presentation.home.HomeState
import br.com.velrerix.presentation.home.pro.HomeProRadioFragment
import br.com.velrerix.presentation.live.home.LiveHomeActivity
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.news.detail.NewsDetailActivity
import br.com.velrerix.presentation.news.list.NewsListActivity
import br.com.velrerix.presentation.notes.NotesActivity
import br.com.velrerix.presentation.prayer.PrayerRequestActivity
import br.com.velrerix.presentation.preach.PreachListActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Open, with protected hooks and a protected binding, so a subclass can reach the views and
 * replace the menu or spacing.
 */
open class HomeMainFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: HomeMainFragmentBinding

    /**
     * Resolved from the host activity's scope, so other fragments of the same activity share this
     * instance and its state.
     */
    private val viewModel: HomeStarterViewModel by sharedViewModel()
    /**
     * Built with the fragment rather than the view, and requireActivity runs only when an item is
     * tapped; a tap opens the detail screen with the item's id, title and image URL.
     */
    private val mNewsAdapter =
        NewsAdapter { newsItem ->
            NewsDetailActivity.start(
                requireActivity(),
                newsItem.id,
                newsItem.title,
                newsItem.imageUrl,
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container, so the fragment manager attaches the returned root
        // itself.
        binding = HomeMainFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // setupMenu must run before any success state is handled, because updateMenuExpanded casts
        // the adapter that it installs.
        setupClickListeners()
        setupMenu()
        setupNewsList()
        observeViewModel()
    }

    protected open fun setupClickListeners() {
        // Retry only asks the view model again; the result comes back through the homeState
        // observer, which hides this container.
        binding.homeViewError.viewContainerError.setOnClickListener {
            viewModel.retry()
        }
        binding.homeBtnSeeMore.setOnClickListener {
            NewsListActivity.start(requireActivity())
        }
    }

    protected open fun setupMenu() {
        binding.homeMainGdvMenu.adapter = createMenuAdapter()
        // The tapped item is cast to MenuItem, which holds for the list built in
        // createMenuAdapter; an override that puts other item types in the adapter would throw on
        // tap.
        binding.homeMainGdvMenu.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                openMenuItem(parent.getItemAtPosition(position) as MenuItem)
            }
    }

    private fun setupNewsList() {
        binding.homeMainRcvNews.apply {
            adapter = mNewsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Nested scrolling is switched off, so the list does not pass nested scroll events to
            // a scrolling parent.
            isNestedScrollingEnabled = false
        }
        // Decorations are added on every onViewCreated, and each new view's list starts without
        // any, so they do not pile up.
        setupItemDecorations()
    }

    protected open fun setupItemDecorations() {
        binding.homeMainRcvNews.apply {
            // getDimension returns pixels as a float and toInt truncates, so 4.5 px becomes 4.
            val basicSpacing =
                resources
                    .getDimension(
                        R.dimen.padding_or_margin_micro,
                    ).toInt()
            addItemDecoration(HorizontalSpacingDecoration(basicSpacing, 0))
            addItemDecoration(VerticalSpacingDecoration(basicSpacing))
            val edgeSpacing =
                resources
                    .getDimension(
                        R.dimen.padding_or_margin_small,
                    ).toInt()
            addItemDecoration(EdgeSpacingDecoration(edgeSpacing, true))
        }
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and registered again with the next view.
        viewModel.banners.observe(viewLifecycleOwner) { banners ->
            binding.homeMainBannerView.setBanners(banners)
        }
        viewModel.homeState.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> updateSections(resource.data as HomeState)
                is Resource.Loading -> showLoading()
                is Resource.Error -> showError(resource.message)
            }
        }
        viewModel.news.observe(viewLifecycleOwner) { news ->
            mNewsAdapter.submitList(news)
        }
        viewModel.radios.observe(viewLifecycleOwner) { radios ->
            if (radios.isNullOrEmpty()) {
                binding.homeRadioFragmentView.hide()
            } else {
                binding.homeRadioFragmentView.show()
                // The lookup keeps repeated radio emissions from replacing the fragment each time,
                // and it also finds an instance the child fragment manager restored after
                // recreation.
                if (childFragmentManager.findFragmentById(R.id.home_radio_fragment_view) == null) {
                    childFragmentManager.beginTransaction().apply {
                        // The fragment is given by class with an empty argument bundle, and the
                        // fragment manager creates the instance.
                        replace(R.id.home_radio_fragment_view, HomeProRadioFragment::class.java, Bundle())
                        commit()
                    }
                }
            }
        }
        // Keeps the source active for the view's lifecycle
        viewModel.statusEvents.observe(viewLifecycleOwner) { }
    }

    private fun updateSections(state: HomeState) {
        // Success clears loading and error first, then toggles each group on its own flag from the
        // state.
        hideLoadingAndError()
        if (state.hasHighlights()) binding.homeMainGrpHighlightGroup.show() else binding.homeMainGrpHighlightGroup.hide()
        if (state.hasNews()) binding.homeMainGrpNewsGroup.show() else binding.homeMainGrpNewsGroup.hide()
        if (state.showSeeMore()) binding.homeBtnSeeMore.show() else binding.homeBtnSeeMore.hide()
        updateMenuExpanded(state.isMenuExpanded())
    }

    private fun updateMenuExpanded(expanded: Boolean) {
        // The cast expects createMenuAdapter to return a CustomGridViewAdapter; an override
        // returning any other ArrayAdapter throws on the first success state.
        val adapter = binding.homeMainGdvMenu.adapter as CustomGridViewAdapter

        // The grid is notified only when the flag changes, so repeated states with the same flag,
        // such as two in a row with false, cause no rebind.
        if (adapter.isExpanded() != expanded) {
            adapter.setExpanded(expanded)
            adapter.notifyDataSetChanged()
        }
    }

    private fun showLoading() {
        // Loading hides the error and every content group; the banner and radio views are left to
        // their own streams.
        binding.homeMainGrpLoadingGroup.show()
        binding.homeViewError.viewContainerError.hide()
        binding.homeMainGrpHighlightGroup.hide()
        binding.homeMainGrpNewsGroup.hide()
        binding.homeBtnSeeMore.hide()
    }

    private fun hideLoadingAndError() {
        binding.homeMainGrpLoadingGroup.hide()
        binding.homeViewError.viewContainerError.hide()
    }

    /**
     * Same hiding as showLoading, but the error container is shown and its text is replaced with
     * the latest message.
     */
    private fun showError(error: String) {
        binding.homeMainGrpLoadingGroup.hide()
        binding.homeMainGrpHighlightGroup.hide()
        binding.homeMainGrpNewsGroup.hide()
        binding.homeBtnSeeMore.hide()
        binding.homeViewError.viewContainerError.show()
        binding.homeViewError.txtError.text = error
    }

    protected open fun openMenuItem(item: MenuItem) {
        // An item with no activity class does nothing on tap; when params are present they become
        // the intent's extras.
        item.classActivity?.let { activityClass ->
            Intent(requireContext(), activityClass).apply {
                item.params?.let { putExtras(it) }
                startActivity(this)
            }
        }
    }

    protected open fun createMenuAdapter(): ArrayAdapter<*> {
        // A single colour is shared by every menu item.
        val color = Color.rgb(100, 200, 255)
        val itemList = ArrayList<MenuItem>()

        // The order of additions is the grid order, with ids running from 1 to 12.
        itemList.add(
            MenuItem(
                1,
                R.drawable.ic_bible_circle,
                getString(R.string.home_menu_option_1),
                BibleActivity::class.java,
                color,
            ),
        )
        itemList.add(
            MenuItem(
                2,
                R.drawable.ic_annotations,
                getString(R.string.home_menu_option_2),
                NotesActivity::class.java,
                color,
            ),
        )
        itemList.add(
            MenuItem(
                3,
                R.drawable.ic_words,
                getString(R.string.home_menu_option_3),
                PreachListActivity::class.java,
                color,
            ),
        )
        // This is the only item that passes the trailing boolean argument.
        itemList.add(
            MenuItem(
                4,
                R.drawable.ic_live,
                getString(R.string.live_home_title),
                LiveHomeActivity::class.java,
                color,
                true,
            ),
        )
        itemList.add(
            MenuItem(
                5,
                R.drawable.ic_agenda,
                getString(R.string.home_menu_option_5),
                DiaryActivity::class.java,
                color,
            ),
        )
        itemList.add(
            MenuItem(
                6,
                R.drawable.ic_bussiness,
                getString(R.string.home_menu_option_6),
                BusinessActivity::class.java,
                color,
            ),
        )
        itemList.add(
            MenuItem(
                7,
                R.drawable.ic_jobs,
                getString(R.string.home_menu_option_7),
                JobsActivity::class.java,
                color,
            ),
        )
        itemList.add(
            MenuItem(
                8,
                R.drawable.ic_donnations,
                getString(R.string.home_menu_option_8),
                DonationsActivity::class.java,
                color,
            ),
        )
        itemList.add(
            MenuItem(
                9,
                R.drawable.ic_prayer,
                getString(R.string.home_menu_option_9),
                PrayerRequestActivity::class.java,
                color,
            ),
        )

        // The intent is never started; only its extras are used for item 10, so openMenuItem's new
        // intent carries the URL and titles. The URL is read from the user's subgroup when the
        // menu is built, so a null user or subgroup passes a null URL, and later changes to the
        // user do not reach an adapter that already exists.
        val webViewIntent =
            SimpleWebViewActivity.createIntent(
                requireActivity(),
                viewModel.user?.subgroup?.bonusUrl,
                getString(R.string.home_menu_option_10),
                getString(R.string.home_menu_option_10),
            )

        // This is the only item built with a params bundle, which is the web view intent's extras.
        itemList.add(
            MenuItem(
                10,
                R.drawable.ic_store,
                getString(R.string.home_menu_option_10),
                SimpleWebViewActivity::class.java,
                webViewIntent.extras,
                color,
            ),
        )

        itemList.add(
            MenuItem(
                11,
                R.drawable.ic_ebooks,
                getString(R.string.home_menu_option_11),
                DownloadListActivity::class.java,
                color,
            ),
        )

        itemList.add(
            MenuItem(
                12,
                R.drawable.ic_inscriptions,
                getString(R.string.home_menu_option_12),
                EnrollmentEventListActivity::class.java,
                color,
            ),
        )

        // The adapter gets the activity, the item layout and the full list; the grid shows items
        // in list order.
        return CustomGridViewAdapter(
            requireActivity(),
            R.layout.item_home_main_menu,
            itemList,
        )
    }

    companion object Factory {
        fun create(): Fragment =
            HomeMainFragment().apply {
                arguments = Bundle()
            }
    }
}
