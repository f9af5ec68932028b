/*
 * Looks up sections and tabs by key in the home list configuration, picks a locale-specific title,
 * and collects the sections typed LIST or GENRE. Keys and types are compared with
 * TextUtils.equals, so matching is exact and case-sensitive, and a null key matches a section
 * whose key is null. Searches return the first match in list order.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.configmodel.HomeListConfigItemTitle;
import com.zentevia.asiaplay.cloud.configmodel.HomeListSectionInfo;
import com.zentevia.asiaplay.cloud.model.HomeListConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeListConfigUtils {
    public static HomeListSectionInfo findSection(HomeListConfig.HomeListTabInfo tab, String key) {
        // Only the tab's lists are searched here, so a section present only in tabLists is not
        // found.
        if (tab == null || tab.lists == null) {
            return null;
        }
        for (HomeListSectionInfo section : tab.lists) {
            if (TextUtils.equals(section.key, key)) {
                return section;
            }
        }
        return null;
    }

    public static HomeListConfig.HomeListTabInfo findTabByKey(HomeListConfig config, String key) {
        if (config == null || config.tabs == null) {
            return null;
        }

        // Each tab is checked through tabLists and then lists before the next tab, so the earliest
        // tab holding the key wins. Null tabs are skipped, but every section inside a list must be
        // non-null.
        for (HomeListConfig.HomeListTabInfo tabInfo : config.tabs) {
            if (tabInfo != null && tabInfo.tabLists != null) {
                for (HomeListSectionInfo sectionInfo : tabInfo.tabLists) {
                    if (TextUtils.equals(sectionInfo.key, key)) {
                        return tabInfo;
                    }
                }
            }
            if (tabInfo != null && tabInfo.lists != null) {
                for (HomeListSectionInfo sectionInfo : tabInfo.lists) {
                    if (TextUtils.equals(sectionInfo.key, key)) {
                        return tabInfo;
                    }
                }
            }
        }

        return null;
    }

    public static String getLocalizedTitle(HomeListConfigItemTitle title, Locale locale) {
        if (title != null) {
            String result = title.en;
            // locale must be non-null. Any zh locale maps to zhTW, whatever its region or script.
            String lang = locale.getLanguage();
            if (TextUtils.equals(lang, "zh")) {
                result = title.zhTW;
            } else if (TextUtils.equals(lang, "in") || TextUtils.equals(lang, "id")) { // java return "in" instead of "id"
                result = title.inID;
            }

            // A missing or empty localized title falls back to en, which may itself be null.
            if (TextUtils.isEmpty(result)) {
                result = title.en;
            }
            return result;
        }
        return null;
    }

    public static boolean isListOrGenre(HomeListSectionInfo sectionInfo) {
        return sectionInfo != null &&
                (TextUtils.equals(sectionInfo.type, "LIST") || TextUtils.equals(sectionInfo.type, "GENRE"));
    }

    /**
     * Never returns null, since a null tab gives an empty list. Sections from tabLists come before
     * those from lists, and a section that appears in both is added twice.
     */
    public static List<HomeListSectionInfo> getListSections(HomeListConfig.HomeListTabInfo tabInfo) {
        List<HomeListSectionInfo> result = new ArrayList<>();
        if (tabInfo != null) {
            if (tabInfo.tabLists != null) {
                for (HomeListSectionInfo info : tabInfo.tabLists) {
                    if (HomeListConfigUtils.isListOrGenre(info)) {
                        result.add(info);
                    }
                }
            }
            if (tabInfo.lists != null) {
                for (HomeListSectionInfo info : tabInfo.lists) {
                    if (HomeListConfigUtils.isListOrGenre(info)) {
                        result.add(info);
                    }
                }
            }
        }
        return result;
    }
}
