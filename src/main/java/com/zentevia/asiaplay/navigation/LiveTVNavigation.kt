package com.zentevia.asiaplay.navigation

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.player.PayAndPlayerHelper

object LiveTVNavigation {

  /**
   * The live TV guide page, named by class and made through the activity's fragment factory, as the
   * framework recreates it; it reads its category from its arguments.
   */
  private const val LIVE_TV_EPG_PAGE = "com.zentevia.asiaplay.fragment.LiveTvEpgFragment"

  /**
   * Navigate to live tv channel player.
   *
   * @param activity Should pass by non finishing instance.
   */
  @JvmStatic
  fun navigateToChannelPlayer(
    activity: Activity?,
    epgProgramId: String?,
    tracking: NavigateChannelPlayerTrackingArguments?
  ): Boolean {
    if (activity == null) {
      return false
    }
    // A null or empty program id returns false before any playback starts, so callers can tell
    // that nothing was launched.
    val school = epgProgramId?.takeIf { it.isNotEmpty() } ?: return false
    // The program id in the bundle is always `school`; any programId carried by `tracking` is
    // ignored.
    val schoolDto =
      NavigateChannelPlayerTrackingArguments(school, tracking?.categoryId, tracking?.position, tracking?.index)
    PayAndPlayerHelper.playLiveTv(activity, school, schoolDto.toChannelPlayerBundle())
    return true
  }

  /**
   * Navigate to live tv epg tab.
   *
   * @param activity Should pass by non finishing instance.
   * @param arguments Selected LiveTvEpg Category
   */
  @JvmStatic
  fun navigateToLiveTvEpg(
    activity: FragmentActivity?,
    arguments: NavigateToLiveTvEpgArguments?,
    callback: (() -> Unit)?
  ) {
    // A null activity returns before the callback, so in that case the callback does not run.
    if (activity == null) return
    val context = NavigationContextFactory.createNavigationContext(activity)

    if (context != null) {
      // Null arguments give the guide no arguments, so no category is preselected.
      val epgBundle = arguments?.toLiveTvEpgBundle()
      val fragment = activity.supportFragmentManager.fragmentFactory
        .instantiate(activity.classLoader, LIVE_TV_EPG_PAGE)
        .apply { this.arguments = epgBundle }
      context.pushFragment.invoke(fragment, PushTarget.Main)
    }
    // The callback runs even when no navigation context could be created.
    callback?.invoke()
  }

  // region data structure

  class NavigateChannelPlayerTrackingArguments(
    val programId: String?,
    val categoryId: String?,
    val position: String?,
    val index: Int?
  ) {

    override fun toString(): String {
      return "NavigateChannelPlayerTrackingArguments(programId=$programId, categoryId=$categoryId, position=$position, index=$index)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateChannelPlayerTrackingArguments) return false

      if (programId != other.programId) return false
      if (categoryId != other.categoryId) return false
      if (position != other.position) return false
      if (index != other.index) return false

      return true
    }

    /**
     * Uses the same four fields as equals, so equal instances hash alike; each null field adds 0.
     */
    override fun hashCode(): Int {
      var result = programId?.hashCode() ?: 0
      result = 31 * result + (categoryId?.hashCode() ?: 0)
      result = 31 * result + (position?.hashCode() ?: 0)
      result = 31 * result + (index?.hashCode() ?: 0)
      return result
    }
  }

  class NavigateToLiveTvEpgArguments(
    val categoryId: String?
  ) {

    override fun toString(): String = "NavigateToLiveTvEpgArguments(categoryId=$categoryId)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NavigateToLiveTvEpgArguments) return false

      if (categoryId != other.categoryId) return false

      return true
    }

    override fun hashCode(): Int {
      // Kotlin's nullable hashCode gives 0 for a null categoryId.
      return categoryId.hashCode()
    }

  }
  //endregion

  //region Helpers

  fun NavigateChannelPlayerTrackingArguments.toChannelPlayerBundle(): Bundle {
    // Keys must match those read back in toChannelPlayerArguments. "extra_live_tv_epg_category" is
    // also the key the EPG bundle uses.
    return Bundle().apply {
      this.putString("extra_program_id", programId)
      this.putString("extra_live_tv_epg_category", categoryId)
      this.putString("position", position)
      // A null index is stored as 0, so reading the bundle back gives 0 rather than null.
      this.putInt(EventParams.KEY_INDEX, index ?: 0)
    }
  }

  fun NavigateToLiveTvEpgArguments.toLiveTvEpgBundle(): Bundle {
    return Bundle().apply {
      this.putString("extra_live_tv_epg_category", categoryId)
    }
  }

  /**
   * getInt returns 0 when the key is missing, so index is never null after reading.
   */
  fun Bundle.toChannelPlayerArguments(): NavigateChannelPlayerTrackingArguments {
    return NavigateChannelPlayerTrackingArguments(
      programId = getString("extra_program_id"),
      categoryId = getString("extra_live_tv_epg_category"),
      position = getString("position"),
      index = getInt(EventParams.KEY_INDEX),
    )
  }

  fun Bundle.toLiveTvEpgArguments(): NavigateToLiveTvEpgArguments {
    return NavigateToLiveTvEpgArguments(
      categoryId = getString("extra_live_tv_epg_category"),
    )
  }
  //endregion
}
