package com.zentevia.asiaplay.commonlib.extension

import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Null when the key is absent or holds a JSON null.
 */
fun JsonObject.getStringValue(key: String): String? = get(key)?.takeUnless { it is JsonNull }?.asString

/**
 * 從 JSONObject 中抓取 "arguments" 陣列
 *
 * @return 解析成功回傳 [ArrayList<String>]，若 "arguments" 不存在則回傳 null
 */
fun JSONObject.getArguments(): ArrayList<String>? {
    // Also null when "arguments" exists but is not an array.
    val arrayArguments = optJSONArray("arguments") ?: return null
    val resultList = arrayArguments.toStringList()
    return resultList
}

/**
 * 將 JSONArray 轉換成 [ArrayList<String>]
 *
 * @return 解析成功回傳 [ArrayList<String>]；若 JSONArray 為空，回傳空的 [ArrayList<String>]
 */
fun JSONArray.toStringList(): ArrayList<String> {
    val arrayList = arrayListOf<String>()
    for (i in 0 until length()) {
        // Non-string items keep their text form and none are skipped, so size equals length().
        val stringItem = optString(i)
        arrayList.add(stringItem)
    }
    return arrayList
}
