package com.zentevia.asiaplay.contract.movieitem;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus;

/**
 * A placeholder card that a section shows while its items load (addFakeItems): it wraps no data,
 * so every field is null.
 */
public class FakeGenericPoolDataModel<T> extends GenericPoolDataModel<T> {

    public FakeGenericPoolDataModel() {
        super(null);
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
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public GenericPoolDataModeStatus getStatus() {
        return null;
    }

    @Override
    public GenericTagInfoModel getTagInfo() {
        return null;
    }
}
