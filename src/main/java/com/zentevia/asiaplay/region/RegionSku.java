/*
 * Keeps one process-wide territory code and answers region questions from it. The code starts as
 * "TW", and initTerritory replaces it with the stored ISO code. The is* checks and
 * createCellFilter read that shared static field, so they reflect whatever initTerritory last set.
 * The *Code variants, isSupportedRegion and getCurrencyName test a code passed in instead.
 */
package com.zentevia.asiaplay.region;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model3.type.CurrencyType;
import com.zentevia.asiaplay.commonlib.regex.BasicRegexFilter;
import com.zentevia.asiaplay.commonlib.regex.IDCellFilter;
import com.zentevia.asiaplay.commonlib.regex.SGPCellFilter;
import com.zentevia.asiaplay.commonlib.regex.TWCellFilter;
import com.zentevia.asiaplay.tool.RecordTool;

public class RegionSku {
    /**
     * Mutable static read by every territory check below; until initTerritory finds a stored code
     * it stays "TW".
     */
    public static String territoryCode = "TW";

    public static String getTerritoryCode() {
        return territoryCode;
    }

    /**
     * Singapore is checked first, then Indonesia; any other territory, including an unrecognised
     * code, falls back to the Taiwan filter.
     */
    public static BasicRegexFilter createCellFilter() {
        if (isSingapore()) {
            return new SGPCellFilter();
        }
        if (isIndonesia() || isIndonesiaRegion()) {
            return new IDCellFilter();
        }
        return new TWCellFilter();
    }

    /**
     * Comparison is exact and case-sensitive, so "tw", null or any unlisted code returns null
     * instead of a currency name.
     */
    public static String getCurrencyName(String region) {
        CurrencyType currencyType = null;
        if (TextUtils.equals(region, "TW")) {
            currencyType = CurrencyType.TWD;
        } else if (TextUtils.equals(region, "ID")) {
            currencyType = CurrencyType.IDR;
        } else if (TextUtils.equals(region, "SG")) {
            currencyType = CurrencyType.SGD;
        }
        return currencyType != null ? currencyType.name() : null;
    }

    /**
     * An empty or null stored code leaves the previous territory in place rather than clearing it.
     */
    public static void initTerritory(Context context) {
        String country = RecordTool.getTerritoryIsoCode();
        if (!TextUtils.isEmpty(country)) {
            territoryCode = country;
        }
    }

    public static boolean isSupportedRegion(String region) {
        return TextUtils.equals("TW", region)
                || TextUtils.equals("ID", region)
                || TextUtils.equals("SG", region);
    }

    public static boolean isIndonesiaRegion() {
        return isIndonesia();
    }

    public static boolean isIndonesia() {
        return TextUtils.equals(territoryCode, "ID");
    }

    public static boolean isIndonesiaCode(String code) {
        return TextUtils.equals(code, "ID");
    }

    public static boolean isSingapore() {
        return TextUtils.equals(territoryCode, "SG");
    }

    public static boolean isSingaporeCode(String code) {
        return TextUtils.equals(code, "SG");
    }

    public static boolean isTaiwan() {
        return TextUtils.equals(territoryCode, "TW");
    }

    public static boolean isTaiwanCode(String code) {
        return TextUtils.equals(code, "TW");
    }
}
