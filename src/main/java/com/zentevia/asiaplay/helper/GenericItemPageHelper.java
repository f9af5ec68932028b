/*
 * Static helpers for an item (program) page. They open the item page through ItemPageNavigation,
 * build a season drop-down over a list of program models, lay out collapsible editor's-pick, note
 * and synopsis texts, bind an IMDb rating view, share program links, build view intents and find a
 * trailer material. bindEditorsNotes fills two TextViews at once, then registers a one-shot layout
 * listener that calls bindCombinedExpandableTexts with the measured width and a three-line limit.
 * The expandable helpers are stored in each TextView's R.id.tag_data tag, and click listeners read
 * them back from there; resetClickableView clears that tag. isSpecialDevice keeps its result in a
 * static volatile cache.
 */
package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.adapter.DataItemClickListener;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.commonlib.CommonUtility;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;
import com.zentevia.asiaplay.commonlib.util.LocaleUtils;
import com.zentevia.asiaplay.controller.SeasonPickerControl;
import com.zentevia.asiaplay.deeplink.DeepLinkUtils;
import com.zentevia.asiaplay.event.AutoAddActionType;
import com.zentevia.asiaplay.navigation.ItemPageNavigation;
import com.zentevia.asiaplay.navigation.LaunchItemResult;
import com.zentevia.asiaplay.navigation.ProgramLaunchable;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.ShareTool;
import com.zentevia.asiaplay.utils.AlertDialogUtils;
import com.zentevia.asiaplay.utils.ShareLinkUtils;
import com.zentevia.asiaplay.utils.StyleTextUtils;
import com.zentevia.asiaplay.view.CPListPopupWindow;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;


/**
 * Stateless apart from deviceFlagCache; every member is static, so callers pass in all views,
 * models and resources.
 */
public class GenericItemPageHelper {

    /**
     * Cache for isSpecialDevice: null means not yet computed, otherwise the stored answer. It is
     * volatile so a value written on one thread is seen on others; the value depends only on Build
     * fields, so recomputing it gives the same result.
     */
    public static volatile Boolean deviceFlagCache = null;

    /**
     * Plain holder pairing an episode model with two flags; it has no behaviour of its own.
     */
    public static class WatchTargetEpisodeInfo {
        public boolean targeted;
        public GenericProgramModel episodeModel;
        public boolean watched;
    }

    /**
     * Callback for share-link creation; LocalShareLinkCreateListener accepts a null shareLink and
     * falls back to a page URL built from the model.
     */
    public interface ShareLinkCreateListener {
        void onShareLinkCreated(String shareLink, String imageUrl);
    }

    /**
     * Share callback that releases the click lock on the tapped view and opens the share sheet.
     * The view is held through a WeakReference so a pending callback does not keep the view alive.
     */
    public static class LocalShareLinkCreateListener implements ShareLinkCreateListener {
        public WeakReference<View> viewRef;
        public ActivityGettable activityProvider;
        public GenericProgramModel model;

        public LocalShareLinkCreateListener(ActivityGettable activityProvider, GenericProgramModel model, View view) {
            this.viewRef = new WeakReference<>(view);
            this.activityProvider = activityProvider;
            this.model = model;
        }

        @Override
        public void onShareLinkCreated(String shareLink, String imageUrl) {
            // With no activity the method returns at once, so neither the click-lock release nor
            // the share happens.
            FragmentActivity localActivity = activityProvider.getActivity2();
            if (localActivity == null)
                return;
            // Release click lock for event
            View view = viewRef.get();
            // The view may already have been collected, in which case there is no lock to release.
            if (view != null)
                ClickBlocker.releaseLockClickable(view);

            // Link
            if (shareLink == null)
                shareLink = DeepLinkUtils.getVideoPageUrl(model.id, model.title);

            // Do share
            ShareTool.shareWithThumbnail(localActivity, imageUrl, shareLink);
        }
    }

    /**
     * Adapts a program model to SeasonPickerControl: the title comes from getProgramTitle, so it
     * is never null, and the payload is the model itself.
     */
    public static class SeasonDropSelectionItem implements SeasonPickerControl.PickableItem {
        public GenericProgramModel model;

        public SeasonDropSelectionItem(GenericProgramModel model) {
            this.model = model;
        }

        @Override
        public CharSequence getTitle() {
            return getProgramTitle(model);
        }

        @Override
        public Object getPayload() {
            return model;
        }
    }

