package com.zentevia.asiaplay.model.social;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistVisibilityKt
{
    /**
     * Visible only when it is not selected and its status is not HIDDEN.
     */
    public static final boolean isVisible(PlayListUIModel playListUIModel)
    {
        Intrinsics.checkNotNullParameter(playListUIModel, "<this>");
        return !playListUIModel.getSelected() && !Intrinsics.areEqual(playListUIModel.getStatus(), ResourceStatus.HIDDEN.INSTANCE);
    }
}
