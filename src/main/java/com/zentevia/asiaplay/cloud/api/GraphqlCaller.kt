package com.zentevia.asiaplay.cloud.api

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils

/**
 * Operation name taken from the query, or "non" when none is found.
 */
internal fun GqlBodyParam.getOperationName(): String {
    // This does the same lookup and fallback as ChannelApi's private queryName.
    return GqlQueryFilterUtils.getQueryName(this.query, GqlQueryFilterUtils.QUERY_NAME_FILTER) ?: "non"
}
