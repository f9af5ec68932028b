/*
 * Pairs an invitation code with a GroupInvitationCheckInfo as one immutable value.
 */
package com.zentevia.asiaplay.model.group

import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo

data class GroupInvitationInfoWarp(
    val invitationCode: String,
    val groupInvitationInfo: GroupInvitationCheckInfo
)
