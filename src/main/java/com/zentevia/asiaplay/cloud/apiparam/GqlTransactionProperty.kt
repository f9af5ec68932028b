package com.zentevia.asiaplay.cloud.apiparam

import unnamed.bt7

// Single key-value pair for transaction properties.
data class GqlTransactionProperty(
    @bt7(value = "type")
    val type: GqlTransactionPropertyType,
    @bt7(value = "value")
    val value: String
)
