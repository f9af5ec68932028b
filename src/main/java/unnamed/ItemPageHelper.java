/*
 * Static helpers for an item page that turn program models into UI state and outgoing actions. The
 * share path swaps in a program's selected child if one is set, builds a deep link with tracking
 * parameters and hands it to ShareTool through the host's activity. The binding helpers fill a
 * score TextView, and fit editor notes, the pick quote and the description into two TextViews; the
 * fitting runs once after the first layout pass so it can use the measured width. Other helpers
 * launch the item page with a bundle, log a click event, build a view intent and keep a cached
 * device check in the one shared static field.
 */
package unnamed;

import android.content.Context;
import com.zentevia.asiaplay.helper.ActivityGettable;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.CommonUtility;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.ShareTool;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;

/**
 * Every member is static, and the only mutable static state is specialDeviceCache, so calls from
 * different screens share nothing else.
 */
public final class ItemPageHelper {

    /**
     * Carries what the share step needs after the link is built. The anchor view is held through a
     * WeakReference so that keeping these args does not keep the button from being garbage
     * collected.
     */
    public static final class ShareArgs {
        public final GenericProgramModel program;
        public final ActivityGettable host;
        public final WeakReference<View> anchorView;

        public ShareArgs(
                ActivityGettable host,
                GenericProgramModel program, View anchorView) {
            this.anchorView = new WeakReference<>(anchorView);
            this.host = host;
            this.program = program;
        }
    }

    /**
     * Shares the program, or its selected child, as a deep link. Returns early only on a null
     * program or activity; args, args.host and args.anchorView are then dereferenced without
     * checks and must be non-null. The activity parameter is used only for that null check, and
     * the share itself goes through args.host.getActivity2().
     */
    public static void shareProgram(
            FragmentActivity activity, GenericProgramModel program, ShareArgs args) {
        if (program == null || activity == null) {
            return;
        }
        final String shareUrl;
        // When a child is selected, it replaces the program, so both the link id and the shared
        // title come from the child.
        final GenericProgramModel selectedChild = program.selectedChild;
        if (selectedChild != null) {
            program = selectedChild;
        }
        String itemId = program.id;
        // The link targets the item video page keyed by the program id, and DeepLinkUrls turns
        // this together with the domain and region into a full URL.
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
        deepLinkInfo.deepLinkPage = DeepLinkPage.ITEM_VIDEO_PAGE;
        deepLinkInfo.keyValue = itemId;


        String domain = ParameterJsonReader.concat("https://", UrlChecks.domain);
        String region = UrlChecks.getRegion();
        String originUrl = DeepLinkUrls.buildUrl(domain, region, deepLinkInfo);

        // A null URL leaves shareUrl null, and the TextUtils.isEmpty check below then skips
        // sharing entirely.
        if (originUrl != null) {
            Uri uri = Uri.parse(originUrl);
            Uri.Builder builder = uri.buildUpon();
            // appendQueryParameter encodes the values and adds them after any query already
            // present. A URL with no query ends with "?utm_source=ItemPage&utm_medium=sh".
            builder.appendQueryParameter("utm_source", "ItemPage")
                    .appendQueryParameter("utm_medium", "sh");
            uri = builder.build();
            String result = uri.toString();
            shareUrl = result;
        } else {
            shareUrl = null;
        }


        if (!TextUtils.isEmpty(shareUrl)) {

            final String titleUrl = program.title;

            // If the host returns no activity, nothing is shared and the anchor's click lock is
            // not released either.
            final FragmentActivity hostActivity = args.host.getActivity2();
            if (hostActivity != null) {
                View buttonView = args.anchorView.get();
                if (buttonView != null) {
                    // Releases the lock ClickBlocker holds on the share button so it can be tapped
                    // again. This is skipped if the view has already been collected.
                    ClickBlocker.releaseLockClickable(buttonView);
                }
                String shareUrlCopy = shareUrl;
                if (shareUrlCopy == null) {
                    GenericProgramModel programCopy = args.program;
                    shareUrlCopy = DeepLinkUrls.itemVideoUrl(programCopy.id, programCopy.title);
                }

                ShareTool.shareWithThumbnail(hostActivity, titleUrl, shareUrlCopy);
            }
        }
    }

