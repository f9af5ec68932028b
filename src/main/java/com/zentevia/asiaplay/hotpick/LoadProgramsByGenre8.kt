/*
 * Adds a DISCOVER genre hot pick step to the top page presenter by giving
 * handleCurationFailureLogged a genre route and a default route. The genre route sends the chosen
 * tag, the selection result and the curation config to loadCurationContent. The default route
 * builds its own DEFAULT selection and loads it through loadHotPickSelection. Both routes use the
 * same cached model and callback.
 */
package com.zentevia.asiaplay.hotpick

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

/**
 * Discover genre hot pick step: loads the curation for the selected genre,
 * or the default hot picks.
 */
fun GenericFeatureFragmentTopPagePresenter.loadProgramsByGenre8(
    selectionResult: HotPickSelectionResult,
    context: Context,
    cachedModel: GenericCurationModel,
    curationConfig: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback
) {
    // Neither lambda runs here. handleCurationFailureLogged decides which one to call and supplies
    // the genre string to the first.
    handleCurationFailureLogged(
        logTag = "HOTPICK_DISCOVER",
        selectionResult = selectionResult,
        screenName = "DISCOVER genre",
        loadForGenre = { genre ->
            loadProgramsForGenre(context, selectionResult, cachedModel, curationConfig, callback,
                genre)
        },
        loadDefault = {
            loadDefaultHotPicks(context, cachedModel, callback)
        }
    )
}

/**
 * Loads curation content for the given genre tag.
 */
private fun GenericFeatureFragmentTopPagePresenter.loadProgramsForGenre(
    context: Context,
    selectionResult: HotPickSelectionResult,
    cachedModel: GenericCurationModel,
    curationConfig: GqlRecommendedConfigurations?,
    callback: HotPickLoadCallback,
    genreTag: String
) {
    // A pure pass-through that reorders arguments: the genre tag comes second, and the original
    // selection result is kept alongside it.
    loadCurationContent(context, genreTag, selectionResult, cachedModel, curationConfig, callback)
}

/**
 * Loads the default HOT_PICKS_MOBILE selection.
 */
private fun GenericFeatureFragmentTopPagePresenter.loadDefaultHotPicks(
    context: Context,
    cachedModel: GenericCurationModel,
    callback: HotPickLoadCallback
) {
    val default = StrategyType.DEFAULT
    // The DEFAULT id fills both strategyType and curationTag, and selectionReason marks the result
    // as the HOT_PICKS_MOBILE fallback.
    val defaultResult = HotPickSelectionResult(
        strategyType = default.id,
        curationTag = default.id,
        selectionReason = "HOT_PICKS_MOBILE"
    )
    // Unlike the genre route, this call takes no curation config, so any config given to the step
    // is ignored here.
    loadHotPickSelection(context, defaultResult, cachedModel, callback)
}
