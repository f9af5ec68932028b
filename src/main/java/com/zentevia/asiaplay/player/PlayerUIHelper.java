/*
 * Helpers for the player screens. They turn language codes into subtitle and audio choices with
 * readable locale names, and build program and episode titles. They also format a duration in
 * milliseconds as hours, minutes and seconds, and keep the window in immersive full screen. The
 * last helper shows a dialog that cannot be cancelled when playback is limited.
 */
package com.zentevia.asiaplay.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import unnamed.ActivityAlertDialogBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * UI helpers used by the player screens.
 */
public class PlayerUIHelper {

    /**
     * The display name falls back to the raw code when the code is empty or no locale can be
     * parsed from it. For example, a code that parses to an English locale shows as "English".
     */
    public static SubtitleAudioPreferenceDialogFragment.SelectionItem createSelectionItem(final String code) {

        SubtitleAudioPreferenceDialogFragment.SelectionItem item = new SubtitleAudioPreferenceDialogFragment.SelectionItem();
        item.code = code;
        item.displayName = code;

        if(!TextUtils.isEmpty(code)) {

            Locale locale = LocaleUtils.parseLocale(code);
            if(locale != null) {

                item.displayName = locale.getDisplayName();
            }
        }

        return item;
    }

    public static SubtitleAudioPreferenceDialogFragment.SelectionItem createOffItem(Resources resources) {

        SubtitleAudioPreferenceDialogFragment.SelectionItem item = new SubtitleAudioPreferenceDialogFragment.SelectionItem();
        item.code = "off";
        item.displayName = resources.getString(R.string.Player_Button_Subtitle_OFF);

        return item;
    }

    /**
     * The "off" item is added last, and only when at least one code exists. A null or empty list
     * gives an empty list.
     */
    public static ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> createSelectionItemsWithOff(Resources resources, List<String> codes) {

        ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> selectionItems = new ArrayList<>();

        if(codes != null && !codes.isEmpty()) {

            for(String code : codes) {

                selectionItems.add(createSelectionItem(code));
            }

            // append the off item
            selectionItems.add(createOffItem(resources));
        }

        return selectionItems;
    }

    /**
     * Builds the same items as createSelectionItem for each code, in order, with no "off" item. A
     * null list gives an empty list.
     */
    public static ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> createSelectionItems(List<String> codes) {

        ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> selectionItems = new ArrayList<>();

        if(codes != null) {

            for(String code : codes) {

                SubtitleAudioPreferenceDialogFragment.SelectionItem item = new SubtitleAudioPreferenceDialogFragment.SelectionItem();
                item.code = code;
                item.displayName = code;

                if(!TextUtils.isEmpty(code)) {

                    Locale locale = LocaleUtils.parseLocale(code);
                    if(locale != null) {

                        item.displayName = locale.getDisplayName();
                    }
                }

                selectionItems.add(item);

            }
        }

        return selectionItems;

    }

    /**
     * Starts from the program title, or an empty string if the title is null. For titleType "01",
     * the season format string is applied to sequenceNumber instead. If formatting throws, the
     * exception is swallowed and the plain title is kept.
     */
    public static String getDisplayTitle(Context context, GenericProgramModel genericModel) {

        String displayedTitle = "";

        if(context == null || genericModel == null) {
            return displayedTitle;
        }

        if(genericModel.title!= null) {
            displayedTitle = genericModel.title;
        }

        if(TextUtils.equals(genericModel.titleType, "01")) {

            try {
                String seasonFormat = context.getString(R.string.Item_Season_DropDown);
                displayedTitle = String.format(Locale.getDefault(), seasonFormat, genericModel.sequenceNumber);
            }
            catch (Exception e) {

            }
        }

        return displayedTitle;
    }

    /**
     * The layout flags let content extend behind the system bars. The hide and immersive-sticky
     * flags keep the bars hidden until the user swipes, and then only briefly.
     */
    public static int getFullScreenFlags() {

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        return uiOptions;
    }

    /**
     * update the system UI visibility and change the SystemUiVisibilityChangeListener for it
     * @param window current window
     */
    public static void hideSystemUi(Window window) {

        final View decorView = window.getDecorView();

        final int uiOptions = getFullScreenFlags();

        decorView.setSystemUiVisibility(uiOptions);

        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {

                        // When the system clears full screen, for example after the user swipes,
                        // the same flags are set again so the player returns to immersive mode.
                        int fullScreenFlag = visibility & View.SYSTEM_UI_FLAG_FULLSCREEN;

                        // Note that system bars will only be "visible" if none of the
                        // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                        if (fullScreenFlag == 0) {
                            decorView.setSystemUiVisibility(uiOptions);
                        }

                        CPLog.v("full screen: " + (fullScreenFlag > 0) );
                        CPLog.v("hide navigation bar: " + ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)> 0));
                    }
                });
    }

    /**
     * Returns null unless the type is "EPISODE". Gives titlePlaying, then a colon and space, then
     * title, for example "S1 E3: Pilot". A null field appears as "null" in the text.
     */
    public static String getEpisodeTitleWithColon(GenericProgramModel genericModel) {

        if(genericModel != null && TextUtils.equals(genericModel.type, "EPISODE") ) {
            return new StringBuilder(20).append(genericModel.titlePlaying).append(": ").append(genericModel.title).toString();
        }

        return null;
    }

    /**
     * Same as getEpisodeTitleWithColon, but joined with a single space.
     */
    public static String getEpisodeTitle(GenericProgramModel genericModel) {

        if(genericModel != null && TextUtils.equals(genericModel.type, "EPISODE") ) {
            return new StringBuilder(20).append(genericModel.titlePlaying).append(" ").append(genericModel.title).toString();
        }

        return null;
    }

    /**
     * Input is in milliseconds. For example, 3725000 becomes 3725 seconds, which is 1 h, 2 m and 5
     * s, giving "01:02:05". Hours wrap at 60, so 61 hours shows as "01".
     */
    public static String formatTime(int restTime) {

        //format time as "00:00:00"
        StringBuilder stringBuilder = new StringBuilder();

        int s = (restTime / 1000) % 60;
        int m = (restTime / 1000 / 60) % 60;
        int h = (restTime / 1000 / 60 / 60) % 60;

        DecimalFormat mFormat = new DecimalFormat("00");
        stringBuilder.append(mFormat.format(h)).append(":").append(mFormat.format(m))
                .append(":").append(mFormat.format(s));
        return stringBuilder.toString();
    }


    /**
     * Does nothing if the activity is finishing. The dialog cannot be cancelled, so it closes only
     * through its single button, which runs the callback. The "PlayingLimit" event is tracked
     * after the dialog is shown.
     */
    public static void showCannotPlayDialog(Activity activity, String itemTitle, DialogInterface.OnClickListener PlayOtherProgramCallback) {

        if(activity.isFinishing()) {
            return;
        }

        String title =  activity.getString(R.string.Player_CannotPlay_Title, itemTitle);
        String confirm = activity.getString(R.string.Player_CannotPlay_Message);

        new ActivityAlertDialogBuilder(activity).setTitle(title).setMessage(confirm).setPositiveButton(R.string.Player_CannotPlay_Button, PlayOtherProgramCallback).setCancelable(false).show();

        new UserTrackEvent().track(activity, "PlayingLimit");
    }
}
