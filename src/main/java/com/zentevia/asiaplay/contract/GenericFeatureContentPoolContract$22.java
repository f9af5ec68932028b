/*
 * Presents a program as a pool entry that is UNAVAILABLE when unpublished and AVAILABLE otherwise.
 * Title, English title as description, tag info, id and medium poster URL are read from the
 * superclass data, while resource type and getData come from the program field.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

class GenericFeatureContentPoolContract$22 extends GenericPoolDataModel<GenericProgramModel> {
    public final GenericProgramModel program;

    public GenericFeatureContentPoolContract$22(final GenericProgramModel model, final GenericProgramModel program) {
        super(model);
        this.program = program;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        // Only UNPUBLISHED is unavailable; any other status, null included, yields AVAILABLE.
        if (this.data.status == GenericResourceStatus.UNPUBLISHED) {
            return GenericPoolDataModeStatus.UNAVAILABLE;
        }
        return GenericPoolDataModeStatus.AVAILABLE;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        return this.data.tagInfo;
    }

    @Override
    public String getDescription() {
        return this.data.titleEng;
    }

    @Override
    public String getSubtitle() {
        // A null posters object gives a null subtitle rather than an exception.
        return this.data.posters == null ? null : this.data.posters.mediumUrl;
    }

    @Override
    public String getCardDescription() {
        return null;
    }

    @Override
    public String getId() {
        return this.data.id;
    }

    @Override
    public String getResourceType() {
        // The type comes from program, not data, so the two constructor arguments must describe
        // the same item for consistent output.
        return this.program.type;
    }

    @Override
    public String getTitle() {
        return this.data.title;
    }

    @Override
    public GenericProgramModel getData() {
        return this.program;
    }
}
