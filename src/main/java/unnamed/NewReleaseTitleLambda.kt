package unnamed

import android.content.Context
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the curation title, then passes the programs, titles and the loaded title
 * to the presenter's listener on the main thread.
 */
internal suspend fun newReleaseTitleLambda(presenter: ProgramListLoader, context: Context, curationCode: String, programs: ArrayList<GenericProgramModel>, titles: ArrayList<String>, placement: String) {
    // The title loads on the caller's dispatcher, before switching threads; only the listener call
    // runs on Main.
    val mTitle = HotPickCurationLoader.loadCurationTitle(presenter, context, curationCode)
    withContext(Dispatchers.Main) {
        // The listener is nullable, so a cleared listener drops the loaded result without error.
        presenter.listener?.onProgramsLoaded(programs, titles, placement, curationCode, mTitle)
    }
}
