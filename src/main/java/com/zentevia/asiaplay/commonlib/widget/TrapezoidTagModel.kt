/*
 * Mutable holder for a tag title and its colour strings, each nullable and null by default.
 */
package com.zentevia.asiaplay.commonlib.widget

data class TrapezoidTagModel (
    var title: String? = null,
    var titleColor: String? = null,
    var backgroundColor: String? = null,
    var borderColor: String? = null,
    var bolderColor: String? = null
)
