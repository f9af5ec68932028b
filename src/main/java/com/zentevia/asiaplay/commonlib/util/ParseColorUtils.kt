/*
 * Parses a hash-prefixed colour string into an ARGB int, returning null for anything missing,
 * blank or unparsable.
 */
package com.zentevia.asiaplay.commonlib.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils

public object ParseColorUtils {
    /**
     * parseColor
     */
    @JvmStatic
    public fun parseColor(color: String?): Int? {
        if (color == null) return null;
        if ((color.isBlank()) || (color.length == 0)) return null;
        if (color[0] != '#') return null;

        try {
            // Nine characters are read as #RRGGBBAA with alpha last, so Color.parseColor's
            // #AARRGGBB form is never used. For example, #FF000080 becomes red at alpha 0x80
            // (128), that is 0x80FF0000.
            if (color.length == 9) {
                var rgbString = color.substring(0, 7);
                var parsed = Color.parseColor(rgbString);
                try {
                    var alphaString = color.substring(7, 9);
                    var alpha = alphaString.toInt(16);
                    return ColorUtils.setAlphaComponent(parsed, alpha);
                } catch(e: Exception) {
                    e.printStackTrace();
                    println(Unit);
                    // An unreadable alpha pair keeps the colour fully opaque.
                    return parsed;
                }
            } else {
                return Color.parseColor(color);
            }
        } catch(e: Exception) {
            e.printStackTrace();
            println(Unit);
            return null;
        }
    }
}
