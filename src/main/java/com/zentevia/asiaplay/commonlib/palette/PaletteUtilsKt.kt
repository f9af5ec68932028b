/*
 * Returns the first non-null swatch from five Palette accessors tried in order, or null if all are
 * null.
 */
@file:JvmName("PaletteUtilsKt")

package com.zentevia.asiaplay.commonlib.palette

import androidx.palette.graphics.Palette

fun Palette.obtainDefaultPreferPaletteWatch(): Palette.Swatch? {
    return this.e() ?: this.f() ?: this.g() ?: this.i() ?: this.l()
}
