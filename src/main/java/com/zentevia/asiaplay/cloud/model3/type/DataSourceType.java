package com.zentevia.asiaplay.cloud.model3.type;

/**
 * Where a listed program came from: the catalogue or a recommendation.
 */
public enum DataSourceType {
    CMS,
    RECOMMENDATION
}
