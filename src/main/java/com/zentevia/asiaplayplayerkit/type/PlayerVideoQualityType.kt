/*
 * String constants naming three video quality choices: automatic, highest and lowest.
 */
package com.zentevia.asiaplayplayerkit.type

interface PlayerVideoQualityType {
    companion object {
        const val AUTO = "auto"

        const val HIGHEST = "highest"

        const val LOWEST = "lowest"
    }
}
