/*
 * Groups string constants naming video quality choices: automatic, highest, lowest.
 */
package com.zentevia.asiaplay.cloud.model.type

interface VideoQualityType {
    companion object {
        const val AUTO = "auto"
        const val HIGHEST = "highest"
        const val LOWEST = "lowest"
    }
}