    /**
     * Launches by id with no back link saved. An empty id is still passed on;
     * launchItemPageByIdIfPresent is the variant that checks for it.
     */
    public static void launchItemPageById(final FragmentActivity activity, String id, String position) {
        launchItemPageInternal(activity, ProgramLaunchable.Companion.create(id, null, null), position, false);
    }

    /**
     * Same as launchItemPageWithPosition except that saveBackLink is false.
     */
    public static void launchItemPageWithoutPosition(final FragmentActivity activity, final ProgramLaunchable launchable,
                                                     String requesterPageName) {
        launchItemPageInternal(activity, launchable, requesterPageName, false);
    }

    /**
     * Same as launchItemPageWithoutPosition except that saveBackLink is true.
     */
    public static void launchItemPageWithPosition(final FragmentActivity activity, final ProgramLaunchable launchable,
                                                  String requesterPageName) {
        launchItemPageInternal(activity, launchable, requesterPageName, true);
    }

    /**
     * A null or empty id makes this a no-op. Otherwise it launches with saveBackLink true, unlike
     * launchItemPageById.
     */
    public static void launchItemPageByIdIfPresent(final FragmentActivity activity, String id, String position) {
        if (!TextUtils.isEmpty(id))
            launchItemPageInternal(activity, ProgramLaunchable.Companion.create(id, null, null), position, true);
    }

    /**
     * The requester page name travels in a Bundle under "position" only when it is non-empty;
     * otherwise the extras are null. The callback ignores the result object and shows a generic
     * error dialog whenever cancelled is false. It returns Unit.INSTANCE because
     * ItemPageNavigation takes a Kotlin function type.
     */
    public static void launchItemPageInternal(final FragmentActivity activity, final ProgramLaunchable launchable,
                                              String requesterPageName, final boolean saveBackLink) {
        Bundle extraBundle = null;
        if (!TextUtils.isEmpty(requesterPageName)) {
            extraBundle = new Bundle();
            extraBundle.putString("position", requesterPageName);
        }

        // Launch ItemPage
        ItemPageNavigation.launchItemPage(activity, launchable, extraBundle, saveBackLink, (LaunchItemResult result, Boolean cancelled) -> {
            if (!cancelled)
                AlertDialogUtils.showErrorDialog(activity, null);

            return Unit.INSTANCE;
        });
    }

    /**
     * Chooses the id to open. A video uses its videoId. For anything else, the series found by
     * getSeriesOf supplies seriesId, falling back to the program's own non-empty seriesId. A null
     * program, or no series id at all, leaves the id as "", which is still passed to
     * launchItemPageById.
     */
    public static void launchProgramPage(final FragmentActivity activity, Program program, String requesterPageName) {
        String id = "";
        if (program != null) {
            if (ProgramModelUtils.isVideo(program)) {
                id = program.videoId;
            } else {
                Program series = ProgramModelUtils.getSeriesOf(program);
                if (series != null)
                    id = series.seriesId;
                else if (!TextUtils.isEmpty(program.seriesId))
                    id = program.seriesId;
            }
        }

        launchItemPageById(activity, id, requesterPageName);
    }

    /**
     * Builds but does not show the popup; the caller shows it. The adapter keeps a reference to
     * programList, so later changes to that list appear in the rows. Row clicks are mapped back to
     * list entries by index.
     */
    public static CPListPopupWindow createSeasonDropDown(Context context,
                                                         View anchorView,
                                                         int dropDownWidth,
                                                         final List<GenericProgramModel> programList,
                                                         CPListPopupWindow.OnShowListener onPopupWindowShowListener,
                                                         PopupWindow.OnDismissListener onDismissListener,
                                                         final DataItemClickListener<GenericProgramModel> onItemClickListener) {
        Resources res = context.getResources();
        CPListPopupWindow popupWindow = new CPListPopupWindow(context);

        popupWindow.setAnchorView(anchorView);
        popupWindow.setDropDownGravity(Gravity.TOP | Gravity.START);
        popupWindow.setContentWidth(dropDownWidth);
        popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(res,
                R.drawable.shape_rectangle_item_page_season_pick_background, null));
        // Replaces any touch listener already on the anchor, so a drag from the anchor can open
        // the list.
        anchorView.setOnTouchListener(popupWindow.createDragToOpenListener(anchorView));
        popupWindow.setModal(true);
        // A negative vertical offset moves the popup up by the dimension, pulling it over the
        // anchor instead of below it.
        popupWindow.setVerticalOffset(res.getDimensionPixelSize(R.dimen.popup_widnow_from_anchor) * -1);
        popupWindow.setHorizontalOffset(0);

