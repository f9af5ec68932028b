package com.zentevia.asiaplay.cloud.apiparam

/**
 * AvatarActionType API參數.Avatar 啟用動作類型
 *
 * @param type Avatar 啟用動作類型
 */
enum class AvatarActionType(val type: String) {

    /**
     *啟用
     */
    ACTIVATED("ACTIVATED"),

    /**
     *刪除
     */
    DELETED("DELETED")


}
