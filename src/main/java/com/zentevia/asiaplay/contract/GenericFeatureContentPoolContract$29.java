/*
 * Adapts a live-TV channel program into the fields a pool card shows, reading English title,
 * poster and tag data through the model's getters and converting its tag info into the generic
 * form.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;

/**
 * Pool card for a live-TV channel program that is always AVAILABLE. The resource type and getData
 * come from channelProgram, the second constructor argument. All other fields read the wrapped
 * data.
 */
class GenericFeatureContentPoolContract$29 extends GenericPoolDataModel<ChannelProgramDataModel> {
    /**
     * Source of getResourceType and getData; it is set once in the constructor and cannot be
     * reassigned.
     */
    public final ChannelProgramDataModel channelProgram;

    public GenericFeatureContentPoolContract$29(ChannelProgramDataModel model, ChannelProgramDataModel channelProgram) {
        super(model);
        this.channelProgram = channelProgram;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        return GenericPoolDataModeStatus.AVAILABLE;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        // Tag info is converted by GenericModelUtils only when present; a program without it
        // yields null.
        if (this.data.getTagInfo() != null) {
            return GenericModelUtils.toGenericTagInfoModel(this.data.getTagInfo());
        }
        return null;
    }

    @Override
    public String getDescription() {
        return this.data.getTitleEng();
    }

    @Override
    public String getSubtitle() {
        // The small poster URL serves as the subtitle; without posters there is none.
        if (this.data.getPosters() != null) {
            return this.data.getPosters().getSmallUrl();
        }
        return null;
    }

    @Override
    public String getId() {
        return this.data.getId();
    }

    @Override
    public String getResourceType() {
        return this.channelProgram.getType();
    }

    @Override
    public String getTitle() {
        // The title is the English title too, so title and description return the same string.
        return this.data.getTitleEng();
    }

    @Override
    public String getCardDescription() {
        return null;
    }

    @Override
    public ChannelProgramDataModel getData() {
        return this.channelProgram;
    }
}
