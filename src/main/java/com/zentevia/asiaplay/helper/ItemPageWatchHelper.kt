package com.zentevia.asiaplay.helper

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.itempage.status.ItemPageWatchStatus

/**
 * Turns a title's play scenario into the item page's watch button state, and binds the button.
 */
object ItemPageWatchHelper {

    enum class WatchButtonBehavior {
        NONE,
        PAY_AND_PLAY,
        LOGIN_AND_SIGNUP,
        SHOW_NOT_SUPPORT_REASON
    }

    /**
     * Playable, payable and redeemable titles go through the play gate; a login-required one asks
     * for sign-in; an unavailable or unsupported one shows the scenario's reason. A title that is
     * neither published nor coming soon gets the unpublished note.
     */
    @JvmStatic
    fun buildWatchStatus(output: GenericPlayScenarioOutput?, program: GenericProgramModel?, synced: Boolean): ItemPageWatchStatus {
        val behavior = when (output?.behaviorType) {
            null -> WatchButtonBehavior.NONE
            PricePlanScenarioBehaviorType.PLAYABLE,
            PricePlanScenarioBehaviorType.PAY_REQUIRED,
            PricePlanScenarioBehaviorType.REDEEMABLE -> WatchButtonBehavior.PAY_AND_PLAY
            PricePlanScenarioBehaviorType.LOGIN_REQUIRED -> WatchButtonBehavior.LOGIN_AND_SIGNUP
            PricePlanScenarioBehaviorType.UNAVAILABLE,
            PricePlanScenarioBehaviorType.NOT_SUPPORTED -> WatchButtonBehavior.SHOW_NOT_SUPPORT_REASON
        }
        val unpublished = program != null && program.status != GenericResourceStatus.PUBLISHED && !GenericModelUtils.isComingSoon(program)
        return ItemPageWatchStatus(
            isInitializing = !synced,
            isConfirmScenario = synced && output != null,
            hasRedeemButton = output?.behaviorType == PricePlanScenarioBehaviorType.REDEEMABLE,
            hasUnpublishedNoteLayout = unpublished,
            watchButtonBehavior = behavior,
            watchButtonText = null
        )
    }

    /**
     * The button shows only once a scenario is confirmed.
     */
    @JvmStatic
    fun bindWatchButton(context: Context, watchStatus: ItemPageWatchStatus, button: TextView?, onClick: View.OnClickListener) {
        if (button == null) return
        button.text = watchStatus.watchButtonText ?: context.getString(R.string.payment_watch_now)
        button.setOnClickListener(onClick)
        button.visibility = if (watchStatus.isConfirmScenario) View.VISIBLE else View.GONE
    }

    /**
     * A change of behaviour (or a scenario coming or going) changes the button, so the page lays
     * itself out again.
     */
    @JvmStatic
    fun hasStatusChanged(previous: GenericPlayScenarioOutput?, current: GenericPlayScenarioOutput?): Boolean {
        return previous?.behaviorType != current?.behaviorType
    }
}
