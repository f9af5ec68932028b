/*
 * Pairs an id with an optional resource title, mapped from JSON by Gson.
 */
package com.zentevia.asiaplay.cloud.model3

import com.google.gson.annotations.SerializedName

data class CurationTitleInfo(
        @SerializedName("id")
        val id: String,

        @SerializedName("title")
        val title: GqlResourceTitle?

)