        popupWindow.setOnDismissListener(onDismissListener);
        popupWindow.setOnShowListener(onPopupWindowShowListener);

        popupWindow.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return programList.size();
            }

            @Override
            public Object getItem(int i) {
                return programList.get(i);
            }

            @Override
            public long getItemId(int i) {
                // Every row reports id 0; rows are identified by index only.
                return 0;
            }

            @Override
            public View getView(int index, View view, ViewGroup viewGroup) {
                // A recycled row view is reused and only its text is replaced.
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.layout_season_drop_list_item, viewGroup, false);
                }

                TextView titleView = view.findViewById(R.id.season_drop_item_text);
                GenericProgramModel program = programList.get(index);
                titleView.setText(getProgramTitle(program));
                return view;
            }
        });

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // A null listener means clicks on rows are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, programList.get(index), index);
            }
        });

        return popupWindow;
    }

    /**
     * Carries the program id under "extra_program_id".
     */
    public static Bundle createProgramExtras(String programId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_program_id", programId);
        return bundle;
    }

    /**
     * Same key as createProgramExtras, plus the auto-add action stored as a Serializable under
     * "extra_add_action".
     */
    public static Bundle createProgramExtrasWithAddAction(String programId, AutoAddActionType addActionType) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_program_id", programId);
        bundle.putSerializable("extra_add_action", addActionType);
        return bundle;
    }

    /**
     * Clears the stored expand helper and the click listener, so a reused view no longer toggles a
     * helper left by an earlier bind.
     */
    public static void resetClickableView(View view) {
        if (view != null) {
            view.setTag(R.id.tag_data, null);
            view.setOnClickListener(null);
        }
    }

    /**
     * Shows each non-empty text and counts its lines at containerWidth. Helpers and a shared
     * toggle listener are added only when the total exceeds maxLine. Example: maxLine 3, first
     * text 2 lines, second 2 lines gives 4 > 3, so both collapse to 1 line. With only the first
     * text at 5 lines, it collapses to 3. When the total fits, tags and listeners are left as they
     * were. A width of 0 or less changes nothing.
     */
    public static void bindExpandableTexts(final TextView firstText,
                                           final TextView secondText,
                                           CharSequence firstContent,
                                           CharSequence secondContent, int ellipsizeTextColor, final int containerWidth,
                                           int maxLine) {
        if (containerWidth <= 0)
            return;

        // Passed as the style argument together with ellipsizeTextColor for the second text only.
        final int ELLIPSIZE_STYLE_STYLE = 1;

        boolean firstEmpty = TextUtils.isEmpty(firstContent);
        boolean secondEmpty = TextUtils.isEmpty(secondContent);

        int firstLine = 0, secondLine = 0;
        if (!firstEmpty) {
            firstText.setVisibility(View.VISIBLE);
            firstLine = CommonUtility.countLines(firstText, containerWidth,
                    firstContent);
            firstText.setText(firstContent);
            firstText.requestLayout();
        } else {
            firstText.setVisibility(View.GONE);
        }

        if (!secondEmpty) {
            secondText.setVisibility(View.VISIBLE);
            secondLine = CommonUtility.countLines(secondText, containerWidth,
                    secondContent);
            secondText.setText(secondContent);
            secondText.requestLayout();
        } else {
            secondText.setVisibility(View.GONE);
        }

        int totalLine = firstLine + secondLine;
        if (totalLine > maxLine) {
            // When both texts are present, each one collapses to a single line
            int collapseLine = !firstEmpty && !secondEmpty ? 1 : maxLine;

            if (!firstEmpty) {
                ExpansiveTextViewHelper firstTextHelper = new ExpansiveTextViewHelper(firstText, collapseLine);
                // Only the first text collapses by its line limit; the second gets the ellipsize
                // colour with style 1 instead.
                firstTextHelper.setUseMaxLines(true);
                // Steps run in this order: collapse, ellipsize at the container width, toggle,
                // then store the helper in the tag where the click listener looks it up.
                firstTextHelper.collapse();
                firstTextHelper.ellipsize(containerWidth, firstContent);
                firstTextHelper.toggle();
                firstText.setTag(R.id.tag_data, firstTextHelper);
            } else {
                // This branch runs only when the first text is empty: it stays hidden and its tag
                // is cleared, so the listener skips it.
                firstText.setVisibility(View.GONE);
                firstText.setTag(R.id.tag_data, null);
            }

            if (!secondEmpty) {
                ExpansiveTextViewHelper secondTextHelper = new ExpansiveTextViewHelper(secondText, collapseLine);
                secondTextHelper.setEllipsizeTextColorAndStyle(ellipsizeTextColor,
                        ELLIPSIZE_STYLE_STYLE);
                secondTextHelper.collapse();
                secondTextHelper.ellipsize(containerWidth, secondContent);
                secondTextHelper.toggle();
                secondText.setTag(R.id.tag_data, secondTextHelper);
            } else {
                secondText.setVisibility(View.GONE);
                secondText.setTag(R.id.tag_data, null);
            }

            // A single listener toggles both helpers, so tapping either text expands or collapses
            // the pair together.
            View.OnClickListener toggleOpenCloseListener = view -> {
                ExpansiveTextViewHelper firstHelper = (ExpansiveTextViewHelper) firstText.getTag(R.id.tag_data);
                if (firstHelper != null)
                    firstHelper.toggleExpansion();

                ExpansiveTextViewHelper secondHelper = (ExpansiveTextViewHelper) secondText.getTag(R.id.tag_data);
                if (secondHelper != null)
                    secondHelper.toggleExpansion();
            };

            firstText.setOnClickListener(toggleOpenCloseListener);
            secondText.setOnClickListener(toggleOpenCloseListener);
        }
    }

    /**
     * The first view shows the pick text and the note text combined, or the note alone; the second
     * view shows the synopsis. Line counts at containerWidth then choose which view collapses and
     * to how many lines, and the shared click listener tracks expansion. When the pick is empty
     * and the note plus synopsis fit within maxLine, only the visibility set above applies. A
     * width of 0 or less changes nothing.
     */
    public static void bindCombinedExpandableTexts(final TextView firstText,
                                                   final TextView secondText,
                                                   CharSequence pickContent,
                                                   CharSequence noteContent,
                                                   CharSequence synopsisContent,
                                                   final int containerWidth, int maxLine,
                                                   int oneParagraphHeight) {
        if (containerWidth <= 0)
            return;

        boolean pickEmpty = TextUtils.isEmpty(pickContent);
        boolean noteEmpty = TextUtils.isEmpty(noteContent);
        boolean synopsisEmpty = TextUtils.isEmpty(synopsisContent);
        // The click listeners test this flag to decide whether to show or hide the synopsis view.
        boolean synopsisPresent = !synopsisEmpty;

        // pickNoteLine stays 0 whenever the pick text is empty; noteLine is counted only for a
        // non-empty note.
        int pickNoteLine = 0, pickLine = 0, noteLine = 0, synopsisLine = 0;
        final SpannableStringBuilder pickNoteBuilder = new SpannableStringBuilder();

        if (!pickEmpty) {
            firstText.setVisibility(View.VISIBLE);
            pickLine = CommonUtility.countLines(firstText, containerWidth,
                    pickContent);
            if (noteEmpty) {
                pickNoteBuilder.append(pickContent);
            } else {
                noteLine = CommonUtility.countLines(firstText, containerWidth, noteContent);
                pickNoteBuilder.append(applyTextStyle(pickContent, oneParagraphHeight));
                pickNoteBuilder.append(noteContent);
            }
            pickNoteLine = CommonUtility.countLines(firstText, containerWidth, pickNoteBuilder);

            firstText.setText(pickNoteBuilder);
            firstText.requestLayout();
        } else if (!noteEmpty) {
            firstText.setVisibility(View.VISIBLE);
            noteLine = CommonUtility.countLines(firstText, containerWidth, noteContent);
            firstText.setText(noteContent);
            firstText.requestLayout();

        } else {
            firstText.setVisibility(View.GONE);
        }

        if (!synopsisEmpty) {
            secondText.setVisibility(View.VISIBLE);
            synopsisLine = CommonUtility.countLines(secondText,
                    containerWidth, synopsisContent);

            secondText.setText(synopsisContent);
            secondText.requestLayout();
        } else {
            secondText.setVisibility(View.GONE);
        }

        if (!pickEmpty) {
            // The limit is maxLine when the pick is the only content or already fills maxLine,
            // otherwise maxLine + 1. Example: maxLine 3, pickLine 1 with a note present gives 4.
            final int collapseLine = ((noteEmpty && synopsisEmpty) || pickLine >= maxLine) ? maxLine : maxLine + 1;

            // The combined text fills exactly maxLine lines.
            if (pickNoteLine == maxLine) {
                if (!synopsisEmpty) {
                    // The synopsis helper gets maxLine - pickNoteLine lines, which is 0 here (for
                    // example 3 - 3). After each toggle, the listener sets the synopsis visibility
                    // from the expanded state.
                    if ((pickLine == 1) && (noteLine == 1)) {
                        ExpansiveTextViewHelper secondHelper =
                                new ExpansiveTextViewHelper(secondText, maxLine - pickNoteLine);
                        secondHelper.collapse();
                        secondHelper.ellipsize(containerWidth, synopsisContent);
                        secondText.setTag(R.id.tag_data, secondHelper);
                        secondHelper.toggle();

                        firstText.setVisibility(View.VISIBLE);
                        secondText.setVisibility(View.VISIBLE);
                        View.OnClickListener toggleOpenCloseListener = localView -> {
                            ExpansiveTextViewHelper localSecondText = (ExpansiveTextViewHelper) secondText.getTag(R.id.tag_data);

                            if (localSecondText != null) {
                                localSecondText.toggleExpansion();
                                secondText.setVisibility(localSecondText.getExpanded() ? View.VISIBLE : View.GONE);

                                if (localSecondText.getExpanded()) {
                                    trackMoreClick(localView);
                                }
                            }
                        };
                        firstText.setOnClickListener(toggleOpenCloseListener);
                        secondText.setOnClickListener(toggleOpenCloseListener);
                    } else {
                        // The combined pick and note text collapses to collapseLine. The synopsis
                        // stays hidden until a tap expands it, and is hidden again on collapse.
                        ExpansiveTextViewHelper pickNoteHelper =
                                new ExpansiveTextViewHelper(firstText, collapseLine);
                        pickNoteHelper.collapse();
                        pickNoteHelper.ellipsize(containerWidth, pickNoteBuilder);
                        pickNoteHelper.toggle();
                        firstText.setTag(R.id.tag_data, pickNoteHelper);

                        firstText.setVisibility(View.VISIBLE);
                        secondText.setVisibility(View.GONE);
                        View.OnClickListener toggleOpenCloseListener = localView -> {
                            ExpansiveTextViewHelper localFirstText = (ExpansiveTextViewHelper) firstText.getTag(R.id.tag_data);

                            if (localFirstText != null) {
                                localFirstText.toggleExpansion();
                                secondText.setVisibility(localFirstText.getExpanded() ? View.VISIBLE : View.GONE);

                                if (localFirstText.getExpanded()) {
                                    trackMoreClick(localView);
                                }
                            }
                        };

                        firstText.setOnClickListener(toggleOpenCloseListener);
                        secondText.setOnClickListener(toggleOpenCloseListener);
                    }
                } else {
                    // No synopsis and an exact fit: both views are set without a helper or
                    // listener.
                    firstText.setVisibility(View.VISIBLE);
                    secondText.setVisibility(View.GONE);
                }
            } else if (pickNoteLine > maxLine) {
                // It collapses when the separate counts also exceed maxLine or a synopsis exists.
                // Example with maxLine 3: pickLine 1, noteLine 2, combined 4 and no synopsis gives
                // 1 + 2 = 3, not over 3, so the else branch shows it in full.
                if (((pickLine + noteLine) > maxLine) || !synopsisEmpty) {
                    ExpansiveTextViewHelper pickNoteHelper =
                            new ExpansiveTextViewHelper(firstText, collapseLine);
                    pickNoteHelper.collapse();
                    pickNoteHelper.ellipsize(containerWidth, pickNoteBuilder);
                    pickNoteHelper.toggle();
                    firstText.setTag(R.id.tag_data, pickNoteHelper);

                    firstText.setVisibility(View.VISIBLE);
                    secondText.setVisibility(View.GONE);
                    View.OnClickListener toggleOpenCloseListener = localView -> {
                        ExpansiveTextViewHelper localFirstText = (ExpansiveTextViewHelper) firstText.getTag(R.id.tag_data);

                        if (localFirstText != null) {
                            localFirstText.toggleExpansion();

                            // Show or hide the synopsis text only when it has content
                            if (synopsisPresent) {
                                secondText.setVisibility(localFirstText.getExpanded() ? View.VISIBLE : View.GONE);
                            }

                            if (localFirstText.getExpanded()) {
                                trackMoreClick(localView);
                            }
                        }
                    };

                    firstText.setOnClickListener(toggleOpenCloseListener);
                    secondText.setOnClickListener(toggleOpenCloseListener);
                } else {
                    firstText.setVisibility(View.VISIBLE);
                    secondText.setVisibility(View.GONE);
                }
            } else if ((pickNoteLine + synopsisLine) > maxLine) {
                ExpansiveTextViewHelper secondHelper =
                        new ExpansiveTextViewHelper(secondText, maxLine - pickNoteLine);
                secondHelper.collapse();
                secondHelper.ellipsize(containerWidth, synopsisContent);
                secondText.setTag(R.id.tag_data, secondHelper);
                secondHelper.toggle();

                firstText.setVisibility(View.VISIBLE);
                secondText.setVisibility(View.VISIBLE);
                View.OnClickListener toggleOpenCloseListener = localView -> {
                    ExpansiveTextViewHelper localSecondText = (ExpansiveTextViewHelper) secondText.getTag(R.id.tag_data);

                    if (localSecondText != null) {
                        localSecondText.toggleExpansion();

                        if (localSecondText.getExpanded()) {
                            trackMoreClick(localView);
                        }
                    }
                };
                firstText.setOnClickListener(toggleOpenCloseListener);
                secondText.setOnClickListener(toggleOpenCloseListener);
            } else {
                // Everything fits: views with counted lines are shown and no helper or listener is
                // set.
                if (pickNoteLine > 0) {
                    firstText.setVisibility(View.VISIBLE);
                } else {
                    firstText.setVisibility(View.GONE);
                }

                if (synopsisLine > 0) {
                    secondText.setVisibility(View.VISIBLE);
                } else {
                    secondText.setVisibility(View.GONE);
                }
            }
        } else if ((noteLine + synopsisLine) > maxLine) {
            // The note alone reaches maxLine, so it collapses to maxLine and the synopsis is
            // hidden until expanded.
            if (noteLine >= maxLine) {
                ExpansiveTextViewHelper firstHelper = new ExpansiveTextViewHelper(firstText, maxLine);
                firstHelper.collapse();
                firstHelper.ellipsize(containerWidth, noteContent);
                firstHelper.toggle();
                firstText.setTag(R.id.tag_data, firstHelper);
                firstText.setVisibility(View.VISIBLE);
                secondText.setVisibility(View.GONE);

                View.OnClickListener toggleOpenCloseListener = view -> {
                    ExpansiveTextViewHelper localFirstText = (ExpansiveTextViewHelper) firstText.getTag(R.id.tag_data);

                    if (localFirstText != null) {
                        localFirstText.toggleExpansion();
                        // Show or hide the synopsis text only when it has content
                        if (synopsisPresent) {
                            secondText.setVisibility(localFirstText.getExpanded() ? View.VISIBLE : View.GONE);
                        }

                        if (localFirstText.getExpanded())
                            trackMoreClick(view);
                    }
                };

                firstText.setOnClickListener(toggleOpenCloseListener);
                secondText.setOnClickListener(toggleOpenCloseListener);
            } else {
                // This limit uses the literal 3 rather than maxLine, so it matches only when
                // callers pass 3, as bindEditorsNotes does. Example: noteLine 1 leaves the
                // synopsis 2 lines.
                ExpansiveTextViewHelper secondHelper = new ExpansiveTextViewHelper(secondText, 3 - noteLine);
                secondHelper.collapse();
                secondHelper.ellipsize(containerWidth, synopsisContent);
                secondText.setTag(R.id.tag_data, secondHelper);
                secondHelper.toggle();

                if (noteLine > 0) {
                    firstText.setVisibility(View.VISIBLE);
                } else {
                    firstText.setVisibility(View.GONE);
                }

                if (synopsisLine > 0) {
                    secondText.setVisibility(View.VISIBLE);
                } else {
                    secondText.setVisibility(View.GONE);
                }

                View.OnClickListener toggleOpenCloseListener = view -> {
                    ExpansiveTextViewHelper localSecondText = (ExpansiveTextViewHelper) secondText.getTag(R.id.tag_data);

                    if (localSecondText != null) {
                        localSecondText.toggleExpansion();
                        if (localSecondText.getExpanded())
                            trackMoreClick(view);
                    }
                };
                firstText.setOnClickListener(toggleOpenCloseListener);
                secondText.setOnClickListener(toggleOpenCloseListener);
            }
        }
    }

    /**
     * Records an "ItemMoreClick" event through the view's context; the listeners above call it
     * only when a toggle leaves the text expanded.
     */
    public static void trackMoreClick(View view) {
        Context returnContext = view.getContext();
        if (returnContext != null) {
            UserTrackEvent event = new UserTrackEvent();
            event.track(returnContext, "ItemMoreClick");
        }
    }

    /**
     * Appends a newline sized by the given value to the text; here it separates the pick text from
     * the note.
     */
    public static CharSequence applyTextStyle(CharSequence textContent, int lineSpacing) {
        return StyleTextUtils.appendSizedNewline(textContent, lineSpacing, true);
    }

    /**
     * Never returns null: a null model or title gives "".
     */
    public static String getProgramTitle(GenericProgramModel model) {
        if (model != null && model.title != null)
            return model.title;
        else
            return "";
    }

    /**
     * Never returns null: a null model or short title gives "".
     */
    public static String getProgramShortTitle(GenericProgramModel model) {
        if (model != null && model.titleShort != null)
            return model.titleShort;
        else
            return "";
    }

    /**
     * Passes the main program link to ShareLinkUtils; the listener receives the link once it is
     * created.
     */
    public static void shareProgramLink(Context context, GenericProgramModel model, String titleText,
                                        LocalShareLinkCreateListener localShareLinkCreateListener) {
        ShareLinkUtils.shareMainProgramLink(context, model, titleText, localShareLinkCreateListener);
    }

    /**
     * Same as shareProgramLink but uses ShareLinkUtils' alternate link builder.
     */
    public static void shareProgramLinkWithThumbnail(Context context, GenericProgramModel model, String titleText,
                                                     LocalShareLinkCreateListener localShareLinkCreateListener) {
        ShareLinkUtils.shareMainProgramAltLink(context, model, titleText, localShareLinkCreateListener);
    }

    /**
     * An empty or null url gives an explicit intent to MainActivity carrying the home URL. Any
     * other url gives an implicit browsable VIEW intent. setAction below then makes both intents
     * ACTION_VIEW.
     */
    public static Intent buildViewIntent(Context context, String url) {
        Intent webViewIntent;
        if (TextUtils.isEmpty(url)) {
            webViewIntent = new Intent(context, MainActivity.class);
            url = ZenteViaWebPage.getHomeUrl();
        } else {
            webViewIntent = new Intent(Intent.ACTION_VIEW);
            webViewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        webViewIntent.setAction(Intent.ACTION_VIEW);
        webViewIntent.setData(Uri.parse(url));
        return webViewIntent;
    }

    /**
     * Returns the first material whose videoUrl equals the program's trailerVideoUrl. It returns
     * null for a null program, no trailer, no material list or no match. hasTrailer ensures
     * trailerVideoUrl is non-empty before equals is called on it.
     */
    public static GenericMaterialModel findTrailerMaterial(GenericProgramModel programModel) {
        GenericMaterialModel trailerMaterial = null;

        if (programModel != null) {
            boolean hasTrailer = hasTrailer(programModel);
            List<GenericMaterialModel> materialList = GenericModelUtils.getMaterials(programModel);
            if (hasTrailer && materialList != null) {
                for (GenericMaterialModel localMaterialModel : materialList) {
                    if (localMaterialModel != null &&
                            programModel.trailerVideoUrl.equals(localMaterialModel.videoUrl)) {
                        trailerMaterial = localMaterialModel;
                        break;
                    }
                }
            }
        }

        return trailerMaterial;
    }

    /**
     * A trailer counts as present only when the URL is non-null and non-empty.
     */
    public static boolean hasTrailer(GenericProgramModel model) {
        return model != null && !TextUtils.isEmpty(model.trailerVideoUrl);
    }

    /**
     * A null view does nothing. A null model or empty rating hides the view and leaves its text
     * and listener as they were. The icon is set only when res is non-null, sized from the two
     * dimensions and placed at the start. The click listener is attached only when a link exists
     * and cleared otherwise, so a reused view does not open an earlier link.
     */
    public static void bindImdbRating(Resources res, TextView imdbView, GenericProgramModel model,
                                      View.OnClickListener imdbClickListener) {
        if (imdbView == null)
            return;

        String imdbRating = "";
        String imdbLink = "";

        if (model != null) {
            imdbRating = GenericModelUtils.getImdbRating(model);
            imdbLink = GenericModelUtils.getImdbUrl(model);
        }

        if (TextUtils.isEmpty(imdbRating)) {
            imdbView.setVisibility(View.GONE);
        } else {
            if (res != null) {
                Drawable imdbIcon = ResourcesCompat.getDrawable(res, R.drawable.imdb_icon, null);
                imdbIcon.setBounds(0, 0,
                        res.getDimensionPixelSize(R.dimen.item_page_imdb_icon_width),
                        res.getDimensionPixelSize(R.dimen.item_page_imdb_icon_height));
                imdbView.setCompoundDrawablesRelative(imdbIcon, null, null, null);
            }

            imdbView.setText(imdbRating);
            imdbView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(imdbLink))
                imdbView.setOnClickListener(imdbClickListener);
            else
                imdbView.setOnClickListener(null);
        }
    }

    /**
     * First shows the combined pick-note text and synopsis from the Kotlin builders. After the
     * first layout, it re-binds the separate pieces through bindCombinedExpandableTexts so lines
     * can be counted at the real width. A null res gives a paragraph height of 0 and an empty note
     * header.
     */
    public static void bindEditorsNotes(Resources res,
                                        final View container,
                                        final int horizontalPadding,
                                        TextView firstTextView,
                                        TextView secondTextView,
                                        List<GenericFamousPickModel.GenericFamousPickNote> famousPickNotes,
                                        String pickNote,
                                        String synopsis) {
        final TextView firstText = firstTextView;
        TextView secondText = secondTextView;

        // Chinese text uses 1.2x line spacing
        if (LocaleUtils.isChineseLanguage(Locale.getDefault().getLanguage())) {
            // Only the spacing multiplier changes; the extra spacing stays 0.
            firstText.setLineSpacing(0, 1.2f);
            secondText.setLineSpacing(0, 1.2f);
        }

        final int paragraphHeight = res != null ? res.getDimensionPixelSize(
                R.dimen.item_page_pick_note_paragraph_height) : 0;
        final String pickNoteHeaderText = res != null ? res.getString(R.string.Item_Editors_Note) : "";

        // These three hold text, not line counts; they are the separate inputs to
        // bindCombinedExpandableTexts.
        final SpannableStringBuilder pickLine = GenericItemPageHelperExtKt.buildFamousPickComments(famousPickNotes);
        final SpannableStringBuilder noteLine = GenericItemPageHelperExtKt.buildPickNoteText(pickNote, pickNoteHeaderText);
        final CharSequence synopsisLine = StyleTextUtils.toStyledText(synopsis);
        Pair<SpannableStringBuilder, CharSequence> notePairs = GenericItemPageHelperExtKt.buildPickNoteAndSynopsis(famousPickNotes, pickNote, synopsis, pickNoteHeaderText, paragraphHeight);
        SpannableStringBuilder pickNoteLine = notePairs.getFirst();
        CharSequence totalSynopsisLine = notePairs.getSecond();

        // [Begin] We calcuate which TextViews should be shown
        if (TextUtils.isEmpty(pickNoteLine)) {
            firstText.setVisibility(View.GONE);
        } else {
            firstText.setText(pickNoteLine);
            firstText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(totalSynopsisLine)) {
            secondText.setVisibility(View.GONE);
        } else {
            secondText.setText(totalSynopsisLine);
            secondText.setVisibility(View.VISIBLE);
        }

        secondText.requestLayout();
        // [End] We calcuate which TextViews should be shown

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the re-bind runs once.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int containerWidth = container.getMeasuredWidth();
                // The text width is the container width minus padding on both sides: 360 px with
                // padding 16 gives 328. A result of 0 or less makes bindCombinedExpandableTexts
                // return, leaving the initial text in place.
                int factWidth = containerWidth - (2 * horizontalPadding);
                bindCombinedExpandableTexts(firstText,
                        secondText, pickLine, noteLine, synopsisLine, factWidth, 3, paragraphHeight);
            }
        });
    }

    /**
     * Returns false when the configuration is null.
     */
    public static boolean isLandscape(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        return configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Matches two manufacturer and model pairs, ignoring case. The first call computes and caches
     * the answer, and later calls return the cached value.
     */
    public static boolean isSpecialDevice() {
        if (deviceFlagCache == null) {
            String brand = Build.MANUFACTURER;
            boolean isSpecialDevice;
            if (brand != null && brand.equalsIgnoreCase("asus") &&
                    Build.MODEL != null && Build.MODEL.equalsIgnoreCase("P00A")) {
                isSpecialDevice = true;
            } else {
                isSpecialDevice = false;
            }
            deviceFlagCache = isSpecialDevice;

            // The second pair is checked only when the first did not match.
            if (!deviceFlagCache) {
                isSpecialDevice = brand != null && brand.equalsIgnoreCase("Sony") &&
                        Build.MODEL != null && Build.MODEL.equalsIgnoreCase("SGP771");
            }

            deviceFlagCache = isSpecialDevice;
        }

        if (deviceFlagCache == null)
            deviceFlagCache = Boolean.FALSE;

        return deviceFlagCache;
    }
}
