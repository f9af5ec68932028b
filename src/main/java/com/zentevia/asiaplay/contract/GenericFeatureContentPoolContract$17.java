/*
 * Presents a curation ad model as an always-available pool entry whose title is the ad's title and
 * whose subtitle is its poster's photo URL; id, tag info, description and resource type are all
 * null.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.models.GenericCurationAdModel;
import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;

class GenericFeatureContentPoolContract$17 extends GenericPoolDataModel<GenericCurationAdModel> {
    public GenericFeatureContentPoolContract$17(final GenericCurationAdModel genericCurationAdModel) {
        super(genericCurationAdModel);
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
        return null;
    }

    @Override
    public String getSubtitle() {
        // A missing poster yields a null subtitle.
        return data.poster == null ? null : data.poster.photoUrl;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getResourceType() {
        return null;
    }

    @Override
    public String getTitle() {
        // A null data gives a null title instead of throwing.
        return data != null ? data.title : null;
    }
}
