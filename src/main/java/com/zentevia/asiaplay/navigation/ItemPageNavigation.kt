/*
 * Routes a request to open a program to the right screen: portrait content goes to the short drama
 * player activity, channels and live programs go to the channel player, and movies, series and
 * thematic programs go to pages pushed through the navigation context. launchItemPage does the
 * routing, and the by-id and auto-add entry points only build a ProgramLaunchable or an extra
 * bundle before delegating to it. It first decides from the id, type and orientation it was given.
 * Only when those don't settle the case does it fetch the program on the IO dispatcher and route
 * by the fetched model. Every path through launchItemPage ends by passing a LaunchItemResult and a
 * success flag to the optional callback.
 */
package com.zentevia.asiaplay.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.event.AutoAddActionType
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment
import com.zentevia.asiaplay.fragment.ThematicFragment
import com.zentevia.asiaplay.query.ProgramQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ItemPageNavigation {

    /**
     * The pages are named by class and made through the activity's fragment factory, as the
     * framework recreates them; each reads what it shows from its arguments (an item page loads its
     * program by "extra_program_id").
     */
    private val MOVIE_ITEM_PAGE = GenericItemPageFragment::class.java.name
    private val SERIES_ITEM_PAGE = GenericSeriesItemPageFragment::class.java.name
    internal val THEMATIC_PAGE = ThematicFragment::class.java.name

    /** The item page's arguments: the program by id, as startShortDramaPlayer passes it too. */
    private fun programIdBundle(programId: String): Bundle {
        // In launchItemPage the caller's bundle is merged in after this, so the caller's keys win,
        // including this one.
        return Bundle().apply { putString("extra_program_id", programId) }
    }

    /**
     * The fragment is built through the factory rather than its constructor, and then gets args; a
     * null args leaves it without arguments.
     */
    internal fun instantiatePage(activity: FragmentActivity, className: String, args: Bundle?): Fragment {
        return activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, className)
            .apply { arguments = args }
    }

    fun isChannelType(resourceType: String?): Boolean {
        // This is an exact, case-sensitive match, so null or any other spelling gives false.
        return resourceType == "CHANNEL"
    }

    fun isPortraitOrientation(orientationType: GqlResourceOrientationType?): Boolean {
        return orientationType == GqlResourceOrientationType.PORTRAIT
    }

    /**
     * True when the program or its selected child is portrait; a missing child gives null, which
     * counts as not portrait. Example: a LANDSCAPE program whose selected child is PORTRAIT counts
     * as portrait.
     */
    fun isPortraitProgram(programModel: GenericProgramModel): Boolean {
        return isPortraitOrientation(programModel.orientation)
            || programModel.selectedChild?.orientation.let(::isPortraitOrientation)
    }

    /**
     * Turns ProgramQuery's callback API into a suspend call run under Dispatchers.IO, which
     * resumes on whichever callback fires.
     */
    private suspend fun queryMainProgramBaseInfo(context: Context, programId: String): GenericProgramModel? {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                ProgramQuery.getMainProgramAsync(context, programId, object : GqlApiCallback<GqlProgram?> {
                    override fun onSuccess(dataResponse: GqlProgram?) {
                        // A successful response with no program also gives null, so callers can't
                        // tell it apart from a failure.
                        continuation.resume(dataResponse?.let { GenericModelUtils.toGenericProgramModel(it) })
                    }

                    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                        // Failures become null, and the throwable and API error are not passed on.
                        continuation.resume(null)
                    }
                })
            }
        }
    }

    fun startShortDramaPlayer(
        activity: FragmentActivity?,
        programId: String,
        extraBundle: Bundle?,
        trackingPosition: String?,
    ): Boolean {
        if (activity == null) return false
        val args = Bundle().apply {
            putString("extra_program_id", programId)
            trackingPosition?.let { putString("position", it) }
            // putAll runs last, so a key in extraBundle, such as "position" or "extra_program_id",
            // overrides the value set above.
            extraBundle?.let { putAll(it) }
        }
        val intent = Intent().apply {
            setClass(activity, ShortDramaPlayerActivity::class.java)
            putExtras(args)
        }
        // startActivity can throw, for example when no activity matches the intent; any Exception
        // becomes false instead of propagating.
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun showFragment(forceToHomeFragmentIfAvailable: Boolean, activity: FragmentActivity, fragment: Fragment) {
        // A null target leaves the choice to the navigation context; Main is requested only when
        // forced.
        val target = if (forceToHomeFragmentIfAvailable) PushTarget.Main else null
        // When no navigation context is created for this activity, the call is skipped and the
        // fragment is not shown.
        NavigationContextFactory.createNavigationContext(activity)?.pushFragment?.invoke(fragment, target)
    }

    @JvmStatic
    fun launchItemPage(
        activity: FragmentActivity?,
        programLaunchable: ProgramLaunchable?,
        bundle: Bundle?,
        forceToHomeFragmentIfAvailable: Boolean = false,
        resultCallback: ((LaunchItemResult?, Boolean) -> Unit)? = null,
    ) {
        // Empty strings are treated as null, so an empty id fails the check below and an empty
        // type skips the channel branch.
        val resourceId = programLaunchable?.resourceId?.takeIf { it.isNotEmpty() }
        val resourceType = programLaunchable?.resourceType?.takeIf { it.isNotEmpty() }
        val orientation = programLaunchable?.orientation

        val applicationContext = activity?.applicationContext
        // Invalid input reports (null, false) right away, synchronously, before any coroutine
        // starts.
        if (activity == null || applicationContext == null || programLaunchable == null || resourceId == null) {
            resultCallback?.invoke(null, false)
            return
        }

        // The work runs in the activity's lifecycleScope, so it is cancelled when the activity is
        // destroyed, and the callback may then never run.
        activity.lifecycleScope.launch {
            val params = programIdBundle(resourceId)
            bundle?.let { params.putAll(it) }
            // position is read after the merge, so it can only come from the caller's bundle.
            val position = params.getString("position")

            // Portrait content is played in the short drama player instead of an item page.
            if (orientation.let(::isPortraitOrientation)) {
                // The caller's raw bundle is passed here, not params, because
                // startShortDramaPlayer adds the id itself.
                val ok = startShortDramaPlayer(activity, resourceId, bundle, position)
                // orientation!! below holds, since this branch is taken only when orientation
                // equals PORTRAIT.
                resultCallback?.invoke(
                    LaunchItemResult(
                        resourceId = resourceId,
                        resourceType = resourceType,
                        orientation = orientation!!,
                    ),
                    ok,
                )
                return@launch
            } else if (resourceType != null && isChannelType(resourceType)) {
                // Channels skip the program query; the caller's bundle is converted for the
                // channel player, and null is passed when there is none.
                val channelArgs = bundle?.let { with(LiveTVNavigation) { it.toChannelPlayerArguments() } }
                val ok = LiveTVNavigation.navigateToChannelPlayer(activity, resourceId, channelArgs)
                resultCallback?.invoke(
                    LaunchItemResult(
                        resourceId = resourceId,
                        resourceType = resourceType,
                        orientation = orientation ?: GqlResourceOrientationType.LANDSCAPE,
                    ),
                    ok,
                )
                return@launch
            }

            // Reached only when the given orientation is not portrait and the type is not a
            // channel; from here on, routing uses the fetched model, not the given type.
            val programModel = queryMainProgramBaseInfo(applicationContext, resourceId)
            // Branch order matters: the portrait check comes before the movie and series tests, so
            // a portrait movie opens in the short drama player.
            val navigationOk = when {
                programModel == null -> false
                isPortraitProgram(programModel) ->
                    startShortDramaPlayer(activity, resourceId, bundle, position)

                GenericModelUtils.isMovie(programModel) -> {
                    // Movie and series pages get params, which hold the id merged with the
                    // caller's bundle.
                    val fragment = instantiatePage(activity, MOVIE_ITEM_PAGE, params)
                    showFragment(forceToHomeFragmentIfAvailable, activity, fragment)
                    // Here true means the push was requested, since showFragment returns nothing
                    // that confirms it.
                    true
                }

                GenericModelUtils.isSeries(programModel) -> {
                    val fragment = instantiatePage(activity, SERIES_ITEM_PAGE, params)
                    showFragment(forceToHomeFragmentIfAvailable, activity, fragment)
                    true
                }

                GenericModelUtils.isThematic(programModel) -> {
                    val thematicId = programModel.id
                    if (thematicId == null) {
                        false
                    } else {
                        // The thematic page receives only BUNDLE_THEMATIC_ID, and the caller's
                        // bundle is not forwarded.
                        val fragment = instantiatePage(activity, THEMATIC_PAGE, Bundle().apply { putString("BUNDLE_THEMATIC_ID", thematicId) })
                        showFragment(forceToHomeFragmentIfAvailable, activity, fragment)
                        true
                    }
                }

                GenericModelUtils.isLiveProgram(programModel) -> {
                    // This uses the fetched model's id rather than the requested resourceId.
                    val ok = LiveTVNavigation.navigateToChannelPlayer(
                        activity,
                        programModel.id,
                        bundle?.let { with(LiveTVNavigation) { it.toChannelPlayerArguments() } },
                    )
                    ok
                }

                else -> false
            }

            // The result describes the fetched program, not the request: a missing id or type
            // becomes "" and a missing orientation becomes LANDSCAPE. A failed query reports
            // (null, false).
            resultCallback?.invoke(
                programModel?.let {
                    LaunchItemResult(
                        resourceId = it.id ?: "",
                        resourceType = it.type ?: "",
                        orientation = it.orientation ?: GqlResourceOrientationType.LANDSCAPE,
                    )
                },
                navigationOk,
            )
        }
    }

    @JvmStatic
    fun launchItemPageById(
        activity: FragmentActivity?,
        programId: String?,
        extraBundle: Bundle?,
        resultCallback: ((LaunchItemResult?, Boolean) -> Unit)?,
    ) {
        // Same as the home-option variant, with the push to the main target turned off.
        launchItemPageByIdWithHomeOption(
            activity = activity,
            programId = programId,
            extraBundle = extraBundle,
            forceToHomeFragmentIfAvailable = false,
            resultCallback = resultCallback,
        )
    }

    @JvmStatic
    fun launchItemPageByIdWithHomeOption(
        activity: FragmentActivity?,
        programId: String?,
        extraBundle: Bundle?,
        forceToHomeFragmentIfAvailable: Boolean,
        resultCallback: ((LaunchItemResult?, Boolean) -> Unit)?,
    ) {
        // Builds a launchable from the id alone, with null type and orientation; a null programId
        // is handed on to launchItemPage's null checks.
        launchItemPage(
            activity = activity,
            programLaunchable = ProgramLaunchable.create(programId, null, null),
            bundle = extraBundle,
            forceToHomeFragmentIfAvailable = forceToHomeFragmentIfAvailable,
            resultCallback = resultCallback,
        )
    }

    @JvmStatic
    fun launchItemPageWithAutoAdd(
        activity: FragmentActivity?,
        programId: String?,
        autoAddActionType: AutoAddActionType?,
        resultCallback: ((LaunchItemResult?, Boolean) -> Unit)?,
    ) {
        // A null id returns without calling resultCallback, whereas launchItemPage would report
        // (null, false).
        if (programId == null) return

        val extra = programIdBundle(programId).apply {
            // The action is added only when given, as a Serializable under "extra_add_action", and
            // it reaches the item page through the merged params.
            autoAddActionType?.let { putSerializable("extra_add_action", it) }
        }

        launchItemPageById(activity, programId, extra, resultCallback)
    }
}
