/*
 * Helpers over curation package models. filterSupportedCurations keeps the curations whose style
 * isSupportedStyle accepts. findTabAndCuration looks up a tab by type and then a curation inside
 * it by keyName. The two argument helpers collect non-empty argument values, and
 * getSignUpOrUpgradeAction picks out a known call-to-action. The is...Style and is...ContentType
 * checks compare a raw string with a GenericCurationPackageStyle or GenericCurationContentType
 * constant's name(), which is exactly the declared identifier, so matching is exact and
 * case-sensitive.
 */
package com.zentevia.asiaplay.cloud.modelutils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.zentevia.asiaplay.cloud.models.GenericCurationAdModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationPackageModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationContentType;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationCtaType;
import com.zentevia.asiaplay.cloud.models.type.GenericCurationPackageStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class GenericCurationPackageUtils {

    public static List<GenericCurationModel> filterSupportedCurations(List<GenericCurationModel> curations) {
        // Null in gives null out. Otherwise the result is a new list in the same order, and the
        // input is left untouched.
        if (curations == null) {
            return null;
        }

        List<GenericCurationModel> filteredCurations;
        // Both branches give the same result; java.util.stream exists only from API 24 (N), so
        // older devices take the loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filteredCurations = curations.stream()
                    .filter(item -> (isSupportedStyle(item)))
                    .collect(Collectors.toList());
        } else {
            filteredCurations = new ArrayList<>();
            for (GenericCurationModel item : curations) {
                if (isSupportedStyle(item)) {
                    filteredCurations.add(item);
                }
            }
        }

        return filteredCurations;
    }

    public static Pair<GenericCurationTabModel, GenericCurationModel>
    findTabAndCuration(GenericCurationPackageModel genericCurationPackageModel, String tabType, String curationId) {
        // Both stay null unless a match is found, and they are set together, so the Pair holds
        // both or neither.
        GenericCurationTabModel tabModel = null;
        GenericCurationModel curationModel = null;
        List<GenericCurationTabModel> tabModelList;
        if (genericCurationPackageModel != null
                && (tabModelList = genericCurationPackageModel.tabList) != null) {
            for (GenericCurationTabModel tabItem : tabModelList) {
                // TextUtils.equals treats two nulls as equal, so a null tabType matches tabs whose
                // type is null; the same holds for curationId and keyName.
                if (TextUtils.equals(tabItem.type, tabType)) {
                    List<GenericCurationModel> curationList;
                    if ((curationList = tabItem.curationList) != null) {
                        for (GenericCurationModel curationItem : curationList) {
                            if (TextUtils.equals(curationItem.keyName, curationId)) {
                                tabModel = tabItem;
                                curationModel = curationItem;
                                // The break leaves only the inner loop, and the outer loop keeps
                                // scanning tabs. If two tabs share tabType and both hold
                                // curationId, the match in the later tab is returned.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return new Pair<>(tabModel, curationModel);
    }

    /**
     * Never returns null: a null curation or argument list gives an empty list. Null entries and
     * null or "" values are skipped, while whitespace-only values and duplicates are kept, in list
     * order.
     */
    public static ArrayList<String> getAdArgumentValues(GenericCurationAdModel curation) {
        ArrayList<String> argumentValues = new ArrayList<>();
        if (curation != null) {
            List<GenericCurationModel.GenericCurationArgumentModel> list = curation.argumentList;
            if (list != null) {
                for (GenericCurationModel.GenericCurationArgumentModel model : list) {
                    if (model != null && !TextUtils.isEmpty(model.value)) {
                        argumentValues.add(model.value);
                    }
                }
            }
        }
        return argumentValues;
    }

    /**
     * Follows the same rules as getAdArgumentValues, reading from a GenericCurationModel.
     */
    public static ArrayList<String> getArgumentValues(GenericCurationModel curation) {
        ArrayList<String> argumentValues = new ArrayList<>();
        if (curation != null) {
            List<GenericCurationModel.GenericCurationArgumentModel> list = curation.argumentList;
            if (list != null) {
                for (GenericCurationModel.GenericCurationArgumentModel model : list) {
                    if (model != null && !TextUtils.isEmpty(model.value)) {
                        argumentValues.add(model.value);
                    }
                }
            }
        }
        return argumentValues;
    }

    public static boolean isAdListStyle(String type) {
        // name() is the constant's identifier, so "STYLE_ADLIST" gives true while "style_adlist",
        // "" and null give false; the other style checks below work the same way.
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_ADLIST.name()));
    }

    public static boolean isArticleContentType(String type) {
        // Content-type names have no STYLE_ prefix: "ARTICLE" matches here, and
        // isLiveTvContentType wants "LIVETV" where isLiveTvStyle wants "STYLE_LIVETV".
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationContentType.ARTICLE.name()));
    }

    public static boolean isArticlesStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_ARTICLES.name()));
    }

    public static boolean isChannelsStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_CHANNELS.name()));
    }

    public static boolean isComingSoonStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_COMINGSOON.name()));
    }

    public static boolean isContinueWatchStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_CONTINUE_WATCH.name()));
    }

    public static boolean isCurationDetailContentType(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationContentType.CURATION_DETAIL.name()));
    }

    public static boolean isSupportedStyle(GenericCurationModel curationModel) {
        boolean isSupported = true;
        try {
            // valueOf throws for a type string that names no constant, and a null model, style or
            // type also throws. The catch turns each of these into false, so
            // filterSupportedCurations drops such items, including null entries.
            switch (GenericCurationPackageStyle.valueOf(curationModel.style.getType())) {
                case STYLE_PROGRAMS:
                case STYLE_PROGRAMS_ALL:
                case STYLE_ARTICLES:
                case STYLE_ADLIST:
                case STYLE_CHANNELS:
                case STYLE_GRID:
                case STYLE_CONTINUE_WATCH:
                case STYLE_TOPRANKING:
                case STYLE_COMINGSOON:
                case STYLE_PLAYLIST:
                case STYLE_LIVETV:
                case STYLE_PORTRAITADLIST:
                case STYLE_PORTRAIT:
                    isSupported = true;
                    break;
                // Any style constant not listed above is unsupported, so a new style needs a case
                // here before filterSupportedCurations will keep it.
                default:
                    isSupported = false;
            }
        } catch (Exception ex) {
            isSupported = false;
        }

        return isSupported;
    }

    public static boolean isGenresContentType(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationContentType.GENRES.name()));
    }

    public static boolean isLiveTvContentType(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationContentType.LIVETV.name()));
    }

    public static boolean isLiveTvStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_LIVETV.name()));
    }

    public static boolean isPlaylistStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_PLAYLIST.name()));
    }

    public static boolean isPortraitAdListStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_PORTRAITADLIST.name()));
    }

    public static boolean isPortraitStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_PORTRAIT.name()));
    }

    public static boolean isProgramContentType(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationContentType.PROGRAM.name()));
    }

    public static boolean isProgramsAllStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_PROGRAMS_ALL.name()));
    }

    public static boolean isProgramsStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_PROGRAMS.name()));
    }

    public static boolean isTopRankingStyle(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationPackageStyle.STYLE_TOPRANKING.name()));
    }

    public static boolean isUrlContentType(String type) {
        return !TextUtils.isEmpty(type) && (TextUtils.equals(type, GenericCurationContentType.URL.name()));
    }

    public static String getSignUpOrUpgradeAction(GenericCurationTabModel curationTabModel) {
        String actionStr = null;
        // curationTabModel itself is read without a null check, so callers must pass one. The
        // result is null when there is no cta, no action, or an action other than the SIGN_UP or
        // UPGRADE type string.
        if (curationTabModel.cta != null && curationTabModel.cta.action != null) {
            if (TextUtils.equals(curationTabModel.cta.action, GenericCurationCtaType.SIGN_UP.getType())) {
                actionStr = GenericCurationCtaType.SIGN_UP.getType();
            } else if (TextUtils.equals(curationTabModel.cta.action, GenericCurationCtaType.UPGRADE.getType())) {
                actionStr = GenericCurationCtaType.UPGRADE.getType();
            }
        }
        return actionStr;
    }
}
