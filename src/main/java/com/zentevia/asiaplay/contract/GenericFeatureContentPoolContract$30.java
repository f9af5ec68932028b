/*
 * Presents a playlist as a pool card: its title fills both title and description, the author's
 * photo URL fills the subtitle, and it carries no tag info and no card description.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

/**
 * Pool card for a personal playlist. Every field reads playList, not the wrapped data. The
 * resource type is always PERSONAL_PLAYLIST.
 */
class GenericFeatureContentPoolContract$30 extends GenericPoolDataModel<PlayListUIModel> {
    /**
     * Set once from the second constructor argument; the first goes only to the base class.
     */
    public final PlayListUIModel playList;

    public GenericFeatureContentPoolContract$30(PlayListUIModel model, PlayListUIModel playList) {
        super(model);
        this.playList = playList;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        return GenericPoolDataModeStatus.AVAILABLE;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        return null;
    }

    @Override
    public String getDescription() {
        return this.playList.getTitle();
    }

    @Override
    public String getSubtitle() {
        // The subtitle slot holds the author's photo URL, as the other cards put a poster URL
        // there.
        return this.playList.getAuthorPhotoUrl();
    }

    @Override
    public String getId() {
        return this.playList.getId();
    }

    @Override
    public String getResourceType() {
        // The type comes from the enum constant, so it never depends on what the playlist itself
        // holds.
        return GenericResourceType.PERSONAL_PLAYLIST.getType();
    }

    @Override
    public String getTitle() {
        return this.playList.getTitle();
    }

    @Override
    public String getCardDescription() {
        return null;
    }

    @Override
    public PlayListUIModel getData() {
        return this.playList;
    }
}
