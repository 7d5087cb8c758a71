/*
 * Registers the app's Koin graph when the process starts. It holds one shared HomeRepository built
 * from the api_url string resource, and it creates a new HomeStarterViewModel each time one is
 * requested.
 */
package br.com.velrerix

import android.app.Application
import br.com.igrejarecreio.R
import br.com.velrerix.data.HomeRepository
import br.com.velrerix.presentation.home.starter.HomeStarterViewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class HomeApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            modules(module {
                single { HomeRepository(getString(R.string.api_url)) }
                factory { HomeStarterViewModel(get()) }
            })
        }
    }
}
