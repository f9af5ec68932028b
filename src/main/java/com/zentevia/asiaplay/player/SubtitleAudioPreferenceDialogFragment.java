/*
 * Shows a full-screen dialog for choosing a subtitle and, optionally, an audio track. show() packs
 * the lists, the current selections and the layout flags into the fragment arguments, which
 * onCreate reads back. onCreateView inflates the layout and resolves its required views.
 * onViewCreated then builds one selection section per non-empty list and arranges the sections
 * stacked or side by side. Choices and close requests reach the hosting activity through
 * SelectionListener, which is held from onViewCreated until onDestroyView. Display cutouts are
 * handled by padding the affected side.
 */
package com.zentevia.asiaplay.player;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.widget.ConstraintSet;
import com.zentevia.asiaplay.databinding.PlayerSubtitleAudioPrefBinding;
import unnamed.PlayerMenuHost;
import com.zentevia.asiaplay.contract.PlayerMediaInfoSelectionContract;
import androidx.viewbinding.ViewBindings;

public class SubtitleAudioPreferenceDialogFragment extends SpringDialogFragment2 implements PlayerMenuHost {
    /**
     * Assigned in onCreateView; onViewCreated does no setup while it is null.
     */
    public PlayerSubtitleAudioPrefBinding binding;
    public View topPadding;
    public CPTextView topicView;
    public NestedScrollView trackScrollArea;
    public View closeButton;
    public LinearLayout trackArea;

    /**
     * Hold the SelectionItem lists from the arguments; they are null when the key is absent.
     */
    public ArrayList subtitleList;
    public ArrayList audioList;
    /**
     * Start as the values passed to show() and are overwritten by each later pick, so they always
     * hold the latest choice.
     */
    public String selectedSubtitle;
    public String selectedAudio;
    /**
     * Stays null when the host activity is not an AppCompatActivity; selections and close requests
     * are then not reported.
     */
    public AppCompatActivity listener;
    public boolean immersive;
    public boolean vertical;
    /**
     * Defaults to true when the argument is missing. The audio section appears only when this is
     * true and the audio list is non-empty.
     */
    public boolean showAudio;

