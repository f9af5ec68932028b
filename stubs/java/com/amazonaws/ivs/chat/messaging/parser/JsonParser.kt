// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.parser

import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException

/**
 * The JSON of the chat WebSocket, with capitalised field names. The client sends
 * {"Action":"SEND_MESSAGE","RequestId":..,"Content":..,"Attributes":{..}}, {"Action":"DELETE_MESSAGE",
 * "RequestId":..,"Id":..,"Reason":..} and {"Action":"DISCONNECT_USER","RequestId":..,"UserId":..,"Reason":..};
 * the server sends {"Type":"MESSAGE","Id":..,"RequestId":..,"Content":..,"Attributes":{..},"SendTime":
 * ISO-8601,"Sender":{"UserId":..,"Attributes":{..}}}, {"Type":"EVENT","Id":..,"RequestId":..,"EventName":..,
 * "Attributes":{..},"SendTime":..} and {"Type":"ERROR","Id":..,"RequestId":..,"ErrorCode":..,"ErrorMessage":..}.
 */
object JsonParser {
    /** ChatError is an exception, whose JDK fields Gson must not reach, so it is read by hand. */
    private val chatErrorDeserializer = JsonDeserializer { json, _, _ ->
        val fields = json.asJsonObject
        ChatError(
            errorCode = fields.get("ErrorCode")?.asInt ?: 0,
            errorMessage = fields.get("ErrorMessage")?.asString ?: "",
            requestId = fields.get("RequestId")?.takeUnless { it.isJsonNull }?.asString,
            id = fields.get("Id")?.takeUnless { it.isJsonNull }?.asString
        )
    }

    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .registerTypeAdapter(ChatError::class.java, chatErrorDeserializer)
        .create()

    fun <T> fromJson(json: String, type: Class<T>): T =
        gson.fromJson(json, type) ?: throw JsonParseException("No JSON value in: $json")

    fun toJson(value: Any): String = gson.toJson(value)
}
