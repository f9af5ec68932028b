/*
 * Decides whether a workload counts as preview, using the scenario output and a
 * PreviewTimeRecordable. execute2 resets isPreview, interrupts when the scenario output or its
 * behaviorType is missing, and otherwise passes the workload on.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

open class PreviewConstraintHandler(
    activity: FragmentActivity,
    private val recorder: PreviewTimeRecordable?,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    companion object {}

    override fun execute2(workLoad: WorkLoad) {
        val output = workLoad.scenarioOutput
        // Reset on every run so that a flag from an earlier run never carries over.
        workLoad.isPreview = false

        val behaviorType = workLoad.scenarioOutput?.behaviorType

        if (output == null) {
            interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
        } else if (behaviorType == null) {
            interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
        } else if (recorder != null && output.preview && recorder.maxSeconds > 0) {
            // mark the workload as preview once the preview time of this program is used up
            val programId = workLoad.programModel?.id ?: workLoad.material.resourceId
            if (recorder.isExhausted(programId)) {
                workLoad.isPreview = true
                passToNext(workLoad)
            } else {
                passToNext(workLoad)
            }
        } else {
            passToNext(workLoad)
        }
    }
}
