/*
 * Static helpers for an Android app: dialogs, string and locale handling, remaining-time text for
 * titles, country display names, network state, file and folder handling, and activity state
 * checks. Most methods stand alone and share no state, with one exception: the country-name method
 * builds a single CountryNameLookup once and keeps it in that class's static instance field for
 * all later calls. getNetworkStatus builds its code from the two connectivity checks. deleteFile
 * and deleteDirectory both route into deleteRecursive, and createFolder routes into makeDirs.
 */
package com.zentevia.asiaplay.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import android.text.format.Formatter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;

import unnamed.ActivityAlertDialogBuilder;
import unnamed.CountryNameLookup;

public class CommonUtils {

    /**
     * Builds and shows the dialog in one step, so the returned Dialog is already on screen.
     * okRunnable may be null, in which case the OK button only closes the dialog. Otherwise the
     * runnable runs inside the button's click callback.
     */
    public static Dialog showPlayTokenNotOnShelfDialog(Activity activity, final Runnable okRunnable) {
        AlertDialog.Builder dialogBuilder = null;
        Dialog ret = null;
        dialogBuilder = new ActivityAlertDialogBuilder(activity);
        dialogBuilder.setMessage(R.string.poster_wording_Unavailable);
        dialogBuilder.setPositiveButton(R.string.word_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (okRunnable != null) {
                    okRunnable.run();
                }
            }
        });
        ret = dialogBuilder.show();
        return ret;
    }

    /**
     * Case-insensitive check whether text contains anotherText.
     */
    public static boolean containIgnoreCase(String text, String anotherText) {
        // Either argument being null gives false. A non-null text with an empty anotherText gives
        // true, because every string contains the empty string.
        boolean ret = false;
        if (text != null && anotherText != null) {
            // Both sides are lower-cased with the fixed Locale.US, so the result does not change
            // with the device language, as it could under the default locale's case rules.
            ret = text.toLowerCase(Locale.US).contains(anotherText.toLowerCase(Locale.US));
        }

        return ret;
    }

    @Deprecated
    public static Locale getLocaleByString(String mLocaleName) {
        try {
            if (!TextUtils.isEmpty(mLocaleName)) {
                if (!mLocaleName.contains("-") && !mLocaleName.contains("_")) {
                    // With no separator the whole string is the language, e.g. "ja" gives a Locale
                    // with language "ja" and no country.
                    return new Locale(mLocaleName);
                } else {
                    int index1 = mLocaleName.indexOf("_");
                    int index2 = mLocaleName.indexOf("-");
                    // Stays -1 when the only separator sits at index 0, because each branch below
                    // requires a position greater than zero.
                    int finalIndex = -1;

                    if (index1 > 0 && index2 <= 0) { // `_` in the locale string
                        finalIndex = index1;

                    } else if (index2 > 0 && index1 <= 0) { // `-` in the locale string
                        finalIndex = index2;
                    }

                    // if contains two type of characters, gets the smaller position number
                    if (index1 > 0 && index2 > 0) {
                        // Mixed separators split at whichever comes first. For "zh_Hant-TW" index1
                        // is 2 and index2 is 7, so the split is at 2 and the country part is the
                        // whole remainder, "Hant-TW".
                        finalIndex = Math.min(index1, index2);
                    }

                    String lang = finalIndex > 0 ? mLocaleName.substring(0, finalIndex) : null;
                    // Moves past the separator. For "zh_TW" finalIndex goes from 2 to 3, giving
                    // language "zh" and country "TW".
                    finalIndex += 1;

                    // A trailing separator, as in "en-", leaves finalIndex equal to the length
                    // (3), so country becomes null. The null-argument Locale constructor then
                    // throws, the catch below swallows it, and the method returns null. A leading
                    // separator leaves lang null and ends the same way.
                    String country = finalIndex < mLocaleName.length() ? mLocaleName.substring(finalIndex, mLocaleName.length()) : null;

                    return new Locale(lang, country);
                }
            }

        } catch (Exception e) {
        }

        return null;
    }

    @Deprecated
    public static <E> ArrayList<E> packageToArrayList(Collection<E> collection) {
        if (collection != null) {
            if (!(collection instanceof ArrayList))
                return new ArrayList<E>(collection);

            return (ArrayList<E>) collection;
        }

        return null;
    }

    @Deprecated
    public static final <E extends View> E getView(View view, int id) {
        // The cast is unchecked: if the found view is not of the type the caller expects, the
        // ClassCastException surfaces at the call site, not here. A missing id yields null.
        return (E) view.findViewById(id);
    }

    public static boolean isEnterFromHome(Intent intent) {
        // A null intent counts as coming from the home screen, so the default is true.
        boolean ret = true;
        if (intent != null) {
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();
            // Both checks are required: the MAIN action alone is not enough without the LAUNCHER
            // category. getCategories can return null, which gives false.
            ret = TextUtils.equals(action, Intent.ACTION_MAIN) &&
                    (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER));
        }
        return ret;
    }

    /**
     * Capitalizes the first letter of each word and lower-cases the rest, i.e. MeDia Service -> Media Service.
     */
    @Deprecated
    public static String capitalizeWord(String str) {
        // The input must be non-null. Trimming first guarantees index 0 is not whitespace, so the
        // first character is always upper-cased.
        str = str.trim();
        str = str.toLowerCase(Locale.US);
        StringBuilder strBuilder = new StringBuilder(str);
        int strLen = str.length();
        //Marks the position of the last whitespace directly before the current character
        int whiteSpaceCheck = -1;
        // Only a letter directly after whitespace is upper-cased. Any other non-space character
        // resets the marker, so "media-service" becomes "Media-service" and "(media" stays
        // "(media".
        for (int i = 0; i < strLen; ++i) {
            char ch = str.charAt(i);
            if (i == 0) {
                strBuilder.setCharAt(i, Character.toUpperCase(ch));
            } else if (Character.isWhitespace(ch)) {
                whiteSpaceCheck = i;
            } else if (Character.isAlphabetic(ch)) {
                if (whiteSpaceCheck > 0) { // whitespace first upper logic
                    strBuilder.setCharAt(i, Character.toUpperCase(ch));
                }
                whiteSpaceCheck = -1;
            } else {
                whiteSpaceCheck = -1;
            }
        }
        return strBuilder.toString();
    }

    /**
     * Returns "expired" text once now is past the expiration. Otherwise rentals get minutes or
     * hours left, and other items get days left rounded up.
     */
    public static String getExpiredDisplayedDataText(Context context, Date now, Date expirationDate, boolean isRental) {
        Resources resource = context.getResources();
        long nowTime = now.getTime();
        long endTime = expirationDate.getTime();
        String ret = "";
        if (nowTime > endTime)
            ret = context.getString(R.string.poster_wording_expired);

        else {
            // The difference is truncated to whole seconds before conversion, so sub-second
            // remainders are dropped.
            int seconds = (int) ((endTime - nowTime) / 1000);
            double hours = seconds / 60f / 60f;
            double days = hours / 24;

            if (isRental) {
                // Under one hour the count is in minutes, rounded down and never below 1. For
                // example, 30 seconds left gives hours about 0.0083 and minutes 0.5, which floors
                // to 0 and is raised to 1.
                if (hours < 1) {
                    double minutes = hours * 60;
                    int minutesInt = (int) Math.floor(minutes);
                    if (minutesInt < 1) {
                        minutesInt = 1;
                    }

                    ret = resource.getString(R.string.poster_wording_minleft, minutesInt);

                } else {
                    // From one hour up the value is whole hours rounded down, so 90 minutes (5400
                    // s, hours 1.5) shows 1. Since hours is at least 1 here, the clamp below never
                    // changes the floored value.
                    int roundDays = (int) Math.floor(hours);
                    if (roundDays < 1) {
                        roundDays = 1;
                    }

                    ret = resource.getString(R.string.poster_wording_hourleft, roundDays);
                }
            } else
                ret = resource.getString(R.string.poster_wording_daysleft, (int) Math.ceil(days));
        }

        return ret;
    }

    @Deprecated
    public static String showCountryDisplayNameByCPRule(Context context, String languageCode) {
        // Null or empty input gives an empty string rather than null.
        if (TextUtils.isEmpty(languageCode)) {
            return "";
        }

        // Only under a Chinese default locale is the code looked up. Every other locale gets the
        // input code back unchanged.
        if (LocaleUtils.isChineseLocale(Locale.getDefault())) {
            // Lazily creates the shared country name lookup
            if (CountryNameLookup.instance == null) {
                // The null check is repeated inside the lock so that two threads passing the outer
                // check together cannot both build and publish a lookup. Only the first one
                // creates it.
                synchronized (CountryNameLookup.lock) {
                    if (CountryNameLookup.instance == null) {
                        CountryNameLookup lookup = new CountryNameLookup();
                        // Both name maps start empty and both loaded flags start false. The JSON
                        // strings set below are the sources keyed by two-letter region codes.
                        lookup.englishNameMap = new HashMap<>(60);
                        lookup.chineseNameMap = new HashMap<>(60);
                        lookup.englishMapLoaded = false;
                        lookup.chineseMapLoaded = false;
                        lookup.englishJson = "{\n\"AF\": \"Afghanistan\",\n\"AX\": \"\u00c5land Islands\",\n\"AL\": \"Albania\",\n\"DZ\": \"Algeria\",\n\"AS\": \"American Samoa\",\n\"AD\": \"Andorra\",\n\"AO\": \"Angola\",\n\"AI\": \"Anguilla\",\n\"AQ\": \"Antarctica\",\n\"AG\": \"Antigua and Barbuda\",\n\"AR\": \"Argentina\",\n\"AM\": \"Armenia\",\n\"AW\": \"Aruba\",\n\"AU\": \"Australia\",\n\"AT\": \"Austria\",\n\"AZ\": \"Azerbaijan\",\n\"BS\": \"Bahamas\",\n\"BH\": \"Bahrain\",\n\"BD\": \"Bangladesh\",\n\"BB\": \"Barbados\",\n\"BY\": \"Belarus\",\n\"BE\": \"Belgium\",\n\"BZ\": \"Belize\",\n\"BJ\": \"Benin\",\n\"BM\": \"Bermuda\",\n\"BT\": \"Bhutan\",\n\"BO\": \"Bolivia\",\n\"BQ\": \"Bonaire, Sint Eustatius and Saba\",\n\"BA\": \"Bosnia and Herzegovina\",\n\"BW\": \"Botswana\",\n\"BV\": \"Bouvet Island\",\n\"BR\": \"Brazil\",\n\"IO\": \"British Indian Ocean Territory\",\n\"BN\": \"Brunei Darussalam\",\n\"BG\": \"Bulgaria\",\n\"BF\": \"Burkina Faso\",\n\"BI\": \"Burundi\",\n\"CV\": \"Cabo Verde\",\n\"KH\": \"Cambodia\",\n\"CM\": \"Cameroon\",\n\"CA\": \"Canada\",\n\"KY\": \"Cayman Islands\",\n\"CF\": \"Central African Republic\",\n\"TD\": \"Chad\",\n\"CL\": \"Chile\",\n\"CN\": \"China\",\n\"CX\": \"Christmas Island\",\n\"CC\": \"Cocos (Keeling) Islands\",\n\"CO\": \"Colombia\",\n\"KM\": \"Comoros\",\n\"CG\": \"Congo\",\n\"CD\": \"Congo (Democratic Republic of the)\",\n\"CK\": \"Cook Islands\",\n\"CR\": \"Costa Rica\",\n\"CI\": \"C\u00f4te d'Ivoire\",\n\"HR\": \"Croatia\",\n\"CU\": \"Cuba\",\n\"CW\": \"Cura\u00e7ao\",\n\"CY\": \"Cyprus\",\n\"CZ\": \"Czech Republic\",\n\"DK\": \"Denmark\",\n\"DJ\": \"Djibouti\",\n\"DM\": \"Dominica\",\n\"DO\": \"Dominican Republic\",\n\"EC\": \"Ecuador\",\n\"EG\": \"Egypt\",\n\"SV\": \"El Salvador\",\n\"GQ\": \"Equatorial Guinea\",\n\"ER\": \"Eritrea\",\n\"EE\": \"Estonia\",\n\"ET\": \"Ethiopia\",\n\"FK\": \"Falkland Islands (Malvinas)\",\n\"FO\": \"Faroe Islands\",\n\"FJ\": \"Fiji\",\n\"FI\": \"Finland\",\n\"FR\": \"France\",\n\"GF\": \"French Guiana\",\n\"PF\": \"French Polynesia\",\n\"TF\": \"French Southern Territories\",\n\"GA\": \"Gabon\",\n\"GM\": \"Gambia\",\n\"GE\": \"Georgia\",\n\"DE\": \"Germany\",\n\"GH\": \"Ghana\",\n\"GI\": \"Gibraltar\",\n\"GR\": \"Greece\",\n\"GL\": \"Greenland\",\n\"GD\": \"Grenada\",\n\"GP\": \"Guadeloupe\",\n\"GU\": \"Guam\",\n\"GT\": \"Guatemala\",\n\"GG\": \"Guernsey\",\n\"GN\": \"Guinea\",\n\"GW\": \"Guinea-Bissau\",\n\"GY\": \"Guyana\",\n\"HT\": \"Haiti\",\n\"HM\": \"Heard Island and McDonald Islands\",\n\"VA\": \"Holy See\",\n\"HN\": \"Honduras\",\n\"HK\": \"Hong Kong\",\n\"HU\": \"Hungary\",\n\"IS\": \"Iceland\",\n\"IN\": \"India\",\n\"ID\": \"Indonesia\",\n\"IR\": \"Iran\",\n\"IQ\": \"Iraq\",\n\"IE\": \"Ireland\",\n\"IM\": \"Isle of Man\",\n\"IL\": \"Israel\",\n\"IT\": \"Italy\",\n\"JM\": \"Jamaica\",\n\"JP\": \"Japan\",\n\"JE\": \"Jersey\",\n\"JO\": \"Jordan\",\n\"KZ\": \"Kazakhstan\",\n\"KE\": \"Kenya\",\n\"KI\": \"Kiribati\",\n\"KP\": \"North Korea\",\n\"KR\": \"South Korea\",\n\"KW\": \"Kuwait\",\n\"KG\": \"Kyrgyzstan\",\n\"LA\": \"Lao People's Democratic Republic\",\n\"LV\": \"Latvia\",\n\"LB\": \"Lebanon\",\n\"LS\": \"Lesotho\",\n\"LR\": \"Liberia\",\n\"LY\": \"Libya\",\n\"LI\": \"Liechtenstein\",\n\"LT\": \"Lithuania\",\n\"LU\": \"Luxembourg\",\n\"MO\": \"Macao\",\n\"MK\": \"Macedonia\",\n\"MG\": \"Madagascar\",\n\"MW\": \"Malawi\",\n\"MY\": \"Malaysia\",\n\"MV\": \"Maldives\",\n\"ML\": \"Mali\",\n\"MT\": \"Malta\",\n\"MH\": \"Marshall Islands\",\n\"MQ\": \"Martinique\",\n\"MR\": \"Mauritania\",\n\"MU\": \"Mauritius\",\n\"YT\": \"Mayotte\",\n\"MX\": \"Mexico\",\n\"FM\": \"Micronesia (Federated States of)\",\n\"MD\": \"Moldova\",\n\"MC\": \"Monaco\",\n\"MN\": \"Mongolia\",\n\"ME\": \"Montenegro\",\n\"MS\": \"Montserrat\",\n\"MA\": \"Morocco\",\n\"MZ\": \"Mozambique\",\n\"MM\": \"Myanmar\",\n\"NA\": \"Namibia\",\n\"NR\": \"Nauru\",\n\"NP\": \"Nepal\",\n\"NL\": \"Netherlands\",\n\"NC\": \"New Caledonia\",\n\"NZ\": \"New Zealand\",\n\"NI\": \"Nicaragua\",\n\"NE\": \"Niger\",\n\"NG\": \"Nigeria\",\n\"NU\": \"Niue\",\n\"NF\": \"Norfolk Island\",\n\"MP\": \"Northern Mariana Islands\",\n\"NO\": \"Norway\",\n\"OM\": \"Oman\",\n\"PK\": \"Pakistan\",\n\"PW\": \"Palau\",\n\"PS\": \"Palestine\",\n\"PA\": \"Panama\",\n\"PG\": \"Papua New Guinea\",\n\"PY\": \"Paraguay\",\n\"PE\": \"Peru\",\n\"PH\": \"Philippines\",\n\"PN\": \"Pitcairn\",\n\"PL\": \"Poland\",\n\"PT\": \"Portugal\",\n\"PR\": \"Puerto Rico\",\n\"QA\": \"Qatar\",\n\"RE\": \"R\u00e9union\",\n\"RO\": \"Romania\",\n\"RU\": \"Russia\",\n\"RW\": \"Rwanda\",\n\"BL\": \"Saint Barth\u00e9lemy\",\n\"SH\": \"Saint Helena, Ascension and Tristan da Cunha\",\n\"KN\": \"Saint Kitts and Nevis\",\n\"LC\": \"Saint Lucia\",\n\"MF\": \"Saint Martin (French part)\",\n\"PM\": \"Saint Pierre and Miquelon\",\n\"VC\": \"Saint Vincent and the Grenadines\",\n\"WS\": \"Samoa\",\n\"SM\": \"San Marino\",\n\"ST\": \"Sao Tome and Principe\",\n\"SA\": \"Saudi Arabia\",\n\"SN\": \"Senegal\",\n\"RS\": \"Serbia\",\n\"SC\": \"Seychelles\",\n\"SL\": \"Sierra Leone\",\n\"SG\": \"Singapore\",\n\"SX\": \"Sint Maarten (Dutch part)\",\n\"SK\": \"Slovakia\",\n\"SI\": \"Slovenia\",\n\"SB\": \"Solomon Islands\",\n\"SO\": \"Somalia\",\n\"ZA\": \"South Africa\",\n\"GS\": \"South Georgia and the South Sandwich Islands\",\n\"SS\": \"South Sudan\",\n\"ES\": \"Spain\",\n\"LK\": \"Sri Lanka\",\n\"SD\": \"Sudan\",\n\"SR\": \"Suriname\",\n\"SJ\": \"Svalbard and Jan Mayen\",\n\"SZ\": \"Swaziland\",\n\"SE\": \"Sweden\",\n\"CH\": \"Switzerland\",\n\"SY\": \"Syria\",\n\"TW\": \"Taiwan\",\n\"TJ\": \"Tajikistan\",\n\"TZ\": \"Tanzania\",\n\"TH\": \"Thailand\",\n\"TL\": \"Timor-Leste\",\n\"TG\": \"Togo\",\n\"TK\": \"Tokelau\",\n\"TO\": \"Tonga\",\n\"TT\": \"Trinidad and Tobago\",\n\"TN\": \"Tunisia\",\n\"TR\": \"Turkey\",\n\"TM\": \"Turkmenistan\",\n\"TC\": \"Turks and Caicos Islands\",\n\"TV\": \"Tuvalu\",\n\"UG\": \"Uganda\",\n\"UA\": \"Ukraine\",\n\"AE\": \"United Arab Emirates\",\n\"GB\": \"UK\",\n\"US\": \"US\",\n\"UM\": \"United States Minor Outlying Islands\",\n\"UY\": \"Uruguay\",\n\"UZ\": \"Uzbekistan\",\n\"VU\": \"Vanuatu\",\n\"VE\": \"Venezuela\",\n\"VN\": \"Vietnam\",\n\"VG\": \"Virgin Islands (British)\",\n\"VI\": \"Virgin Islands (U.S.)\",\n\"WF\": \"Wallis and Futuna\",\n\"EH\": \"Western Sahara\",\n\"YE\": \"Yemen\",\n\"ZM\": \"Zambia\",\n\"ZW\": \"Zimbabwe\"\n}";
                        lookup.chineseJson = "{\n\"AD\": \"\u5b89\u9053\u723e\",\n\"AE\": \"\u963f\u806f\",\n\"AF\": \"\u963f\u5bcc\u6c57\",\n\"AG\": \"\u5b89\u5730\u5361\u53ca\u5df4\u5e03\u9054\",\n\"AI\": \"\u5b89\u572d\u62c9\",\n\"AL\": \"\u963f\u723e\u5df4\u5c3c\u4e9e\",\n\"AM\": \"\u4e9e\u7f8e\u5c3c\u4e9e\",\n\"AO\": \"\u5b89\u54e5\u62c9\",\n\"AQ\": \"\u5357\u6975\u6d32\",\n\"AR\": \"\u963f\u6839\u5ef7\",\n\"AS\": \"\u7f8e\u5c6c\u85a9\u6469\u4e9e\",\n\"AT\": \"\u5967\u5730\u5229\",\n\"AU\": \"\u6fb3\u6d32\",\n\"AW\": \"\u963f\u9b6f\u5df4\",\n\"AX\": \"\u5967\u862d\",\n\"AZ\": \"\u4e9e\u585e\u62dc\u7136\",\n\"BA\": \"\u6ce2\u58eb\u5c3c\u4e9e\u8207\u8d6b\u585e\u54e5\u7dad\u7d0d\",\n\"BB\": \"\u5df4\u8c9d\u591a\",\n\"BD\": \"\u5b5f\u52a0\u62c9\",\n\"BE\": \"\u6bd4\u5229\u6642\",\n\"BF\": \"\u5e03\u5409\u7d0d\u6cd5\u7d22\",\n\"BG\": \"\u4fdd\u52a0\u5229\u4e9e\",\n\"BH\": \"\u5df4\u6797\",\n\"BI\": \"\u84b2\u9686\u5730\",\n\"BJ\": \"\u8c9d\u5357\",\n\"BL\": \"\u8056\u5df4\u6cf0\u52d2\u7c73\",\n\"BM\": \"\u767e\u6155\u9054\",\n\"BN\": \"\u6c76\u840a\",\n\"BO\": \"\u73bb\u5229\u7dad\u4e9e\",\n\"BQ\": \"\u52a0\u52d2\u6bd4\u8377\u862d\",\n\"BR\": \"\u5df4\u897f\",\n\"BS\": \"\u5df4\u54c8\u99ac\",\n\"BT\": \"\u4e0d\u4e39\",\n\"BV\": \"\u5e03\u97cb\u5cf6\",\n\"BW\": \"\u6ce2\u672d\u90a3\",\n\"BY\": \"\u767d\u4fc4\u7f85\u65af\",\n\"BZ\": \"\u8c9d\u91cc\u65af\",\n\"CA\": \"\u52a0\u62ff\u5927\",\n\"CC\": \"\u79d1\u79d1\u65af\uff08\u57fa\u6797\uff09\u7fa4\u5cf6\",\n\"CD\": \"\u525b\u679c\uff08\u91d1\uff09\",\n\"CF\": \"\u4e2d\u975e\u5171\u548c\u570b\",\n\"CG\": \"\u525b\u679c\uff08\u5e03\uff09\",\n\"CH\": \"\u745e\u58eb\",\n\"CI\": \"\u8c61\u7259\u6d77\u5cb8\",\n\"CK\": \"\u5eab\u514b\u7fa4\u5cf6\",\n\"CL\": \"\u667a\u5229\",\n\"CM\": \"\u5580\u9ea5\u9686\",\n\"CN\": \"\u4e2d\u570b\",\n\"CO\": \"\u54e5\u502b\u6bd4\u4e9e\",\n\"CR\": \"\u54e5\u65af\u5927\u9ece\u52a0\",\n\"CU\": \"\u53e4\u5df4\",\n\"CV\": \"\u7dad\u5fb7\u89d2\",\n\"CW\": \"\u5eab\u62c9\u7d22\",\n\"CX\": \"\u8056\u8a95\u5cf6\",\n\"CY\": \"\u8cfd\u666e\u52d2\u65af\",\n\"CZ\": \"\u6377\u514b\",\n\"DE\": \"\u5fb7\u570b\",\n\"DJ\": \"\u5409\u5e03\u5730\",\n\"DK\": \"\u4e39\u9ea5\",\n\"DM\": \"\u591a\u7c73\u5c3c\u514b\",\n\"DO\": \"\u591a\u660e\u5c3c\u52a0\",\n\"DZ\": \"\u963f\u723e\u53ca\u5229\u4e9e\",\n\"EC\": \"\u5384\u74dc\u591a\",\n\"EE\": \"\u611b\u6c99\u5c3c\u4e9e\",\n\"EG\": \"\u57c3\u53ca\",\n\"EH\": \"\u6492\u62c9\u5a01\u963f\u62c9\u4f2f\u6c11\u4e3b\u5171\u548c\u570b\",\n\"ER\": \"\u5384\u5229\u5782\u4e9e\",\n\"ES\": \"\u897f\u73ed\u7259\",\n\"ET\": \"\u8863\u7d22\u6bd4\u4e9e\",\n\"FI\": \"\u82ac\u862d\",\n\"FJ\": \"\u6590\u6fdf\",\n\"FK\": \"\u798f\u514b\u862d\u7fa4\u5cf6\",\n\"FM\": \"\u5bc6\u514b\u7f85\u5c3c\u897f\u4e9e\u806f\u90a6\",\n\"FO\": \"\u6cd5\u7f85\u7fa4\u5cf6\",\n\"FR\": \"\u6cd5\u570b\",\n\"GA\": \"\u52a0\u5f6d\",\n\"GB\": \"\u82f1\u570b\",\n\"GD\": \"\u683c\u745e\u90a3\u9054\",\n\"GE\": \"\u55ac\u6cbb\u4e9e\",\n\"GF\": \"\u6cd5\u5c6c\u572d\u4e9e\u90a3\",\n\"GG\": \"\u6839\u897f\",\n\"GH\": \"\u52a0\u7d0d\",\n\"GI\": \"\u76f4\u5e03\u7f85\u9640\",\n\"GL\": \"\u683c\u9675\u862d\",\n\"GM\": \"\u7518\u6bd4\u4e9e\",\n\"GN\": \"\u5e7e\u5167\u4e9e\",\n\"GP\": \"\u74dc\u5fb7\u7f85\u666e\",\n\"GQ\": \"\u8d64\u9053\u5e7e\u5167\u4e9e\",\n\"GR\": \"\u5e0c\u81d8\",\n\"GS\": \"\u5357\u55ac\u6cbb\u4e9e\u548c\u5357\u6851\u5a01\u5947\u7fa4\u5cf6\",\n\"GT\": \"\u74dc\u5730\u99ac\u62c9\",\n\"GU\": \"\u95dc\u5cf6\",\n\"GW\": \"\u5e7e\u5167\u4e9e\u6bd4\u7d22\",\n\"GY\": \"\u84cb\u4e9e\u90a3\",\n\"HK\": \"\u9999\u6e2f\",\n\"HM\": \"\u8d6b\u5fb7\u5cf6\u548c\u9ea5\u514b\u5510\u7d0d\u7fa4\u5cf6\",\n\"HN\": \"\u5b8f\u90fd\u62c9\u65af\",\n\"HR\": \"\u514b\u7f85\u57c3\u897f\u4e9e\",\n\"HT\": \"\u6d77\u5730\",\n\"HU\": \"\u5308\u7259\u5229\",\n\"ID\": \"\u5370\u5c3c\",\n\"IE\": \"\u611b\u723e\u862d\",\n\"IL\": \"\u4ee5\u8272\u5217\",\n\"IM\": \"\u66fc\u5cf6\",\n\"IN\": \"\u5370\u5ea6\",\n\"IO\": \"\u82f1\u5c6c\u5370\u5ea6\u6d0b\u9818\u5730\",\n\"IQ\": \"\u4f0a\u62c9\u514b\",\n\"IR\": \"\u4f0a\u6717\",\n\"IS\": \"\u51b0\u5cf6\",\n\"IT\": \"\u7fa9\u5927\u5229\",\n\"JE\": \"\u6fa4\u897f\",\n\"JM\": \"\u7259\u8cb7\u52a0\",\n\"JO\": \"\u7d04\u65e6\",\n\"JP\": \"\u65e5\u672c\",\n\"KE\": \"\u80af\u4e9e\",\n\"KG\": \"\u5409\u723e\u5409\u65af\",\n\"KH\": \"\u67ec\u57d4\u5be8\",\n\"KI\": \"\u5409\u91cc\u5df4\u65af\",\n\"KM\": \"\u845b\u6469\",\n\"KN\": \"\u8056\u514b\u91cc\u65af\u591a\u798f\u53ca\u5c3c\u7dad\u65af\",\n\"KP\": \"\u5317\u97d3\",\n\"KR\": \"\u5357\u97d3\",\n\"KW\": \"\u79d1\u5a01\u7279\",\n\"KY\": \"\u84cb\u66fc\u7fa4\u5cf6\",\n\"KZ\": \"\u54c8\u85a9\u514b\",\n\"LA\": \"\u5bee\u570b\",\n\"LB\": \"\u9ece\u5df4\u5ae9\",\n\"LC\": \"\u8056\u9732\u897f\u4e9e\",\n\"LI\": \"\u5217\u652f\u6566\u65af\u767b\",\n\"LK\": \"\u65af\u91cc\u862d\u5361\",\n\"LR\": \"\u8cf4\u6bd4\u745e\u4e9e\",\n\"LS\": \"\u8cf4\u7d22\u6258\",\n\"LT\": \"\u7acb\u9676\u5b9b\",\n\"LU\": \"\u76e7\u68ee\u5821\",\n\"LV\": \"\u62c9\u812b\u7dad\u4e9e\",\n\"LY\": \"\u5229\u6bd4\u4e9e\",\n\"MA\": \"\u6469\u6d1b\u54e5\",\n\"MC\": \"\u6469\u7d0d\u54e5\",\n\"MD\": \"\u6469\u723e\u591a\u74e6\",\n\"ME\": \"\u8499\u7279\u5167\u54e5\u7f85\",\n\"MF\": \"\u8056\u99ac\u4e01\u884c\u653f\u5340\",\n\"MG\": \"\u99ac\u9054\u52a0\u65af\u52a0\",\n\"MH\": \"\u99ac\u7d39\u723e\u7fa4\u5cf6\",\n\"MK\": \"\u99ac\u5176\u9813\",\n\"ML\": \"\u99ac\u5229\",\n\"MM\": \"\u7dec\u7538\",\n\"MN\": \"\u8499\u53e4\u570b\",\n\"MO\": \"\u6fb3\u9580\",\n\"MP\": \"\u5317\u99ac\u91cc\u4e9e\u7d0d\u7fa4\u5cf6\",\n\"MQ\": \"\u99ac\u63d0\u5c3c\u514b\",\n\"MR\": \"\u8305\u5229\u5854\u5c3c\u4e9e\",\n\"MS\": \"\u8499\u7279\u585e\u62c9\u7279\",\n\"MT\": \"\u99ac\u723e\u4ed6\",\n\"MU\": \"\u6a21\u91cc\u897f\u65af\",\n\"MV\": \"\u99ac\u723e\u5730\u592b\",\n\"MW\": \"\u99ac\u62c9\u5a01\",\n\"MX\": \"\u58a8\u897f\u54e5\",\n\"MY\": \"\u99ac\u4f86\u897f\u4e9e\",\n\"MZ\": \"\u83ab\u4e09\u6bd4\u514b\",\n\"NA\": \"\u7d0d\u7c73\u6bd4\u4e9e\",\n\"NC\": \"\u65b0\u5580\u91cc\u591a\u5c3c\u4e9e\",\n\"NE\": \"\u5c3c\u65e5\",\n\"NF\": \"\u8afe\u798f\u514b\u5cf6\",\n\"NG\": \"\u5948\u53ca\u5229\u4e9e\",\n\"NI\": \"\u5c3c\u52a0\u62c9\u74dc\",\n\"NL\": \"\u8377\u862d\",\n\"NO\": \"\u632a\u5a01\",\n\"NP\": \"\u5c3c\u6cca\u723e\",\n\"NR\": \"\u8afe\u9b6f\",\n\"NU\": \"\u7d10\u57c3\",\n\"NZ\": \"\u7d10\u897f\u862d\",\n\"OM\": \"\u963f\u66fc\",\n\"PA\": \"\u5df4\u62ff\u99ac\",\n\"PE\": \"\u79d8\u9b6f\",\n\"PF\": \"\u6cd5\u5c6c\u73bb\u91cc\u5c3c\u897f\u4e9e\",\n\"PG\": \"\u5df4\u5e03\u4e9e\u7d10\u5e7e\u5167\u4e9e\",\n\"PH\": \"\u83f2\u5f8b\u8cd3\",\n\"PK\": \"\u5df4\u57fa\u65af\u5766\",\n\"PL\": \"\u6ce2\u862d\",\n\"PM\": \"\u8056\u76ae\u57c3\u723e\u548c\u5bc6\u514b\u9686\",\n\"PN\": \"\u76ae\u7279\u51f1\u6069\u7fa4\u5cf6\",\n\"PR\": \"\u6ce2\u591a\u9ece\u5404\",\n\"PS\": \"\u5df4\u52d2\u65af\u5766\",\n\"PT\": \"\u8461\u8404\u7259\",\n\"PW\": \"\u5e1b\u7409\",\n\"PY\": \"\u5df4\u62c9\u572d\",\n\"QA\": \"\u5361\u9054\",\n\"RE\": \"\u7559\u5c3c\u65fa\",\n\"RO\": \"\u7f85\u99ac\u5c3c\u4e9e\",\n\"RS\": \"\u585e\u723e\u7dad\u4e9e\",\n\"RU\": \"\u4fc4\u7f85\u65af\",\n\"RW\": \"\u76e7\u5b89\u9054\",\n\"SA\": \"\u6c99\u70cf\u5730\u963f\u62c9\u4f2f\",\n\"SB\": \"\u7d22\u7f85\u9580\u7fa4\u5cf6\",\n\"SC\": \"\u585e\u5e2d\u723e\",\n\"SD\": \"\u8607\u4e39\",\n\"SE\": \"\u745e\u5178\",\n\"SG\": \"\u65b0\u52a0\u5761\",\n\"SH\": \"\u8056\u8d6b\u52d2\u62ff\",\n\"SI\": \"\u65af\u6d1b\u7dad\u5c3c\u4e9e\",\n\"SJ\": \"\u632a\u5a01\u65af\u74e6\u723e\u5df4\u7fa4\u5cf6\u548c\u63da\u99ac\u5ef6\u5cf6\",\n\"SK\": \"\u65af\u6d1b\u4f10\u514b\",\n\"SL\": \"\u7345\u5b50\u5c71\",\n\"SM\": \"\u8056\u99ac\u5229\u8afe\",\n\"SN\": \"\u585e\u5167\u52a0\u723e\",\n\"SO\": \"\u7d22\u99ac\u5229\u4e9e\",\n\"SR\": \"\u8607\u5229\u5357\",\n\"SS\": \"\u5357\u8607\u4e39\",\n\"ST\": \"\u8056\u591a\u7f8e\u548c\u666e\u6797\u897f\u6bd4\",\n\"SV\": \"\u85a9\u723e\u74e6\u591a\",\n\"SX\": \"\u8377\u5c6c\u8056\u99ac\u4e01\",\n\"SY\": \"\u6558\u5229\u4e9e\",\n\"SZ\": \"\u53f2\u74e6\u6fdf\u862d\",\n\"TC\": \"\u7279\u514b\u65af\u8207\u51f1\u79d1\u65af\u7fa4\u5cf6\",\n\"TD\": \"\u67e5\u5fb7\",\n\"TF\": \"\u6cd5\u5c6c\u5357\u90e8\u9818\u5730\",\n\"TG\": \"\u591a\u54e5\",\n\"TH\": \"\u6cf0\u570b\",\n\"TJ\": \"\u5854\u5409\u514b\",\n\"TK\": \"\u6258\u514b\u52de\",\n\"TL\": \"\u6771\u5e1d\u6c76\",\n\"TM\": \"\u571f\u5eab\u66fc\",\n\"TN\": \"\u7a81\u5c3c\u897f\u4e9e\",\n\"TO\": \"\u6e6f\u52a0\",\n\"TR\": \"\u571f\u8033\u5176\",\n\"TT\": \"\u5343\u91cc\u9054\",\n\"TV\": \"\u5410\u74e6\u9b6f\",\n\"TW\": \"\u81fa\u7063\",\n\"TZ\": \"\u5766\u5c1a\u5c3c\u4e9e\",\n\"UA\": \"\u70cf\u514b\u862d\",\n\"UG\": \"\u70cf\u5e72\u9054\",\n\"UM\": \"\u7f8e\u570b\u672c\u571f\u5916\u5c0f\u5cf6\u5dbc\",\n\"US\": \"\u7f8e\u570b\",\n\"UY\": \"\u70cf\u62c9\u572d\",\n\"UZ\": \"\u70cf\u8332\u5225\u514b\",\n\"VA\": \"\u68b5\u8482\u5ca1\",\n\"VC\": \"\u8056\u6587\u68ee\u53ca\u683c\u745e\u90a3\u4e01\",\n\"VE\": \"\u59d4\u5167\u745e\u62c9\",\n\"VG\": \"\u82f1\u5c6c\u7dad\u4eac\u7fa4\u5cf6\",\n\"VI\": \"\u7f8e\u5c6c\u7dad\u4eac\u7fa4\u5cf6\",\n\"VN\": \"\u8d8a\u5357\",\n\"VU\": \"\u842c\u90a3\u675c\",\n\"WF\": \"\u74e6\u5229\u65af\u548c\u5bcc\u5716\u7d0d\",\n\"WS\": \"\u85a9\u6469\u4e9e\",\n\"YE\": \"\u8449\u9580\",\n\"YT\": \"\u99ac\u7d04\u7279\",\n\"ZA\": \"\u5357\u975e\",\n\"ZM\": \"\u5c1a\u6bd4\u4e9e\",\n\"ZW\": \"\u8f9b\u5df4\u5a01\"\n}";
                        CountryNameLookup.instance = lookup;
                    }
                }
            }
            CountryNameLookup data = CountryNameLookup.instance;
            try {
                // Runs on every call with the current default locale, so a locale change after the
                // first call is still picked up. IOException and JSONException are dropped, and
                // the lookup is still consulted below whatever state the maps are in.
                data.loadLocaleData(Locale.getDefault());

            } catch (IOException e) {
            } catch (JSONException e) {
            }
            return data.getCountryName(languageCode,Locale.getDefault());
        }
        return languageCode;
    }

    @Deprecated
    public static boolean isValidPasswordLength(CharSequence seq) {
        // Counts characters of the CharSequence, so the valid range is 8 to 30 inclusive. A null
        // or empty sequence fails.
        return !TextUtils.isEmpty(seq) && seq.length() >= 8 && seq.length() <= 30;
    }

    public static boolean isOpenViaBrowser(String url) {
        boolean openViaBrowser = false;
        if (url != null) {
            Uri uri = Uri.parse(url);
            // getQueryParameter throws for opaque URIs such as "mailto:x", and the catch turns
            // that into false.
            try {
                if (uri != null && TextUtils.equals(uri.getQueryParameter("open"), "web")) {
                    openViaBrowser = true;
                }

            } catch (Exception e) {
                openViaBrowser = false;
            }
        }
        return openViaBrowser;
    }

    /**
     * True when the backend in use is a test one: the engineer mode saved an environment other
     * than production and the build does not force production.
     */
    public static boolean isTestEnvironment(Context context) {
        // The build-level production override is checked first. When it is set, no saved
        // environment choice can make this return true.
        return !DeveloperHelper.isProdEnvironmentForced() && BackEndEvn.getSavedEnv(context) != BackEndEvn.SunEnv.PROD;
    }

    @Deprecated
    public static boolean isWifiNetworkConnection(Context context) {
        // Only the active network is inspected. It must exist, be connected and be of Wi-Fi type,
        // so a connected mobile network gives false.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        return mWifi != null && mWifi.isConnected() && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Deprecated
    public static boolean isNetworkConnectionAvailable(Context context) {
        // The application context is used for the system service when one is available, falling
        // back to the given context otherwise.
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            context = appCtx;
        }

        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network at all, for example in airplane mode, counts as unavailable.
        if (info != null) {
            return info.isConnected();
        } else {
            return false;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        // Returns nothing; callers who need to know whether deletion worked should call
        // deleteRecursive directly.
        deleteRecursive(file);
    }

    public static void deleteDirectory(File directory) {
        deleteRecursive(directory);
    }

    /**
     * Children are deleted before the folder itself because File.delete fails on a non-empty
     * directory. The boolean reflects only the final delete of the given file or folder. Results
     * for the children are ignored.
     */
    public static boolean deleteRecursive(File file) {
        // listFiles can return null for a directory it cannot read, so the loop is skipped and the
        // delete below is still attempted.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static void createFolder(String path) {
        makeDirs(path);
    }

    /** Creates the folder and its missing parents; true when the folder exists afterwards. */
    public static boolean makeDirs(String path) {
        File folder = new File(path);
        // An existing directory returns true without touching the disk. A regular file already at
        // the path makes isDirectory false and mkdirs fail, so the result is false.
        return folder.isDirectory() || folder.mkdirs();
    }

    public static String formatFileSize(Context context, long sizeBytes) {
        // Unit wording and number style come from the platform and depend on the context's locale.
        return Formatter.formatFileSize(context, sizeBytes);
    }

    public static boolean isActivityFinishing(Activity activity) {
        // A null activity is treated as finishing, so callers can use this as a single guard
        // before touching the activity.
        return activity == null || activity.isFinishing();
    }

    /** A null, finishing or destroyed activity cannot take results or show dialogs. */
    public static boolean isActivityUnavailable(Activity activity) {
        // Delegates the whole null, finishing and destroyed check to PageLifeUtils.
        return PageLifeUtils.isActivityDestroyed(activity);
    }

    /** 100: no connection, 200: Wi-Fi, 300: any other connected network. */
    public static int getNetworkStatus(Context context) {
        // Any connected network beats the Wi-Fi check: Wi-Fi is only tested once some connection
        // is known, so 100 is returned without ever checking the network type.
        if (!isNetworkConnectionAvailable(context)) {
            return 100;
        }
        return isWifiNetworkConnection(context) ? 200 : 300;
    }

    public static boolean isTablet(Context context) {
        return ScreenUtils.isTabletDevice(context);
    }

    /** The whole text in one colour, e.g. a download row's error text in red. */
    public static SpannableStringBuilder createColoredText(String text, int color) {
        // The span runs from 0 to the full length. SPAN_EXCLUSIVE_EXCLUSIVE means text later
        // inserted at either end of the builder is not coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Asks whether to delete the count selected downloads; the caller shows it. */
    public static AlertDialog createDeleteConfirmDialog(Activity activity, int count,
                                                        DialogInterface.OnClickListener onDelete,
                                                        DialogInterface.OnClickListener onCancel) {
        // Uses the plain AlertDialog builder and create, not show, so nothing appears until the
        // caller shows it. count fills the placeholder in the prompt string, and either listener
        // may be null to simply close the dialog.
        return new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.dtw_deleteprompt, count))
                .setPositiveButton(R.string.general_button_delete, onDelete)
                .setNegativeButton(R.string.Delete_WatchList_Cancel, onCancel)
                .create();
    }
}
