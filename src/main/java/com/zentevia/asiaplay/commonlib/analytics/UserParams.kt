/*
 * Collects the names of user-level analytics properties as const strings. For properties with a
 * fixed set of values, a nested object pairs that property's KEY with its allowed VALUE_ strings.
 * Each nested KEY refers to the outer KEY_ constant, so editing the outer string changes both.
 */
package com.zentevia.asiaplay.commonlib.analytics

object UserParams : AnalyticsParams {

    /**
     * The string carries a ct_ prefix, unlike the other keys here.
     */
    const val KEY_CLAVERTAP_OBJECT_ID = "ct_objectId"
    const val KEY_CLIENT_ID = "ClientId"
    const val KEY_UID = "UID"
    const val KEY_GUUID = "guuid"
    const val KEY_USER_RIGHT = "UserRight"
    const val KEY_PLAN = "Plan"
    const val KEY_ACCOUNT_TYPE = "AccountType"
    const val KEY_SUBSCRIPTION_GROUP = "GroupMember"
    const val KEY_EXPERIMENT = "Experiment"
    const val KEY_DEVICE_GROUP = "DeviceGroup"
    const val KEY_MODEL_NAME = "ModelName"
    const val KEY_INSTALL_ID = "InstallId"
    const val KEY_NOTIFICATION_TOGGLE = "Notification_Toggle"
    const val KEY_HOTPICK = "Hotpick"
    const val KEY_HOTPICK_EXP_DIFF = "HotpickExpDiff"


    object AccountType {
        const val KEY = KEY_ACCOUNT_TYPE

        const val VALUE_MOBILE = "Mobile"
        const val VALUE_FACEBOOK = "Facebook"
        const val VALUE_GOOGLE = "Google"
        const val VALUE_APPLE = "Apple"
        const val VALUE_GUEST = "Guest"

    }

    object NotificationToggle {
        const val KEY = KEY_NOTIFICATION_TOGGLE
        /**
         * These values are the strings 1 and 0, not booleans.
         */
        const val VALUE_YES = "1"
        const val VALUE_NO = "0"
    }
    object SubscriptionGroup {
        /**
         * The key string is GroupMember, not SubscriptionGroup, and VALUE_GROUP_NONE is lowercase
         * none while the other two values are uppercase.
         */
        const val KEY = KEY_SUBSCRIPTION_GROUP

        const val VALUE_GROUP_OWNER = "GROUP_OWNER"
        const val VALUE_GROUP_MEMBER = "GROUP_MEMBER"
        const val VALUE_GROUP_NONE = "none"
    }


    object DeviceGroup {
        const val KEY = KEY_DEVICE_GROUP

        const val VALUE_HOMEPLUS = "HOMEPLUS"
        const val VALUE_FIRST_MEDIA = "FirstMedia"
        const val VALUE_TRANSVISION = "Transvision"
        /**
         * Several values contain spaces or mixed case, such as Android TV, and are distinct
         * strings exactly as written.
         */
        const val VALUE_COMMON_ANDROID_TV = "Android TV"
        const val VALUE_INDI_HOME = "IndiHome"
        const val VALUE_KBRO = "KBRO"
        const val VALUE_INDI_BOX = "IndiBox"
        const val VALUE_MITV = "MiTV"
        const val VALUE_SONY = "Sony"
        const val VALUE_TBC = "TBC"
        const val VALUE_XL = "XL"
        const val VALUE_ANDROID_MOBILE = "Android Mobile"

    }
}
