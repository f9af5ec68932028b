package com.zentevia.asiaplay.model.social;

import unnamed.y84;

public final class PlaylistVisibilityKt
{
    /**
     * Visible only when it is not selected and its status differs from the HIDDEN value.
     */
    public static final boolean isVisible(PlayListUIModel playListUIModel)
    {
        y84.e("<this>", playListUIModel);
        return !playListUIModel.selected && !y84.a(playListUIModel.status, ResourceStatus.HIDDEN.value);
    }
}
