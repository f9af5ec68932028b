/*
 * Reruns the active-state resume check each time the fragment's view lifecycle reaches STARTED;
 * invoke suspends until that lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment

class CheckInitialActiveStateJob(private val fragment: ShortDramaEpisodePageFragment) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActiveStateResumeJob(fragment).invoke()
        }
    }
}
