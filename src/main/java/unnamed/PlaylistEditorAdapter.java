/*
 * Drives a playlist editing list: adapter position 0 is a header row with the playlist's title and
 * synopsis inputs, a public/private spinner and add controls, and each later position is one
 * editable playlist item. The four callbacks given to the constructor are handed to every view
 * holder, so edits, privacy choices and clicks leave through them and are never written back into
 * items or info. Callers fill the public info, items and touchHelper fields directly and then use
 * the RecyclerView notify methods. touchHelper must be set before item rows are created, because a
 * holder reads it only in its constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;
import com.zentevia.asiaplay.commonlib.EllipsizeTextViewHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class PlaylistEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives text edits from both the header inputs and each item's description input. It is
     * passed unchanged to every holder that onCreateViewHolder builds.
     */
    public final PlanDetailCallback<PlaylistEditorField, String, Boolean, VoidResult> onFieldChanged;
    public final Callback<GqlPrivacyStatus, VoidResult> onPrivacyChanged;
    public final Supplier<VoidResult> onAddClick;
    public final Supplier<VoidResult> onCloseClick;
    /**
     * Read only when an item view holder is created. A row built while this is null gets no
     * drag-start listener, and setting the field later does not add one.
     */
    public ItemTouchHelper touchHelper;
    /**
     * Header data, compared by value on each bind so that an equal instance leaves the header's
     * inputs alone.
     */
    public PlaylistBaseInfo info;
    /**
     * Raw list whose entries onBindViewHolder casts to GqlPlaylistItemOutput, so it must hold only
     * that type. Entry k is shown at adapter position k + 1.
     */
    public final ArrayList items;

    public PlaylistEditorAdapter(OnFieldChangedCallback onFieldChanged, OnPrivacyChangedCallback onPrivacyChanged, OnAddClickCallback onAddClick, OnCloseClickCallback onCloseClick) {
        this.onFieldChanged = onFieldChanged;
        this.onPrivacyChanged = onPrivacyChanged;
        this.onAddClick = onAddClick;
        this.onCloseClick = onCloseClick;
        this.items = new ArrayList();
    }

    // The header row at position 0 precedes the playlist items.
    @Override
    public final int getItemCount() {
        return this.items.size() + 1;
    }

    /**
     * Type 0 marks the header and 1 every item row; onCreateViewHolder branches on 0 alone.
     */
    @Override
    public final int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList arrayList = this.items;
        if (i == 0) {
            PlaylistTopViewHolder playlistTopViewHolder = viewHolder instanceof PlaylistTopViewHolder ? (PlaylistTopViewHolder) viewHolder : null;
            if (playlistTopViewHolder != null) {
                PlaylistBaseInfo info = this.info;
                // Re-evaluated on every header bind, so the header switches between its empty and
                // non-empty layouts whenever position 0 is rebound.
                boolean z = !arrayList.isEmpty();
                ItemViewHolder2 itemViewHolder2 = playlistTopViewHolder.binding;
                playlistTopViewHolder.setHasItems(z);
                // Only a non-null info that differs by value from the last bound one rewrites the
                // inputs and spinner. Rebinding with an equal info therefore keeps whatever the
                // user has typed or selected.
                if (info != null && !ValueChecks.areEqual(playlistTopViewHolder.boundInfo, info)) {
                    playlistTopViewHolder.boundInfo = info;
                    String title = info.title;
                    if (title == null) {
                        title = "";
                    }
                    ((AppCompatEditText) itemViewHolder2.subtitle).setText(title);
                    String synopsis = info.synopsis;
                    if (synopsis == null) {
                        synopsis = "";
                    }
                    ((AppCompatEditText) itemViewHolder2.title).setText(synopsis);
                    GqlPrivacyStatus gqlPrivacyStatus = info.privacyStatus;
                    // An explicit privacy status wins. Otherwise the resource status decides:
                    // PUBLISHED, UNPUBLISHED and HIDDEN map to the privacy value of the same name,
                    // and the four other listed statuses map to UNPUBLISHED.
                    if (gqlPrivacyStatus == null) {
                        // Derive the privacy setting from the resource status when none is set
                        GqlPrivacyStatus mappedStatus = null;
                        GqlResourceStatus resourceStatus = info.status;
                        if (resourceStatus != null) {
                            switch (resourceStatus) {
                                case PUBLISHED:
                                    mappedStatus = GqlPrivacyStatus.PUBLISHED;
                                    break;
                                case UNPUBLISHED:
                                    mappedStatus = GqlPrivacyStatus.UNPUBLISHED;
                                    break;
                                case HIDDEN:
                                    mappedStatus = GqlPrivacyStatus.HIDDEN;
                                    break;
                                case INITIAL:
                                case METADATA_READY:
                                case APPROVED:
                                case DELETED:
                                    mappedStatus = GqlPrivacyStatus.UNPUBLISHED;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }
                        // A null resource status leaves mappedStatus null, so the default is
                        // PUBLISHED. For example, privacyStatus null and status null gives
                        // PUBLISHED and spinner index 0.
                        gqlPrivacyStatus = mappedStatus == null ? GqlPrivacyStatus.PUBLISHED : mappedStatus;
                    }
                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) itemViewHolder2.actions;
                    // Spinner index 1 is the private entry and 0 the public one, matching the list
                    // built in PlaylistTopViewHolder. Any status other than UNPUBLISHED, HIDDEN
                    // included, selects index 0.
                    appCompatSpinner.setSelection(gqlPrivacyStatus == GqlPrivacyStatus.UNPUBLISHED ? 1 : 0);
                    return;
                }
                return;
            }
            return;
        }
        PlaylistItemViewHolder playlistItemViewHolder = viewHolder instanceof PlaylistItemViewHolder ? (PlaylistItemViewHolder) viewHolder : null;
        if (playlistItemViewHolder != null) {
            // Shifts past the header: adapter position 3 reads items.get(2).
            GqlPlaylistItemOutput gqlPlaylistItemOutput = (GqlPlaylistItemOutput) arrayList.get(i - 1);
            playlistItemViewHolder.playlistItem = gqlPlaylistItemOutput;
            ItemEditBinding itemEditBinding = playlistItemViewHolder.binding;
            itemEditBinding.inputDesc.setText(gqlPlaylistItemOutput.synopsis);
            // View.post runs this later on the UI thread, after the current bind has returned.
            itemEditBinding.txtTitle.post(new ActionRunnable4(playlistItemViewHolder, 1, gqlPlaylistItemOutput));
            GqlPosters gqlPosters = gqlPlaylistItemOutput.posters;
            GqlPosters.Poster poster = gqlPosters != null ? gqlPosters.large : null;
            String photoUrl = poster != null ? poster.photoUrl : null;
            // Poster fallback order is large, then extraLarge, then medium. For example, large
            // missing, extraLarge present with a null photoUrl and medium with a URL yields the
            // medium URL. If none has a URL, the image request below is skipped and the poster
            // view keeps whatever it showed before.
            if (photoUrl == null && ((gqlPosters != null ? gqlPosters.extraLarge : null) == null || (photoUrl = gqlPosters.extraLarge.photoUrl) == null) && ((gqlPosters != null ? gqlPosters.medium : null) == null || (photoUrl = gqlPosters.medium.photoUrl) == null)) {
                photoUrl = null;
            }
            if (photoUrl != null) {
                ImageRequest imageRequest = new ImageRequest();
                imageRequest.url = photoUrl;
                imageRequest.load(itemEditBinding.imgPoster);
                imageRequest.submit();
            }
            // GONE (8) unless the item's status is exactly UNPUBLISHED, in which case the
            // unavailable group is VISIBLE (0).
            itemEditBinding.groupUnavailable.setVisibility((gqlPlaylistItemOutput.status == GqlResourceStatus.UNPUBLISHED) ^ true ? 8 : 0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Before each lookup, missingId is set to the view about to be searched. If a lookup
        // returns null, control falls to the throw, whose message names the first absent view.
        // txtSectionTitleNameAndSynopsis is only checked for presence; it is not stored in the
        // binding.
        if (i == 0) {
            int topViewType = PlaylistTopViewHolder.viewType;
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_playlist_editor_top, viewGroup, false);
            int missingId = R.id.btnAdd;
            CheckedTextLayout checkedTextLayout = (CheckedTextLayout) ChildViewFinder.find(itemView, R.id.btnAdd);
            if (checkedTextLayout != null) {
                missingId = R.id.includeTitlePlaylistItems;
                View tag = ChildViewFinder.find(itemView, R.id.includeTitlePlaylistItems);
                if (tag != null) {
                    IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(tag);
                    missingId = R.id.inputPlaylistDesc;
                    AppCompatEditText background = (AppCompatEditText) ChildViewFinder.find(itemView, R.id.inputPlaylistDesc);
                    if (background != null) {
                        missingId = R.id.inputPlaylistTitle;
                        AppCompatEditText subtitle = (AppCompatEditText) ChildViewFinder.find(itemView, R.id.inputPlaylistTitle);
                        if (subtitle != null) {
                            missingId = R.id.spinnerPlaylistPrivacySetter;
                            AppCompatSpinner actions = (AppCompatSpinner) ChildViewFinder.find(itemView, R.id.spinnerPlaylistPrivacySetter);
                            if (actions != null) {
                                missingId = R.id.txtPlaylistDescErrorMsg;
                                AppCompatTextView icon = (AppCompatTextView) ChildViewFinder.find(itemView, R.id.txtPlaylistDescErrorMsg);
                                if (icon != null) {
                                    missingId = R.id.txtPlaylistTitleErrorMsg;
                                    AppCompatTextView badge = (AppCompatTextView) ChildViewFinder.find(itemView, R.id.txtPlaylistTitleErrorMsg);
                                    if (badge != null) {
                                        missingId = R.id.txtSectionTitleAddSomeContent;
                                        AppCompatTextView divider = (AppCompatTextView) ChildViewFinder.find(itemView, R.id.txtSectionTitleAddSomeContent);
                                        if (divider != null) {
                                            missingId = R.id.txtSectionTitleNameAndSynopsis;
                                            if (((AppCompatTextView) ChildViewFinder.find(itemView, R.id.txtSectionTitleNameAndSynopsis)) != null) {
                                                return new PlaylistTopViewHolder(new ItemViewHolder2((LinearLayout) itemView, checkedTextLayout, includeTitleBinding, background, subtitle, actions, icon, badge, divider), this.onAddClick, this.onCloseClick, this.onFieldChanged, this.onPrivacyChanged);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
        // Same lookup chain as the header. imgPosterMask and txtUnavailable must exist but are not
        // kept, and touchHelper is read here, once per created holder.
        int itemViewType = PlaylistItemViewHolder.viewType;
        ItemTouchHelper itemTouchHelper = this.touchHelper;
        View itemView2 = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_playlist_edit_view, viewGroup, false);
        int missingId = R.id.containerContent;
        ConstraintLayout root = (ConstraintLayout) ChildViewFinder.find(itemView2, R.id.containerContent);
        if (root != null) {
            missingId = R.id.groupUnavailable;
            Group tag3 = (Group) ChildViewFinder.find(itemView2, R.id.groupUnavailable);
            if (tag3 != null) {
                missingId = R.id.imageClose;
                AppCompatImageView tag4 = (AppCompatImageView) ChildViewFinder.find(itemView2, R.id.imageClose);
                if (tag4 != null) {
                    missingId = R.id.imgDragIndicator;
                    AppCompatImageView dragIndicator = (AppCompatImageView) ChildViewFinder.find(itemView2, R.id.imgDragIndicator);
                    if (dragIndicator != null) {
                        missingId = R.id.imgPoster;
                        ShapeableImageView actions2 = (ShapeableImageView) ChildViewFinder.find(itemView2, R.id.imgPoster);
                        if (actions2 != null) {
                            missingId = R.id.imgPosterMask;
                            if (((AppCompatImageView) ChildViewFinder.find(itemView2, R.id.imgPosterMask)) != null) {
                                missingId = R.id.inputDesc;
                                AppCompatEditText background2 = (AppCompatEditText) ChildViewFinder.find(itemView2, R.id.inputDesc);
                                if (background2 != null) {
                                    missingId = R.id.txtDescErrorMsg;
                                    AppCompatTextView title = (AppCompatTextView) ChildViewFinder.find(itemView2, R.id.txtDescErrorMsg);
                                    if (title != null) {
                                        missingId = R.id.txtTitle;
                                        AppCompatTextView txtTitle = (AppCompatTextView) ChildViewFinder.find(itemView2, R.id.txtTitle);
                                        if (txtTitle != null) {
                                            missingId = R.id.txtUnavailable;
                                            if (((AppCompatTextView) ChildViewFinder.find(itemView2, R.id.txtUnavailable)) != null) {
                                                return new PlaylistItemViewHolder(new ItemEditBinding((ConstraintLayout) itemView2, root, tag3, tag4, dragIndicator, actions2, background2, title, txtTitle), itemTouchHelper, this.onFieldChanged);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView2.getResources().getResourceName(missingId)));
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        super.registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Takes an adapter position, not a list index: removeItem(1) removes items[0] and notifies
     * position 1. Position 0, the header, and positions past the end give an out-of-range index
     * and are ignored.
     */
    public final void removeItem(int i) {
        int i2 = i - 1;
        int logLevel = CPLog.LOG_LEVEL;
        ArrayList arrayList = this.items;
        if (i2 < 0 || i2 >= arrayList.size()) {
            return;
        }
        arrayList.remove(i2);
        notifyItemRangeRemoved(i, 1);
    }

    /**
     * Mutable header data with value equality over all four fields. This is what lets the header
     * bind skip rewriting inputs when an equal instance is supplied again.
     */
    public static final class PlaylistBaseInfo {
        public String title;
        public String synopsis;
        public GqlPrivacyStatus privacyStatus;
        public GqlResourceStatus status;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaylistBaseInfo)) {
                return false;
            }
            PlaylistBaseInfo playlistBaseInfo = (PlaylistBaseInfo) obj;
            return ValueChecks.areEqual(this.title, playlistBaseInfo.title) && ValueChecks.areEqual(this.synopsis, playlistBaseInfo.synopsis) && this.privacyStatus == playlistBaseInfo.privacyStatus && this.status == playlistBaseInfo.status;
        }

        @Override
        public final int hashCode() {
            String str = this.title;
            // Standard 31-multiplier combination with null fields counted as 0. Equal instances
            // therefore hash alike, consistent with equals.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.synopsis;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            GqlPrivacyStatus gqlPrivacyStatus = this.privacyStatus;
            int hashCode3 = (hashCode2 + (gqlPrivacyStatus == null ? 0 : gqlPrivacyStatus.hashCode())) * 31;
            GqlResourceStatus gqlResourceStatus = this.status;
            return hashCode3 + (gqlResourceStatus != null ? gqlResourceStatus.hashCode() : 0);
        }

        @Override
        public final String toString() {
            String str = this.title;
            String str2 = this.synopsis;
            GqlPrivacyStatus gqlPrivacyStatus = this.privacyStatus;
            GqlResourceStatus gqlResourceStatus = this.status;
            StringBuilder builder = StringBuilders.startWith("PlaylistBaseInfo(title=", str, ", synopsis=", str2, ", privacyStatus=");
            builder.append(gqlPrivacyStatus);
            builder.append(", status=");
            builder.append(gqlResourceStatus);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * One editable playlist item row. It holds the bound item, wires drag, close and
     * description-editing listeners once in its constructor, and reports description edits through
     * onFieldChanged.
     */
    public static final class PlaylistItemViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final EllipsizeTextViewHelper ellipsizeHelper;
        public final PlanDetailCallback<PlaylistEditorField, String, Boolean, VoidResult> onFieldChanged;
        /**
         * Set on every bind, so listeners attached once in the constructor act on whichever item
         * the recycled row currently shows.
         */
        public GqlPlaylistItemOutput playlistItem;
        public final ItemEditBinding binding;

        public PlaylistItemViewHolder(ItemEditBinding itemEditBinding, ItemTouchHelper itemTouchHelper, PlanDetailCallback<? super PlaylistEditorField, ? super String, ? super Boolean, VoidResult> planDetailContent) {
            super(itemEditBinding.root);
            AppCompatEditText inputDesc = itemEditBinding.inputDesc;
            this.binding = itemEditBinding;
            this.onFieldChanged = (PlanDetailCallback<PlaylistEditorField, String, Boolean, VoidResult>) planDetailContent;
            // Bound to the title view with the value 2, which the helper receives unexplained.
            this.ellipsizeHelper = new EllipsizeTextViewHelper(itemEditBinding.txtTitle, 2);
            // With no touch helper, the drag indicator gets no touch listener and the row cannot
            // be dragged through it.
            if (itemTouchHelper != null) {
                itemEditBinding.imgDragIndicator.setOnTouchListener(new DragStartTouchListener(itemTouchHelper, this));
            }
            ThrottleExtensionKt.setOnThrottleClickListener(itemEditBinding.imageClose, 0L, new ViewClickHandler2(this, 2), 3);
            inputDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean z) {
                    ItemEditBinding itemEditBinding2 = PlaylistItemViewHolder.this.binding;
                    // The description error view is shown while the input has focus or whenever
                    // its text is not blank. It hides only when focus leaves and the text is
                    // blank.
                    itemEditBinding2.txtDescErrorMsg.setVisibility((z || !PlaylistEditorField.PlaylistItemSynopsis.isBlank(String.valueOf(itemEditBinding2.inputDesc.getText()))) ? 0 : 8);
                }
            });
            final PlaylistEditorField field = PlaylistEditorField.PlaylistItemSynopsis;
            ItemTextCallback textCallback = new ItemTextCallback(this, 1);
            // The filter admits one character more than the field's maximum, e.g. max 100 allows
            // 101 characters. Input can therefore pass the limit by exactly one character before
            // further typing is refused.
            inputDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMaxLength() + 1)});
            inputDesc.addTextChangedListener(new FieldTextWatcher(field, inputDesc, textCallback));
        }
    }

    /**
     * The header row. It owns the privacy spinner, the title and synopsis inputs with their error
     * views, and the switch between the add button and the included title. boundInfo records the
     * last info written into the inputs so the adapter can skip equal rebinds.
     */
    public static final class PlaylistTopViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        /**
         * Starts false. setHasItems returns early when the value is unchanged, so only real
         * changes touch visibility.
         */
        public boolean hasItems;
        public final Callback<GqlPrivacyStatus, VoidResult> onPrivacyChanged;
        public PlaylistBaseInfo boundInfo;
        public final PlanDetailCallback<PlaylistEditorField, String, Boolean, VoidResult> onFieldChanged;
        public final ItemViewHolder2 binding;
        public final Supplier<VoidResult> onAddClick;
        public final Supplier<VoidResult> onCloseClick;

        public PlaylistTopViewHolder(ItemViewHolder2 itemViewHolder2, Supplier<VoidResult> supplier, Supplier<VoidResult> supplier2, PlanDetailCallback<? super PlaylistEditorField, ? super String, ? super Boolean, VoidResult> planDetailContent, Callback<? super GqlPrivacyStatus, VoidResult> privacyChanged) {
            super(itemViewHolder2.container);
            View root = itemViewHolder2.container;
            this.binding = itemViewHolder2;
            this.onAddClick = supplier;
            this.onCloseClick = supplier2;
            this.onFieldChanged = (PlanDetailCallback<PlaylistEditorField, String, Boolean, VoidResult>) planDetailContent;
            this.onPrivacyChanged = (Callback<GqlPrivacyStatus, VoidResult>) privacyChanged;
            // Three click targets each get a throttled listener that forwards to this holder's
            // callbacks through helper classes.
            ThrottleExtensionKt.setOnThrottleClickListener((AppCompatTextView) itemViewHolder2.divider, 0L, new OnAddSomeContentClick(this, 3), 3);
            ThrottleExtensionKt.setOnThrottleClickListener((CheckedTextLayout) itemViewHolder2.background, 0L, new OnCheckedClick(this, 3), 3);
            ThrottleExtensionKt.setOnThrottleClickListener(((IncludeTitleBinding) itemViewHolder2.tag).root, 0L, new AddClickHandler(this, 3), 3);
            final AppCompatSpinner appCompatSpinner = (AppCompatSpinner) itemViewHolder2.actions;
            // Registered on the spinner's view tree, so it fires on every global layout pass of
            // that tree.
            appCompatSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new SpinnerLayoutListener(appCompatSpinner));
            // Order matters: index 0 is public and index 1 private, and both onBindViewHolder and
            // onItemSelected rely on it.
            List listOf = CollectionUtilsKt.listOf(root.getResources().getString(R.string.createplaylist_public_playlist), root.getResources().getString(R.string.createplaylist_private_playlist));
            appCompatSpinner.setAdapter(new ArrayAdapter(appCompatSpinner.getContext(), R.layout.item_spinner_dropdown_playlist_privacy, listOf));
            appCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    // Styles the selected item's text1 view bold, white (-1) and centered (17),
                    // with horizontal padding from a dimension resource.
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    if (textView != null) {
                        TypefaceAndScreenCache cache = TypefaceAndScreenCache.getInstance();
                        Context context = textView.getContext();
                        // The bold typeface is loaded lazily from assets and cached in a shared
                        // singleton. If loading throws, the system sans-serif in bold style (1) is
                        // cached in its place, so the asset is not retried.
                        if (cache.boldTypeface == null) {
                            try {
                                cache.boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
                            } catch (Exception e) {
                                cache.boldTypeface = Typeface.create("sans-serif", 1);
                            }
                        }
                        textView.setTypeface(cache.boldTypeface);
                        textView.setTextColor(-1);
                        textView.setGravity(17);
                        int dimensionPixelSize = textView.getContext().getResources().getDimensionPixelSize(R.dimen.playlist_editor_dropDown_selected_paddingHorizontal);
                        textView.setPadding(dimensionPixelSize, textView.getPaddingTop(), dimensionPixelSize, textView.getPaddingBottom());
                    }
                    // Re-lays out the spinner after the font and padding change so its measured
                    // size fits the restyled text.
                    adapterView.requestLayout();
                    // Spinner index 1 is reported as UNPUBLISHED and every other index as
                    // PUBLISHED. A programmatic setSelection that changes the position, such as
                    // the one in onBindViewHolder, also reaches this listener.
                    GqlPrivacyStatus gqlPrivacyStatus = i == 1 ? GqlPrivacyStatus.UNPUBLISHED : GqlPrivacyStatus.PUBLISHED;
                    Callback<GqlPrivacyStatus, VoidResult> callback = PlaylistTopViewHolder.this.onPrivacyChanged;
                    if (callback != null) {
                        callback.invoke(gqlPrivacyStatus);
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            ((AppCompatEditText) itemViewHolder2.subtitle).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean z) {
                    PlaylistTopViewHolder playlistTopViewHolder = PlaylistTopViewHolder.this;
                    ((AppCompatTextView) playlistTopViewHolder.binding.badge).setVisibility(!z && PlaylistEditorField.PlaylistTitle.isBlankInput((AppCompatEditText) playlistTopViewHolder.binding.subtitle) ? 8 : 0);
                }
            });
            ((AppCompatEditText) itemViewHolder2.title).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean z) {
                    PlaylistTopViewHolder playlistTopViewHolder = PlaylistTopViewHolder.this;
                    ((AppCompatTextView) playlistTopViewHolder.binding.icon).setVisibility(!z && PlaylistEditorField.PlaylistSynopsis.isBlankInput((AppCompatEditText) playlistTopViewHolder.binding.title) ? 8 : 0);
                }
            });
            // Connects each header input to its PlaylistEditorField, so changes to the title and
            // synopsis text are reported through the given handlers.
            FieldWatcher.attach(PlaylistEditorField.PlaylistTitle, (AppCompatEditText) itemViewHolder2.subtitle, new ActionInvoker(this, 2));
            FieldWatcher.attach(PlaylistEditorField.PlaylistSynopsis, (AppCompatEditText) itemViewHolder2.title, new OnDescChanged(this, 3));
            setHasItems(false);
        }

        /**
         * Refreshes the header only on an actual change. True hides the add button and shows the
         * included title row; false does the reverse.
         */
        public final void setHasItems(boolean z) {
            if (this.hasItems == z) {
                return;
            }
            this.hasItems = z;
            ItemViewHolder2 itemViewHolder2 = this.binding;
            if (z) {
                ((CheckedTextLayout) itemViewHolder2.background).setVisibility(8);
                ((IncludeTitleBinding) itemViewHolder2.tag).root.setVisibility(0);
            } else {
                ((CheckedTextLayout) itemViewHolder2.background).setVisibility(0);
                ((IncludeTitleBinding) itemViewHolder2.tag).root.setVisibility(8);
            }
            // Requested because toggling GONE and VISIBLE changes the header's height.
            itemView.requestLayout();
        }
    }
}
