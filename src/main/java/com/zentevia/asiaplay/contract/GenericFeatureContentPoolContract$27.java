package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

/**
 * Pool card for a program that is always AVAILABLE and has no card description. Most fields read
 * the wrapped data. The resource type and getData read program, the second constructor
 * argument, so they follow that object if the two differ.
 */
class GenericFeatureContentPoolContract$27 extends GenericPoolDataModel<GenericProgramModel> {
    public final GenericProgramModel program;

    public GenericFeatureContentPoolContract$27(GenericProgramModel model, GenericProgramModel program) {
        super(model);
        this.program = program;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        return GenericPoolDataModeStatus.AVAILABLE;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        return this.data.tagInfo;
    }

    @Override
    public String getDescription() {
        // The description shows the English title.
        return this.data.titleEng;
    }

    @Override
    public String getSubtitle() {
        // The subtitle carries the medium poster URL, or null when there are no posters.
        if (this.data.posters != null) {
            return this.data.posters.mediumUrl;
        }
        return null;
    }

    @Override
    public String getId() {
        return this.data.id;
    }

    @Override
    public String getResourceType() {
        return this.program.type;
    }

    @Override
    public String getTitle() {
        return this.data.title;
    }

    @Override
    public String getCardDescription() {
        return null;
    }

    @Override
    public GenericProgramModel getData() {
        return this.program;
    }
}
