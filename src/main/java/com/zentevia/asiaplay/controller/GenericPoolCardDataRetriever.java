package com.zentevia.asiaplay.controller;

import com.zentevia.asiaplay.cloud.models.GenericTagInfoModel;
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus;

/**
 * Generic card data model/ structure
 *
 */
public interface GenericPoolCardDataRetriever<T> {

    /**
     * T is the data type that GenericPoolDataModel wraps and returns from getData.
     */
    String getId();

    String getResourceType();

    String getTitle();

    String getSubtitle();

    /**
     * access method for card description
     *
     * @return card description
     */
    String getDescription();

    /**
     * @return user status for specific content
     */
    GenericPoolDataModeStatus getStatus();

    GenericTagInfoModel getTagInfo();

}
