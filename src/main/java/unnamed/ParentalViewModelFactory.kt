package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.viewmodel.MyParentalViewModel

/**
 * Makes the parental-control page's view model over a ParentalRepository of the fragment's
 * application context.
 */
class ParentalViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MyParentalViewModel(ParentalRepository(fragment.requireContext().applicationContext)) as T
}
