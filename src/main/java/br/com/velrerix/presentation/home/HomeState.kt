/*
 * Turns the banner and news counts into which home sections appear.
 */
package br.com.velrerix.presentation.home

class HomeState(val bannerCount: Int, val newsCount: Int) {
    fun hasHighlights() = bannerCount > 0

    fun hasNews() = newsCount > 0

    fun showSeeMore() = newsCount > NEWS_ON_HOME

    /**
     * True only when both counts are 0.
     */
    fun isMenuExpanded() = !hasHighlights() && !hasNews()

    companion object {
        const val NEWS_ON_HOME = 3
    }
}
