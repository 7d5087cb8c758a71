/*
 * Loads the home on a worker thread and exposes it as LiveData. The raw Home feeds the derived
 * banners, news and radios streams, while homeState moves through loading and then success or
 * error. The first load starts when something first observes statusEvents, and retry starts a new
 * load at any time.
 */
package br.com.velrerix.presentation.home.starter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import br.com.velrerix.data.HomeRepository
import br.com.velrerix.models.Home
import br.com.velrerix.presentation.home.HomeState
import br.com.velrerix.presentation.model.Resource
import kotlin.concurrent.thread

class HomeStarterViewModel(private val repository: HomeRepository) : ViewModel() {
    private val home = MutableLiveData<Home>()
    val banners = home.map { it.banners }
    /**
     * Cut to NEWS_ON_HOME, so a payload of five items shows three.
     */
    val news = home.map { it.news.take(HomeState.NEWS_ON_HOME) }
    val radios = home.map { it.radios }
    val homeState = MutableLiveData<Resource>()
    /**
     * Null until a load succeeds, and also null when the payload has no user.
     */
    val user get() = home.value?.user

    // The first load starts once a view observes this.
    val statusEvents = object : MutableLiveData<Unit>() {
        override fun onActive() {
            // A null state means nothing has loaded yet. Later observers, for example after a
            // rotation, keep the existing state instead of loading again.
            if (homeState.value == null) retry()
        }
    }

    fun retry() {
        // Set synchronously, so retry must be called on the main thread. The worker thread uses
        // postValue instead.
        homeState.value = Resource.Loading
        thread {
            try {
                val loaded = repository.load()
                home.postValue(loaded)
                homeState.postValue(Resource.Success(HomeState(loaded.banners.size, loaded.news.size)))
            } catch (e: Exception) {
                // Falls back to the exception's string when its message is null.
                homeState.postValue(Resource.Error(e.message ?: e.toString()))
            }
        }
    }
}
