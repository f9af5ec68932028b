/*
 * Extension functions turn a playlist item, a search suggestion or a program model into a
 * ProgramLaunchable for ItemPageNavigation.launchItemPage. Each one passes only the fields its
 * source supplies and null for the rest. The model version returns null when the model has no id.
 */
@file:JvmName("ItemPageNavigationKt")

package com.zentevia.asiaplay.navigation

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion
import com.zentevia.asiaplay.cloud.models.GenericProgramModel

fun GqlPlaylistItemOutput.toLaunchableFromPlaylistItem(): ProgramLaunchable =
    ProgramLaunchable.create(
        this.id,
        this.type,
        null,
    )

fun GqlSearchSuggestion.toLaunchableFromSuggestion(): ProgramLaunchable =
    ProgramLaunchable.create(
        this.id,
        null,
        this.orientation,
    )

fun GenericProgramModel.toLaunchableFromModel(): ProgramLaunchable? =
    this.id?.let {
        ProgramLaunchable.create(
            it,
            this.type,
            this.orientation,
        )
    }
