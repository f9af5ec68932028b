/*
 * Player helpers: turn language codes into labelled choices for the subtitle and audio picker,
 * build a program's display title, format a millisecond position as a clock string and show the
 * "cannot play" dialog. The two list builders label items the same way: a parsed locale's display
 * name, or else the raw code. No method keeps state between calls.
 */
package com.zentevia.asiaplay.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityAlertDialogBuilder;
import unnamed.EventBundleBuilder;

public final class PlayerUtils {
    /**
     * A null source gives an empty list. Each item keeps the raw code as its value. Its label
     * becomes the locale's display name in the device language when LocaleUtils can parse the
     * code. Empty, null or unparseable codes keep the code itself as the label.
     */
    public static ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> toSelectionItems(List<String> source) {
        ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> items = new ArrayList<>();
        if (source != null) {
            for (String code : source) {
                SubtitleAudioPreferenceDialogFragment.SelectionItem item = new SubtitleAudioPreferenceDialogFragment.SelectionItem();
                item.value = code;
                item.label = code;
                if (!TextUtils.isEmpty(code)) {
                    Locale locale = LocaleUtils.parseLocale(code);
                    if (locale != null) {
                        item.label = locale.getDisplayName();
                    }
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns an empty string when either argument is null. For title type "01", the season string
     * resource is formatted with the sequence number in place of the title. If that formatting
     * throws, the plain title is returned, or "" when the title is null.
     */
    public static String getDisplayTitle(Context context, GenericProgramModel program) {
        String title = "";
        if (context != null && program != null) {
            String programTitle = program.title;
            if (programTitle != null) {
                title = programTitle;
            }
            if (TextUtils.equals("01", program.titleType)) {
                try {
                    String format = context.getString(R.string.Item_Season_DropDown);
                    return String.format(Locale.getDefault(), format, Integer.valueOf(program.sequenceNumber));
                } catch (Exception e) {
                    return title;
                }
            }
            return title;
        }
        return "";
    }

    /**
     * A null or empty source gives an empty list with no "off" entry. Otherwise an item with value
     * "off" is added after the codes. So resources is read, and must be non-null, only when codes
     * exist.
     */
    public static ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> toSelectionItemsWithOff(Resources resources, List<String> source) {
        ArrayList<SubtitleAudioPreferenceDialogFragment.SelectionItem> items = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            for (String code : source) {
                SubtitleAudioPreferenceDialogFragment.SelectionItem item = new SubtitleAudioPreferenceDialogFragment.SelectionItem();
                item.value = code;
                item.label = code;
                if (!TextUtils.isEmpty(code)) {
                    Locale locale = LocaleUtils.parseLocale(code);
                    if (locale != null) {
                        item.label = locale.getDisplayName();
                    }
                }
                items.add(item);
            }
            SubtitleAudioPreferenceDialogFragment.SelectionItem offItem = new SubtitleAudioPreferenceDialogFragment.SelectionItem();
            offItem.value = "off";
            offItem.label = resources.getString(R.string.Player_Button_Subtitle_OFF);
            items.add(offItem);
        }
        return items;
    }

    /**
     * Truncates to whole seconds and prints three two-digit fields. For example, 3,725,999 ms
     * gives 3725 s: 5 s, then 62 min, which splits into 2 min and 1 h, giving "01:02:05". Hours
     * are reduced modulo 60.
     */
    public static String formatTime(int position) {
        int totalSeconds = position / 1000;
        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minutes = totalMinutes % 60;
        int hours = (totalMinutes / 60) % 60;
        DecimalFormat df = new DecimalFormat("00");
        return df.format(hours) + ":" + df.format(minutes) + ":" + df.format(seconds);
    }

    public static void showCannotPlayDialog(Activity activity, String programTitle, DialogInterface.OnClickListener startPlayViewListener) {
        // A finishing activity can no longer host a dialog window, so nothing is shown and no
        // event is sent.
        if (activity.isFinishing()) {
            return;
        }
        String title = activity.getString(R.string.Player_CannotPlay_Title, new Object[]{programTitle});
        String message = activity.getString(R.string.Player_CannotPlay_Message);
        AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context) activity).setTitle(title);
        // the message is set on the builder
        builder.setMessage(message);
        AlertDialog.Builder positiveBuilder = builder.setPositiveButton(R.string.Player_CannotPlay_Button, startPlayViewListener);
        // dialog cannot be cancelled
        positiveBuilder.setCancelable(false);
        positiveBuilder.show();
        // The "PlayingLimit" event is sent once for each dialog shown, right after show().
        new EventBundleBuilder().sendEvent(activity, "PlayingLimit");
    }
}