    /**
     * Shows the formatted score with an icon, or hides the view when there is no score. A missing
     * imdb object or score is caught and treated as 0. A score within 1e-8 of zero counts as
     * absent, and the view is set to GONE. A null TextView makes the call a no-op.
     */
    public static void bindImdbScore(
            Resources res, final TextView imdbTextView, GenericProgramModel program,
            View.OnClickListener listener) {
        float score = 0.f;
        String text = "";
        String url = "";
        if (imdbTextView != null) {
            if (program != null) {
                try {
                    score = program.imdb.score.floatValue();
                } catch (Exception e) {
                }
                // Uses a tolerance instead of an exact comparison with 0.0f. Any score whose
                // magnitude is below 1e-8 counts as no score.
                boolean nonZero = !(Math.abs(score - .0f) < 1.0e-8f);
                if (nonZero) {
                    try {
                        // The pattern "0.0" with US symbols always gives one decimal and a dot
                        // separator, whatever the device locale: 8 becomes "8.0" and 7.46 becomes
                        // "7.5". If formatting throws, text is set to null and the view is hidden.
                        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(
                                Locale.US));
                        score = 0;
                        try {
                            score = program.imdb.score.floatValue();
                        } catch (Exception e) {
                        }
                        text = df.format(score);
                    } catch (Exception e) {
                        text = null;
                    }
                } else {
                    text = null;
                }
                try {
                    // The URL is read on its own and only decides whether the listener is
                    // attached. A score with no URL is still shown.
                    url = program.imdb.url;
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(text)) {
                if (res != null) {
                    // The icon is added only when Resources are given. Its bounds come from the
                    // two dimens, and it sits on the start side, so it flips in RTL layouts.
                    Drawable imdb = res.getDrawable(R.drawable.imdb_icon, null);
                    imdb.setBounds(0, 0, res.getDimensionPixelSize(R.dimen.item_page_imdb_icon_width),
                            res.getDimensionPixelSize(R.dimen.item_page_imdb_icon_height));
                    imdbTextView.setCompoundDrawablesRelative(imdb, null, null, null);
                }
                imdbTextView.setText(text);
                imdbTextView.setVisibility(View.VISIBLE);


                // An empty URL clears the click listener, so a listener set by an earlier bind on
                // this view does not stay active.
                if (TextUtils.isEmpty(url)) {
                    imdbTextView.setOnClickListener(null);
                } else {
                    imdbTextView.setOnClickListener(listener);
                }
            } else {
                imdbTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Works in two phases. It first shows the pre-built texts from PickNoteFormatter.editText.
     * Then, on the buttonBar's first global layout, it measures lines at the available width and
     * decides what to collapse within a three- or four-line budget. buttonBar, textView and
     * textView2 must be non-null. textView holds notes and/or the pick quote, and textView2 holds
     * the description.
     */
    public static void bindPickNotes(
            Resources res, final View buttonBar, int matchedWidth, final TextView textView,
            final TextView textView2, List<GenericFamousPickModel.GenericFamousPickNote> notes,
            String picks,
            final String description) {


        Locale defaultLocale = Locale.getDefault();
        final SpannableStringBuilder notesText;
        final SpannableStringBuilder picksText;
        final CharSequence descriptionText;

        int paraHeight = 0;
        String label = "";
        // For Chinese locales both views use a 1.2 line-spacing multiplier. This also affects the
        // line counts measured later.
        boolean isChinese = LocaleUtils.isChineseLocale(defaultLocale);
        if (isChinese) {
            textView.setLineSpacing(0.f, 1.2f);
            textView2.setLineSpacing(0.f, 1.2f);
        }
        // Without Resources the paragraph gap is 0 and the editor label is empty.
        if (res != null) {
            paraHeight = res.getDimensionPixelSize(R.dimen.item_page_pick_note_paragraph_height);
        }
        if (res != null) {
            label = res.getString(R.string.Item_Editors_Note);
        }

        // Keeps the three parts separately so the layout callback can measure each part alone and
        // in combination.
        notesText = PickNoteFormatter.buildNotesText(notes);
        picksText = PickNoteFormatter.formatQuoteWithDescription(picks, label);
        descriptionText = TextHelper.toSpannable(description);

        // The pair's first element is cast to SpannableStringBuilder, so editText must put one
        // there or this throws ClassCastException.
        final ColorPair pair = PickNoteFormatter.editText(paraHeight, picks, description, label, notes);
        final SpannableStringBuilder notesText2 = (SpannableStringBuilder) pair.first;
        final CharSequence picksText2 = (CharSequence) pair.second;
        boolean empty;

        // Initial display before measuring: each view is hidden when its text is empty. The layout
        // callback may later replace these texts and visibilities.
        empty = TextUtils.isEmpty(notesText2);
        if (empty) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(notesText2);
            textView.setVisibility(View.VISIBLE);
        }

        empty = TextUtils.isEmpty(picksText2);
        if (empty) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setText(picksText2);
            textView2.setVisibility(View.VISIBLE);
        }
        textView2.requestLayout();

        final int paragraphHeight = paraHeight;
        // Once measured, fit notes, pick and description into three lines and make the rest expandable.
        buttonBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once, so the fitting runs only on the first layout pass after
                // this bind.
                buttonBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = buttonBar.getMeasuredWidth();

                // Subtracts the horizontal margin from both sides: a width of 1080 with
                // matchedWidth 48 leaves 984. If the result is not positive, nothing changes and
                // the phase-one texts stay.
                int finalWidth = width - matchedWidth * 2;
                if (finalWidth > 0) {
                    boolean notesEmpty = TextUtils.isEmpty(notesText);
                    boolean picksEmpty = TextUtils.isEmpty(picksText);
                    boolean descriptionEmpty = TextUtils.isEmpty(descriptionText);
                    boolean showDescription = !descriptionEmpty;

                    // lines0 counts the notes, lines1 the pick quote, lines2 the notes and quote
                    // combined as shown in textView, and lines3 the description.
                    int lines0 = 0;
                    int lines1 = 0;
                    int lines2 = 0;
                    int lines3 = 0;
                    SpannableStringBuilder span01 = new SpannableStringBuilder();
                    if (!notesEmpty) {
                        textView.setVisibility(View.VISIBLE);
                        lines0 = CommonUtility.countLines(textView, finalWidth, notesText);
                        if (picksEmpty) {
                            span01.append(notesText);
                            lines1 = 0;
                            lines2 = 0;
                        } else {
                            lines1 = CommonUtility.countLines(textView, finalWidth, picksText);
                            // Puts a paragraph gap of paragraphHeight between the notes and the
                            // quote. lines2 is measured on this combined text, so it can differ
                            // from lines0 + lines1.
                            CharSequence space = TextHelper.addParagraphSpacing(notesText, paragraphHeight);
                            span01.append(space);
                            span01.append(picksText);
                        }

                        lines2 = CommonUtility.countLines(textView, finalWidth, span01);
                        textView.setText(span01);
                        textView.requestLayout();
                    } else if (!picksEmpty) {
                        textView.setVisibility(View.VISIBLE);
                        lines1 = CommonUtility.countLines(textView, finalWidth, picksText);
                        textView.setText(picksText);
                        textView.requestLayout();
                    } else {
                        textView.setVisibility(View.GONE);
                    }

                    if (!descriptionEmpty) {
                        textView2.setVisibility(View.VISIBLE);
                        lines3 = CommonUtility.countLines(textView2, finalWidth, descriptionText);
                        textView2.setText(descriptionText);
                        textView2.requestLayout();
                    } else {
                        textView2.setVisibility(View.GONE);
                    }


                    // Sets the collapsed height of the notes view. It is 3 when the notes stand
                    // alone or already take three or more lines; otherwise it is 4, for example
                    // with lines0 = 2 and a quote present.
                    int lines = 0;
                    if (!notesEmpty) {
                        if (picksEmpty && descriptionEmpty || lines0 >= 3) {
                            lines = 3;

                        } else {
                            lines = 4;
                        }
                        // With the combined notes and quote at exactly three lines, the
                        // description has no room left.
                        if (lines2 == 3) {
                            if (descriptionEmpty) {
                                textView.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                            } else {
                                if (lines0 == 1 && lines1 == 1) {
                                    // The description is limited to 3 - lines2 lines, which is 0
                                    // here. Both views share one ExpandableClickListener built on
                                    // textView2.
                                    ExpansiveTextViewHelper collapsiblePair2 = new ExpansiveTextViewHelper(textView2, 3 - lines2);
                                    collapsiblePair2.collapse();
                                    collapsiblePair2.ellipsize(finalWidth, descriptionText);
                                    textView2.setTag(R.id.tag_data, collapsiblePair2);
                                    collapsiblePair2.toggle();
                                    textView.setVisibility(View.VISIBLE);
                                    textView2.setVisibility(View.VISIBLE);
                                    ExpandableClickListener listener = new ExpandableClickListener(textView2, 0);
                                    textView.setOnClickListener(listener);
                                    textView2.setOnClickListener(listener);
                                } else {
                                    // Collapses the combined text to the line budget and hides the
                                    // description. PairToggleClickListener receives both views, so
                                    // a tap on either one goes to it.
                                    ExpansiveTextViewHelper collapsiblePair2 = new ExpansiveTextViewHelper(textView, lines);
                                    collapsiblePair2.collapse();
                                    collapsiblePair2.ellipsize(finalWidth, span01);
                                    collapsiblePair2.toggle();
                                    textView.setTag(R.id.tag_data, collapsiblePair2);
                                    textView.setVisibility(View.VISIBLE);
                                    textView2.setVisibility(View.GONE);
                                    PairToggleClickListener listener = new PairToggleClickListener(textView, textView2);
                                    textView.setOnClickListener(listener);
                                    textView2.setOnClickListener(listener);
                                }
                            }
                        } else if (lines2 > 3) {
                            // A long combined text with no description and lines0 + lines1 within
                            // three lines is shown in full without collapsing.
                            if (lines0 + lines1 <= 3 && descriptionEmpty) {
                                textView.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                            } else {
                                // Otherwise collapses the combined text to the budget and hides
                                // the description. The toggle is told whether a description
                                // exists.
                                ExpansiveTextViewHelper collapsiblePair2 = new ExpansiveTextViewHelper(textView, lines);
                                collapsiblePair2.collapse();
                                collapsiblePair2.ellipsize(finalWidth, span01);
                                collapsiblePair2.toggle();
                                textView.setTag(R.id.tag_data, collapsiblePair2);
                                textView.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.GONE);
                                ExpandToggleClickListener toggle = new ExpandToggleClickListener(textView, showDescription, textView2);
                                textView.setOnClickListener(toggle);
                                textView2.setOnClickListener(toggle);
                            }
                        } else {
                            // The combined text fits under three lines, so the description gets
                            // the rest. With lines2 = 2 and lines3 = 4, the description is
                            // collapsed to 1 line.
                            if ((lines2 + lines3) > 3) {
                                ExpansiveTextViewHelper collapsiblePair2 = new ExpansiveTextViewHelper(textView2, 3 - lines2);
                                collapsiblePair2.collapse();
                                collapsiblePair2.ellipsize(finalWidth, descriptionText);
                                textView2.setTag(R.id.tag_data, collapsiblePair2);
                                collapsiblePair2.toggle();

                                textView.setVisibility(View.VISIBLE);
                                textView2.setVisibility(View.VISIBLE);
                                ExpandSecondClickListener listener = new ExpandSecondClickListener(textView2);
                                textView.setOnClickListener(listener);
                                textView2.setOnClickListener(listener);
                            } else {
                                // Everything fits, so each view is shown only if it measured at
                                // least one line.
                                if (lines2 > 0) {
                                    textView.setVisibility(View.VISIBLE);
                                } else {
                                    textView.setVisibility(View.GONE);
                                }
                                if (lines3 > 0) {
                                    textView2.setVisibility(View.VISIBLE);
                                } else {
                                    textView2.setVisibility(View.GONE);
                                }

                            }
                        }
                        // The notes case is fully handled. The code below runs only when there are
                        // no notes, with the quote in textView.
                        return;
                    }

                    // When the quote and description together fit in three lines, the visibilities
                    // set above stand. For example, with lines1 = 1 and lines3 = 5 the description
                    // is collapsed to 2 lines in the else branch.
                    if (lines1 + lines3 > 3) {
                        if (lines1 >= 3) {
                            // A quote of three or more lines alone fills the budget. It is
                            // collapsed to 3 lines and the description is hidden.
                            ExpansiveTextViewHelper collapsiblePair2 = new ExpansiveTextViewHelper(textView, 3);
                            collapsiblePair2.collapse();
                            collapsiblePair2.ellipsize(finalWidth, picksText);
                            collapsiblePair2.toggle();
                            textView.setTag(R.id.tag_data, collapsiblePair2);
                            textView.setVisibility(View.VISIBLE);
                            textView2.setVisibility(View.GONE);
                            EditorsNoteExpandClickListener toggle = new EditorsNoteExpandClickListener(textView, showDescription, textView2);
                            textView.setOnClickListener(toggle);
                            textView2.setOnClickListener(toggle);
                        } else {
                            ExpansiveTextViewHelper collapsiblePair2 = new ExpansiveTextViewHelper(textView2, 3 - lines1);
                            collapsiblePair2.collapse();
                            collapsiblePair2.ellipsize(finalWidth, descriptionText);
                            // The helper is stored under R.id.tag_data on the collapsed view, as
                            // in the other branches, so that view carries its collapse state.
                            textView2.setTag(R.id.tag_data, collapsiblePair2);
                            collapsiblePair2.toggle();
                            if (lines1 > 0) {
                                textView.setVisibility(View.VISIBLE);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            if (lines3 > 0) {
                                textView2.setVisibility(View.VISIBLE);
                            } else {
                                textView2.setVisibility(View.GONE);
                            }

                            DispatchClickListener toggle = new DispatchClickListener(textView2, 0);
                            textView.setOnClickListener(toggle);
                            textView2.setOnClickListener(toggle);
                        }
                    }
                }
            }
        });
    }


    /**
     * Launches with no loading indicator and no extras.
     */
    public static void launchPage(FragmentActivity context, PageTarget target, String position) {
        launchPageWithArgs(context, target, position, false, null);
    }

    /**
     * Passes a null bundle when there is no position and no extras. Extras are copied in after
     * "position", so an extras entry with the key "position" overrides the position argument.
     */
    public static void launchPageWithArgs(
            FragmentActivity context, PageTarget target0, String position,
            boolean showLoading, Bundle extras) {

        Bundle args = null;
        if (!TextUtils.isEmpty(position)) {
            args = BundleFactory.createBundle("position", position);
        }
        if (null != extras) {
            if (args == null) {
                args = new Bundle();
            }
            args.putAll(extras);
        }
        // The ShareRequestCallback receives the launching activity.
        ItemPageNavigation.launchItemPage(context, target0, args, showLoading, new ShareRequestCallback(context));
    }

    /**
     * buttonView must be non-null. The event is sent only when the view has a Context.
     */
    public static void trackItemMoreClick(View buttonView) {
        Context context = buttonView.getContext();
        if (context != null) {
            new EventBundleBuilder().sendEvent(context, "ItemMoreClick");
        }
    }

    // Cached result of the device check below.
    public static volatile Boolean specialDeviceCache = null;

    /**
     * Compares Build.MANUFACTURER and Build.MODEL, ignoring case, against two fixed manufacturer
     * and model pairs. It is true only when both values of one pair match. The result is computed
     * on the first call and then read from specialDeviceCache. Because the cache is volatile, a
     * concurrent first call at worst repeats the same computation.
     */
    public static boolean isSpecialDevice() {
        if (specialDeviceCache == null) {
            boolean match = false;
            String brand = Build.MANUFACTURER;
            String model;
            if (brand != null) {
                match = brand.equalsIgnoreCase("asus");
                if (match == true) {
                    model = Build.MODEL;
                    match = model != null && model.equalsIgnoreCase("P00A");
                }
            }
            // The second pair is checked only when the first did not match, and the final value is
            // stored again below.
            specialDeviceCache = match;
            if (match == false) {
                if (brand != null) {
                    match = brand.equalsIgnoreCase("Sony");
                    if (match == true) {
                        model = Build.MODEL;
                        match = model != null && model.equalsIgnoreCase("SGP771");
                    }
                }
            }
            specialDeviceCache = match;
        }
        Boolean specialDevice = specialDeviceCache;
        // Falls back to FALSE if the cache is still null, so the returned Boolean is never unboxed
        // from null.
        if (specialDevice == null) {
            specialDeviceCache = Boolean.FALSE;
        }
        return specialDeviceCache;
    }

    /**
     * With no URL, returns an explicit intent to MainActivity whose data is the web base URL with
     * "/home" appended. Otherwise it returns a browsable implicit intent for the given URL. The
     * VIEW action is set in both cases.
     */
    public static Intent buildLaunchIntent(Context context, String url) {
        Intent intent;
        String uriString;
        if (TextUtils.isEmpty(url)) {
            intent = new Intent(context, MainActivity.class);
            uriString = UrlChecks.getWebBaseUrl() + "/home";
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            uriString = url;
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriString));
        return intent;
    }

    /**
     * Exposes a program to SeasonPicker. getTitle returns an empty string when the program or its
     * title is null, while getProgram returns the field as it is, possibly null.
     */
    public static final class ProgramItemData implements SeasonPicker.ProgramDataItem {
        public GenericProgramModel program;

        @Override
        public final String getTitle() {
            String result = program != null && program.title != null ? program.title : "";
            return result;
        }

        @Override
        public final Object getProgram() {
            return program;
        }
    }

    /**
     * A mutable holder whose program field can be replaced after construction.
     */
    public static final class ProgramHolder {
        public GenericProgramModel program;
    }
}
