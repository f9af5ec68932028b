/*
 * Small URI helpers. One appends a fixed ref_ query parameter to a URL, one reads a query
 * parameter only from hierarchical URIs, and two check whether a URL's scheme is android-app or
 * intent.
 */
package com.zentevia.asiaplay.utils

import android.net.Uri

object UriUtils {
    @JvmStatic
    fun appendRefParameter(url:String):String{
        // appendQueryParameter adds the pair even when ref_ already exists, so calling this twice
        // leaves two ref_ entries.
        return Uri.parse(url).buildUpon().appendQueryParameter("ref_","ref_ext_zentevia").build().toString()
    }

    @JvmStatic
    fun getQueryParameterOrNull(uri: Uri?, key: String): String? {
        // Opaque URIs such as mailto:x throw on getQueryParameter, so they give null, the same as
        // a null uri.
        return if (uri?.isHierarchical == true) uri.getQueryParameter(key) else null
    }

    fun isAndroidAppUrl(url:String?):Boolean{
        // A null url or a parse error both give false. The scheme comparison is case-sensitive.
        return try {
            url?.let { Uri.parse(it) }?.run {this.scheme == "android-app" } ?: false
        }catch (e:Exception){
            false
        }

    }

    fun isIntentUrl(url:String?):Boolean{
        return try {
            url?.let { Uri.parse(it) }?.run {this.scheme == "intent" } ?: false
        }catch (e:Exception){
            false
        }
    }
}
