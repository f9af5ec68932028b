package com.zentevia.asiaplay.model.social;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistVisibilityKt
{
    /**
     * Visible only when it is not selected and its status differs from the HIDDEN value.
     */
    public static final boolean isVisible(PlayListUIModel playListUIModel)
    {
        Intrinsics.checkNotNullParameter(playListUIModel, "<this>");
        return !playListUIModel.selected && !Intrinsics.areEqual(playListUIModel.status, ResourceStatus.HIDDEN.value);
    }
}
