package com.zentevia.asiaplay.cloud.apiparam

import unnamed.JsonName

/**
 * 取得預簽名 URL 的 API 參數
 *
 * @property type 圖片類型
 */
data class GetPreSignedUrlParam(
    @JsonName("type")
    val type: String,
)
