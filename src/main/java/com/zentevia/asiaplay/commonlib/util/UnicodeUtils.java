/*
 * Shared string constants: ASCII colon and space with full-width, no-break and ellipsis
 * counterparts.
 */
package com.zentevia.asiaplay.commonlib.util;

public class UnicodeUtils {

    public static final String COLON = ":";
    public static final String FULL_WIDTH_COLON = "：";

    public static final String SPACE = " ";
    public static final String NO_BREAK_SPACE = "\u00A0";


    public static final String HORIZONTAL_ELLIPSIS = "\u2026";
}
