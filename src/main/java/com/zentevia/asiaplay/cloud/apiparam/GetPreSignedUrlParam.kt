package com.zentevia.asiaplay.cloud.apiparam

import com.google.gson.annotations.SerializedName

/**
 * 取得預簽名 URL 的 API 參數
 *
 * @property type 圖片類型
 */
data class GetPreSignedUrlParam(
    @SerializedName("type")
    val type: String,
)
