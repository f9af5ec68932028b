package com.zentevia.asiaplay.player.state

import com.zentevia.asiaplay.cloud.models.GenericProgramModel

/** The episode a player state is about. */
data class ContentInfo(val program: GenericProgramModel)
