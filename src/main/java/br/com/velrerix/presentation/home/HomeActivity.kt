/*
 * Hosts the home fragment in the activity's content area.
 */
package br.com.velrerix.presentation.home

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import br.com.velrerix.presentation.home.starter.HomeMainFragment

class HomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeMainFragment.create()).commit()
    }
}
