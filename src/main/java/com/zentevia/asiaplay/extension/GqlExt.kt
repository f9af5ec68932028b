package com.zentevia.asiaplay.extension

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils

/**
 * The key under which a GraphQL answer's data object holds this body's result: the query's first
 * top-level field. Empty when the query names none.
 */
fun GqlBodyParam.getGqlKey(): String =
    GqlQueryFilterUtils.filter(query, GqlQueryFilterUtils.DEFAULT_FILTER) ?: ""

fun GqlBodyParam.getQueryKey(): String = getGqlKey()

fun GqlBodyParam.toResponseKey(): String = getGqlKey()

fun GqlBodyParam.toOperationKey(): String = getGqlKey()

fun GqlBodyParam.toDebugString(): String = getGqlKey()
