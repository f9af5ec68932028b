/*
 * Function object that takes a curation id and passes it to loadCurationContent, together with the
 * presenter, context, selection result, curation model, configurations and result callback
 * captured at construction, so loading can proceed with another curation id.
 */
package com.zentevia.asiaplay.hotpick

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.GqlRecommendedConfigurations
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.contract.GenericFeatureFragmentTopPagePresenter

internal class LoadWithCurationOnErrorCallback(
    private val presenter: GenericFeatureFragmentTopPagePresenter,
    private val context: Context,
    private val result: HotPickSelectionResult,
    private val model: GenericCurationModel,
    private val configurations: GqlRecommendedConfigurations,
    private val callback: HotPickLoadCallback
) : (String) -> Unit {

    override fun invoke(nextCurationId: String) {
        loadCurationContent(presenter, context, nextCurationId, result, model, configurations, callback)
    }

}