    /**
     * The bundle keys written here must match the ones read in onCreate. "direction" carries the
     * vertical flag and "show_audio" carries forceShowAudio.
     */
    public static void show(FragmentActivity fragmentActivity, ArrayList subtitleList, ArrayList audioList, String subItem, String audioItem, boolean immersive, boolean vertical, boolean forceShowAudio) {
        SubtitleAudioPreferenceDialogFragment subtitleAudioPreferenceDialogFragment = new SubtitleAudioPreferenceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("subtitleList", subtitleList);
        bundle.putParcelableArrayList("audioList", audioList);
        bundle.putString("subtitle", subItem);
        bundle.putString("audio", audioItem);
        bundle.putBoolean("immersive", immersive);
        bundle.putBoolean("direction", vertical);
        bundle.putBoolean("show_audio", forceShowAudio);
        subtitleAudioPreferenceDialogFragment.setArguments(bundle);
        // The class name is used as the fragment tag.
        subtitleAudioPreferenceDialogFragment.show(fragmentActivity.getSupportFragmentManager(), SubtitleAudioPreferenceDialogFragment.class.getName());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getActivity() instanceof AppCompatActivity) {
            listener = (AppCompatActivity) getActivity();
        }
        PlayerSubtitleAudioPrefBinding binding = this.binding;
        if (binding != null) {
            boolean largeScreen = ScreenUtils.INSTANCE.isLargeScreenLayout(getContext());
            // The top padding shows on large screens, and in vertical mode on any screen.
            boolean topPaddingVisible = largeScreen || vertical;
            boolean showTopic = vertical && showAudio;
            List subtitles = subtitleList;
            boolean hasSubtitle = subtitles != null && subtitles.size() > 0;
            List<SelectionItem> audios = audioList;
            boolean hasAudio;
            if (showAudio && audios != null && audios.size() > 0) {
                hasAudio = true;
            } else {
                hasAudio = false;
            }
            if (topPaddingVisible) {
                topPadding.setVisibility(View.VISIBLE);
            } else {
                topPadding.setVisibility(View.GONE);
            }
            closeButton.setOnClickListener(v -> onCloseRequested());
            // The close button's top margin is zero only on a large screen in horizontal mode. For
            // example, a large screen in vertical mode still gets player_menu_close_margin_top.
            int dimensionPx = (!largeScreen || vertical) ? getResources().getDimensionPixelSize(R.dimen.player_menu_close_margin_top) : 0;
            ((ConstraintLayout.LayoutParams) closeButton.getLayoutParams()).topMargin = dimensionPx;
            if (showTopic) {
                topicView.setVisibility(View.VISIBLE);
            } else {
                topicView.setVisibility(View.GONE);
            }
            if (hasSubtitle) {
                // The subtitle section is added first, so when both lists are shown the audio
                // section comes second and receives the vertical spacing.
                addMediaInfoSection(getString(R.string.Player_Button_Subtitle), subtitleList, selectedSubtitle, subtitle -> {
                    // The choice is stored before the listener is notified, so the fragment's
                    // state matches what was reported.
                    selectedSubtitle = subtitle;
                    if (listener != null) {
                        ((SelectionListener) listener).onSubtitleSelected(subtitle);
                    }
                });
            }
            if (hasAudio) {
                addMediaInfoSection(getString(R.string.Player_Button_Subtitle_Audiotrack), audioList, selectedAudio, language -> {
                    selectedAudio = language;
                    if (listener != null) {
                        ((SelectionListener) listener).onAudioSelected(language);
                    }
                });
            }
            if (vertical) {
                trackArea.setOrientation(LinearLayout.VERTICAL);
                // The early return means the max-width constraint below applies only to horizontal
                // layouts on large screens.
                return;
            }
            trackArea.setOrientation(LinearLayout.HORIZONTAL);
            if (largeScreen) {
                // Limit the width of the track list on large screens
                ConstraintSet constraintSet = new ConstraintSet();
                // The root's current constraints are copied, the scroll area's maximum width is
                // capped at player_menu_width, and the result is applied back to the root.
                constraintSet.clone(binding.rootView);
                int scrollAreaId = trackScrollArea.getId();
                int menuWidth = getResources().getDimensionPixelSize(R.dimen.player_menu_width);
                constraintSet.constrainMaxWidth(scrollAreaId, menuWidth);
                constraintSet.applyTo(binding.rootView);
            }
        }
    }

    @Override
    public final void applyDisplayCutoutInset(View view, WindowInsets windowInsets) {
        if (view != null && windowInsets != null) {
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            if (cutout != null) {
                view.setBackgroundColor(getResources().getColor(R.color.black_ff000000, null));
                // Only one side is padded, with the left taking priority, and the other paddings
                // are reset to zero. For example, insets of left 80 and right 40 give padding (80,
                // 0, 0, 0). A cutout with no side inset still sets the black background.
                if (cutout.getSafeInsetLeft() > 0) {
                    view.setPadding(cutout.getSafeInsetLeft(), 0, 0, 0);
                } else if (cutout.getSafeInsetRight() > 0) {
                    view.setPadding(0, 0, cutout.getSafeInsetRight(), 0);
                }
            }
        }
    }

    /**
     * The listener must implement SelectionListener, or this cast throws. After onDestroyView it is null and
     * no callback fires.
     */
    @Override
    public final void onCloseRequested() {
        // Dismissing with state loss allowed avoids the exception thrown when dismissing after the
        // state has been saved.
        dismissAllowingStateLoss();
        if (listener != null) {
            ((SelectionListener) listener).onClosed();
        }
    }

    @Override
    public final SpringDialogFragment2.AnimationType animationType() {
        return SpringDialogFragment2.AnimationType.TRANSITION;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen dialog style is applied in onCreate, before the arguments are read and
        // before any view is created.
        ScreenUtils.INSTANCE.setFullScreenDialogStyle(this);
        bundle = this.getArguments();
        if (bundle != null) {
            subtitleList = bundle.getParcelableArrayList("subtitleList");
            audioList = bundle.getParcelableArrayList("audioList");
            selectedSubtitle = bundle.getString("subtitle");
            selectedAudio = bundle.getString("audio");
            immersive = bundle.getBoolean("immersive", false);
            vertical = bundle.getBoolean("direction", false);
            // Reads the same keys that show() writes; the defaults apply when the fragment was
            // created without them.
            showAudio = bundle.getBoolean("show_audio", true);
        }
    }

    /**
     * Inflates one titled track list (a PlayerMediaInfoSelectionContract section) and appends it
     * to trackArea.
     */
    public final PlayerMediaInfoSelectionContract addMediaInfoSection(String title, ArrayList data, String defaultSelectValue, PlayerMediaInfoSelectionContract.OnItemSelectCallback selectListener) {
        int topMargin = 0;
        // In vertical mode only sections after the first get a top margin. For example, the
        // subtitle section gets 0 and the audio section gets
        // player_media_info_vertical_list_margin.
        if (vertical && trackArea.getChildCount() > 0) {
            topMargin = getResources().getDimensionPixelSize(R.dimen.player_media_info_vertical_list_margin);
        }
        PlayerMediaInfoSelectionContract section = new PlayerMediaInfoSelectionContract();
        section.title = title;
        section.items = data;
        section.selectedId = defaultSelectValue;
        section.selectCallback = selectListener;
        // binding.trackArea is the same LinearLayout as trackArea; it is passed as the parent so
        // the inflated view receives suitable layout params before being added.
        View view = section.createView(getContext(), getLayoutInflater(), binding.trackArea);
        trackArea.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // A weight of 1 makes two side-by-side sections share the row equally in horizontal mode.
        layoutParams.weight = 1.0f;
        layoutParams.topMargin = topMargin;
        return section;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(R.layout.player_subtitle_audio_pref, viewGroup, false);
        // missingId always names the view currently being looked up, so the exception reports the
        // first one absent. The lookup order is close button, top padding, topic, track area,
        // scroll area.
        int missingId = R.id.button_close;
        View closeView = ViewBindings.findChildViewById(view, R.id.button_close);
        if (closeView != null) {
            missingId = R.id.top_padding;
            View topPaddingView = ViewBindings.findChildViewById(view, R.id.top_padding);
            if (topPaddingView != null) {
                missingId = R.id.topic;
                CPTextView topic = (CPTextView) ViewBindings.findChildViewById(view, R.id.topic);
                if (topic != null) {
                    missingId = R.id.track_area;
                    LinearLayout trackLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.track_area);
                    if (trackLayout != null) {
                        missingId = R.id.track_scroll_area;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.track_scroll_area);
                        if (scrollView != null) {
                            // The root of the inflated layout must be a ConstraintLayout for this
                            // cast and for the ConstraintSet used in onViewCreated.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            this.binding = new PlayerSubtitleAudioPrefBinding(constraintLayout, closeView, topPaddingView, topic, trackLayout, scrollView);
                            topPadding = topPaddingView;
                            topicView = topic;
                            closeButton = closeView;
                            trackScrollArea = scrollView;
                            trackArea = trackLayout;
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the listener stops onCloseRequested from calling back into the activity.
        listener = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (immersive) {
            // In immersive mode the system bars are hidden again every time the dialog starts.
            ScreenUtils.hideSystemBars(this.getDialog().getWindow());
        }
    }

    /**
     * Receives the value of the chosen item and a notice when the dialog is closed from its
     * button.
     */
    public interface SelectionListener {
        void onAudioSelected(String language);

        void onClosed();

        void onSubtitleSelected(String subtitle);
    }

    /**
     * An item in a subtitle or audio list. label and value are written and read back in the same
     * order, which the parcel format relies on.
     */
    public static class SelectionItem implements Parcelable {
        public static final android.os.Parcelable.Creator<SelectionItem> CREATOR = new android.os.Parcelable.Creator<SelectionItem>() {
            public SelectionItem createFromParcel(Parcel in) {
                SelectionItem selectionItem = new SelectionItem(0);
                selectionItem.label = in.readString();
                selectionItem.value = in.readString();
                return selectionItem;
            }

            public SelectionItem[] newArray(int size) {
                return new SelectionItem[size];
            }
        };


        public String label;
        public String value;

        public SelectionItem() {
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.label);
            out.writeString(this.value);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Builds the same empty item as the no-argument constructor; CREATOR uses it before
         * filling both fields from the parcel.
         */
        public SelectionItem(int ignored) {
        }
    }
}
