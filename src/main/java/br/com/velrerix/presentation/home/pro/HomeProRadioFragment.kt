/*
 * Lists the radio names one per line in a single TextView. It shares the activity's
 * HomeStarterViewModel, so it shows the data the home already loaded instead of fetching again.
 */
package br.com.velrerix.presentation.home.pro

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.velrerix.presentation.home.starter.HomeStarterViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeProRadioFragment : Fragment(android.R.layout.simple_list_item_1) {
    private val viewModel: HomeStarterViewModel by sharedViewModel()

    /**
     * Observing with viewLifecycleOwner stops the updates once this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        viewModel.radios.observe(viewLifecycleOwner) { radios -> (view as TextView).text = radios.joinToString("\n") { it.name } }
}
