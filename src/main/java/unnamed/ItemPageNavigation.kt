/*
 * Opens the right screen for a program and reports the outcome through a two-argument callback:
 * page info, which may be null, and whether anything was launched. Inputs are checked first, and
 * if any is missing the callback gets (null, false) at once. The rest runs on the activity's
 * lifecycleScope. A portrait orientation passed in, or a channel resource type, is handled without
 * loading anything. Otherwise the program model is loaded on the IO dispatcher, and its
 * orientation and type choose one of these: the short-drama player, a movie, series or thematic
 * fragment, or the live-TV channel. The callback is invoked exactly once on each path that reaches
 * its end.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import com.zentevia.asiaplay.navigation.PushTarget
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment
import com.zentevia.asiaplay.fragment.ThematicFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object ItemPageNavigation {
    fun launchItemPage(
        fragment: FragmentActivity?,
        arguments: PageTarget?,
        bundle: Bundle?,
        launchFromApp: Boolean,
        callback: Function2<ItemPageInfo?, Boolean, Unit>
    ) {
        // takeIf turns empty strings into null, so "" for the id or the type is handled the same
        // as a missing value.
        val programId = arguments?.programId?.takeIf { it.isNotEmpty() }
        val resourceType = arguments?.resourceType?.takeIf { it.isNotEmpty() }
        val orientation = arguments?.orientation
        val applicationContext = fragment?.getApplicationContext()

        // Every later step depends on these four values, so a missing one ends the call right here
        // with (null, false).
        if (fragment == null || applicationContext == null || arguments == null || programId.isNullOrEmpty()) {
            callback.invoke(null, false)
            return
        }

        // lifecycleScope cancels this coroutine when the activity is destroyed, and in that case
        // the callback may never be called.
        fragment.lifecycleScope.launch {
            // The program id is written first and the caller's bundle is merged on top, so a
            // caller-supplied "extra_program_id" replaces it.
            val resultBundle = Bundle()
            resultBundle.putString("extra_program_id", programId)
            if (bundle != null) {
                resultBundle.putAll(bundle)
            }
            val position = resultBundle.getString("position")

            // A portrait orientation given by the caller skips loading the model and goes straight
            // to the short-drama player.
            if (orientation == GqlResourceOrientationType.PORTRAIT) {
                val shouldNavigate = if (fragment == null) {
                    false
                } else {
                    // Keys are added in order (id, then position, then the caller's bundle), so
                    // the caller's values win on any clash.
                    val bundleCopy: Bundle = BundleFactory.create("extra_program_id", programId)
                    if (position != null) {
                        bundleCopy.putString("position", position)
                    }
                    if (bundle != null) {
                        bundleCopy.putAll(bundle)
                    }

                    val intent = Intent()
                    intent.setClass(fragment, ShortDramaPlayerActivity::class.java)
                    intent.putExtras(bundleCopy)
                    // If startActivity throws, nothing is launched and the callback is told false;
                    // the exception is not passed on.
                    try {
                        fragment.startActivity(intent)
                        true
                    } catch (ignored: Exception) {
                        false
                    }
                }
                callback.invoke(ItemPageInfo(programId, resourceType, orientation!!), shouldNavigate)
                return@launch
            }

            // Channel resources go directly to live TV. The tracking arguments are built only when
            // a bundle was passed, and the index is filled in only if its key is present;
            // otherwise it stays null.
            if (resourceType != null && TextUtils.equals(resourceType, GenericResourceType.CHANNEL.getType())) {
                val tracking = if (bundle == null) null else ChannelTrackingArguments(
                    bundle.getString("extra_program_id"),
                    bundle.getString("extra_live_tv_epg_category"),
                    bundle.getString("position"),
                    if (bundle.containsKey(EventParams.KEY_INDEX)) bundle.getInt(EventParams.KEY_INDEX) else null,
                    bundle.getString("widget_title"),
                    bundle.getString("curation_1")
                )
                val launched = LiveTvNavigator.launchLiveTvChannel(fragment, programId, tracking)
                // A missing orientation is reported as LANDSCAPE, so ItemPageInfo always gets a
                // non-null orientation.
                callback.invoke(ItemPageInfo(programId, resourceType, orientation ?: GqlResourceOrientationType.LANDSCAPE), launched)
                return@launch
            }

            // The load runs on the IO dispatcher, and the code after it resumes on the scope's own
            // dispatcher, where fragments and activities are started.
            val model: GenericProgramModel? = withContext(Dispatchers.IO) {
                loadProgramModel(applicationContext!!, programId)
            }

            // A model that fails to load gives launched = false, and below it also gives info =
            // null.
            val launched = if (model == null) {
                false
            } else if (model.orientation == GqlResourceOrientationType.PORTRAIT || model.selectedChild?.orientation == GqlResourceOrientationType.PORTRAIT) {
                if (fragment == null) {
                    false
                } else {
                    val bundleCopy: Bundle = BundleFactory.create("extra_program_id", programId)
                    if (position != null) {
                        bundleCopy.putString("position", position)
                    }
                    if (bundle != null) {
                        bundleCopy.putAll(bundle)
                    }
                    val intent = Intent()
                    intent.setClass(fragment, ShortDramaPlayerActivity::class.java)
                    intent.putExtras(bundleCopy)
                    try {
                        fragment.startActivity(intent)
                        true
                    } catch (ignored: Exception) {
                        false
                    }
                }
            } else {
                // Pushes from inside the app target PushTarget.Main; other pushes pass null.
                val mergedFragment = if (launchFromApp) PushTarget.Main else null
                // For movies and series, launched is true exactly when a controller could be
                // created to push the fragment.
                if (GenericModelUtils.isMovie(model)) {
                    val itemPageFragment = GenericItemPageFragment()
                    itemPageFragment.mergeArguments(resultBundle)
                    itemPageFragment.initialProgram = model
                    itemPageFragment.program = model.selectedChild
                    val controller = GqlMiscCallback.createController(fragment)
                    controller?.pushFragment(itemPageFragment, mergedFragment)
                    controller != null
                } else if (GenericModelUtils.isSeries(model)) {
                    val seriesFragment = GenericSeriesItemPageFragment()
                    seriesFragment.mergeArguments(resultBundle)
                    seriesFragment.program = model
                    seriesFragment.selectedChild = model.selectedChild
                    val controller = GqlMiscCallback.createController(fragment)
                    controller?.pushFragment(seriesFragment, mergedFragment)
                    controller != null
                } else if (TextUtils.equals(model.type, GenericResourceType.THEMATIC.getType())) {
                    val id = model.id
                    if (id != null) {
                        val thematicBundle = BundleFactory.create("BUNDLE_THEMATIC_ID", id)
                        val thematicFragment: BaseFragment = ThematicFragment()
                        thematicFragment.applyArguments(thematicBundle)
                        val controller = GqlMiscCallback.createController(fragment)
                        controller?.pushFragment(thematicFragment, mergedFragment)
                        controller != null
                    } else {
                        false
                    }
                } else if (GenericModelUtils.isLiveProgram(model)) {
                    val tracking = if (bundle == null) null else ChannelTrackingArguments(
                        bundle.getString("extra_program_id"),
                        bundle.getString("extra_live_tv_epg_category"),
                        bundle.getString("position"),
                        if (bundle.containsKey(EventParams.KEY_INDEX)) bundle.getInt(EventParams.KEY_INDEX) else null,
                        bundle.getString("widget_title"),
                        bundle.getString("curation_1")
                    )
                    // Live programs are opened with the loaded model's id, not the programId
                    // argument, and the launcher's own result becomes launched.
                    LiveTvNavigator.launchLiveTvChannel(fragment, model.id, tracking)
                } else {
                    false
                }
            }

            // The reported info comes from the loaded model, not from the arguments. A missing id
            // or type is reported as "", and a missing orientation as LANDSCAPE.
            val info = if (model == null) null else ItemPageInfo(
                model.id ?: "",
                model.type ?: "",
                model.orientation ?: GqlResourceOrientationType.LANDSCAPE
            )
            callback.invoke(info, launched)
        }
    }
}
