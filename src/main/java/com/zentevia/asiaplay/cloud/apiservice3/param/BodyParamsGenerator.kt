/*
 * Builds GraphQL request bodies: helper methods put values into a Gson JsonObject of variables,
 * and createBodyParams pairs those variables with a query string that GqlCacheManager builds from
 * an endpoint and a file name. The put helpers change and return the object passed in, so their
 * calls can be chained to add several keys to one object before it reaches createBodyParams.
 */
package com.zentevia.asiaplay.cloud.apiservice3.param

import android.content.Context
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import java.lang.reflect.Type
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

open class BodyParamsGenerator {
    private val gson: Gson = Gson()

    fun createBodyParams(
        context: Context,
        endPoint: GqlEndPoint,
        fileNameConstant: String,
        variables: JsonObject?
    ): GqlBodyParam {
        val queryString: String? =
            GqlCacheManager.getInstance().buildQuery(context, endPoint, fileNameConstant)
        val param =
            GqlBodyParam.Builder().setQuery(queryString).setVariables(variables).build()
        return param
    }

    /**
     * A null list still adds an empty array under the key, and each item is serialized with
     * typeOfSrc rather than with its runtime class.
     */
    fun <T> putListParams(
        inputList: List<T>?, typeOfSrc: Type,
        inputParamKey: String = "input",
        variables: JsonObject = JsonObject(),
    ): JsonObject {
        val inputJsonArray = JsonArray()
        if (inputList != null) {
            for (item in inputList) {
                val element = gson.toJsonTree(item, typeOfSrc)
                inputJsonArray.add(element)
            }
        }
        variables.add(inputParamKey, inputJsonArray)
        return variables
    }

    /**
     * A null value adds nothing, so the key is left out rather than set to JSON null; the default
     * variables is a new object on each call.
     */
    fun putParam(
        value: Any?,
        inputParamKey: String = "input",
        variables: JsonObject = JsonObject(),
    ): JsonObject {
        if (value is String) {
            variables.addProperty(inputParamKey, value)
        } else if (value is Number) {
            variables.addProperty(inputParamKey, value)
        } else if (value is Boolean) {
            val booleanValue = value
            variables.add(inputParamKey, JsonPrimitive(booleanValue))
        } else if (value is Char) {
            val charValue = value
            variables.add(inputParamKey, JsonPrimitive(charValue))
        } else if (value != null) {
            variables.add(inputParamKey, gson.toJsonTree(value))
        }
        return variables
    }
}
