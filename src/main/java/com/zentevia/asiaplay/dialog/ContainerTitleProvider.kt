/*
 * Supplies a container's title string, resolved using a Context.
 */
package com.zentevia.asiaplay.dialog

import android.content.Context

interface ContainerTitleProvider {
    fun getTitle(context: Context): String
}
