/*
 * String key constants, each equal to its own name, for resource type and id, user identifier,
 * device id, order id and extra data.
 */
package com.zentevia.asiaplayplayerkit.player;

public class PlayRequestMetadata {

    public static final String KEY_RESOURCE_TYPE = "RESOURCE_TYPE";
    public static final String KEY_RESOURCE_ID = "RESOURCE_ID";
    public static final String KEY_USER_IDENTIFIER = "USER_IDENTIFIER";
    public static final String KEY_USER_DEVICE_ID = "USER_DEVICE_ID";
    public static final String KEY_USER_ORDER_ID = "USER_ORDER_ID";
    public static final String KEY_EXTRA_DATA = "EXTRA_DATA";

}
