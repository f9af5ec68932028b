package com.zentevia.asiaplay.cloud.apiparam

import com.google.gson.annotations.SerializedName

// Single key-value pair for transaction properties.
data class GqlTransactionProperty(
    @SerializedName(value = "type")
    val type: GqlTransactionPropertyType,
    @SerializedName(value = "value")
    val value: String
)
