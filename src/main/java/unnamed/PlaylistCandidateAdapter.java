/*
 * RecyclerView adapter showing program candidates for a playlist, all with one view type.
 * onCreateViewHolder inflates item_playlist_candidate, finds each required child view and wraps
 * them in a PlaylistCandidateBinding for a new holder. onBindViewHolder hands the item at that
 * position to the holder's bind. bind loads the poster, schedules title work and marks unpublished
 * items unavailable. It then recomputes the selected state by asking the shared selection checker.
 * Row clicks go through a throttled click listener that receives the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.commonlib.EllipsizeTextViewHelper;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function2;

public final class PlaylistCandidateAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every holder, which uses it to ask whether its bound item is selected.
     */
    public final DeviceEventListener selectionChecker;
    /**
     * Given to each holder as its click action.
     */
    public final ItemActionListener itemActionListener;

    public static final class PlaylistCandidateViewHolder extends RecyclerView.ViewHolder {
        public final Callback<GenericProgramModel, Boolean> selectionChecker;
        public final Function2<GenericProgramModel, RecyclerView.ViewHolder, Unit> clickAction;
        public final EllipsizeTextViewHelper titleEllipsizer;
        /**
         * The last fully bound item, which is null until the first bind; bind compares against it
         * to skip redrawing an unchanged item.
         */
        public GenericProgramModel boundItem;
        public final PlaylistCandidateBinding binding;
        /**
         * The only view type, so getItemViewType returns 0 for every position.
         */
        public static final int viewType = 0;

        public PlaylistCandidateViewHolder(final PlaylistCandidateBinding playlistCandidateBinding, final DeviceEventListener deviceEventListener, final ItemActionListener itemActionListener) {
            super(playlistCandidateBinding.rootView);
            final View itemView = playlistCandidateBinding.rootView;
            this.binding = playlistCandidateBinding;
            this.selectionChecker = deviceEventListener;
            this.clickAction = itemActionListener;
            this.titleEllipsizer = new EllipsizeTextViewHelper(playlistCandidateBinding.txtTitle, 1);
            // The whole row gets a throttled click listener with a 1000 ms interval that receives
            // this holder.
            ThrottleExtensionKt.setOnThrottleClickListener(itemView, 1000L, new ItemClickHandler(this, 1), 2);
            // The tint comes from a selector color state list, so it follows the enabled and
            // selected states that bind sets on imageAdd.
            playlistCandidateBinding.imageAdd.setImageTintList(itemView.getContext().getResources().getColorStateList(R.color.selector_playlist_candidate_btn_add_tint, itemView.getContext().getTheme()));
        }

        public final void bind(final GenericProgramModel boundItem) {
            Intrinsics.checkNotNullParameter(boundItem, "itemData");
            final PlaylistCandidateBinding binding = this.binding;
            binding.containerContent.setVisibility(View.VISIBLE);
            // Equality uses equals, so rebinding an equal item skips the poster, title and
            // availability work but still refreshes selection below.
            if (!Intrinsics.areEqual(this.boundItem, boundItem)) {
                final GenericPostersModel posters = boundItem.posters;
                // Prefer the large poster, then extra-large, then medium.
                String largeUrl;
                // Example: posters with largeUrl and extraLargeUrl null and mediumUrl "m" gives
                // "m". Null posters or all three null gives null, and no image request is made.
                if (posters == null || (largeUrl = posters.largeUrl) == null) {
                    String extraLargeUrl;
                    if (posters != null) {
                        extraLargeUrl = posters.extraLargeUrl;
                    } else {
                        extraLargeUrl = null;
                    }
                    String fallbackUrl;
                    if (extraLargeUrl == null) {
                        if (posters != null) {
                            fallbackUrl = posters.mediumUrl;
                        } else {
                            fallbackUrl = null;
                        }
                    } else {
                        fallbackUrl = extraLargeUrl;
                    }
                    largeUrl = fallbackUrl;
                }
                if (largeUrl != null) {
                    // The URL and target view are set before submit.
                    final ImageRequest imageRequest = new ImageRequest();
                    imageRequest.url = largeUrl;
                    final ShapeableImageView shapeableImageView = binding.imgPoster;
                    imageRequest.into(shapeableImageView);
                    imageRequest.submit();
                }
                final AppCompatTextView txtTitle = binding.txtTitle;
                txtTitle.requestLayout();
                // The title work is posted to the view's message queue, after requesting a new
                // layout, and gets the item passed explicitly.
                txtTitle.post(new PosterLoader(this, 1, boundItem));
                // Only UNPUBLISHED counts as unavailable; any other status, including null, is
                // treated as published.
                final boolean isPublished = boundItem.status != GenericResourceStatus.UNPUBLISHED;
                final AppCompatImageView imageAdd = binding.imageAdd;
                int visibility;
                if (isPublished) {
                    visibility = View.GONE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                binding.groupUnavailable.setVisibility(visibility);
                // For unpublished items the row, add button and title are all disabled, which
                // drives the state-aware tint and styling.
                this.itemView.setEnabled(isPublished);
                imageAdd.setEnabled(isPublished);
                txtTitle.setEnabled(isPublished);
                // The item is recorded only after the views are updated, so the check at the top
                // compares against the last completed bind.
                this.boundItem = boundItem;
            }
            // This runs on every bind, so rebinding a position after the selection changes updates
            // the highlight even for the same item.
            binding.containerContent.setSelected(this.isSelectedItem());
            binding.imageAdd.setSelected(this.isSelectedItem());
            binding.txtTitle.setSelected(this.isSelectedItem());
        }

        /**
         * Returns false when nothing is bound yet or when no selection checker was supplied.
         */
        public final boolean isSelectedItem() {
            final GenericProgramModel item = this.boundItem;
            return item != null && this.selectionChecker != null && this.selectionChecker.invoke(item).booleanValue();
        }
    }

    public PlaylistCandidateAdapter(final DeviceEventListener selectionChecker, final ItemActionListener itemActionListener) {
        this.selectionChecker = selectionChecker;
        this.itemActionListener = itemActionListener;
        // The list starts empty, so getItemCount is 0 until items is filled.
        this.items = new ArrayList<GenericProgramModel>();
    }
    
    /**
     * Public and mutable; getItemCount and onBindViewHolder read it directly by position.
     */
    public List<GenericProgramModel> items;
    
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public int getItemViewType(final int n) {
        return PlaylistCandidateViewHolder.viewType;
    }
    
    /**
     * The holder is cast to PlaylistCandidateViewHolder, and a position outside items throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        ((PlaylistCandidateViewHolder)viewHolder).bind(this.items.get(n));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_playlist_candidate, viewGroup, false);
        // missingId always holds the ID currently being looked up, so the exception names the
        // first absent view; for example, a missing imgPoster falls through with missingId equal
        // to R.id.imgPoster.
        int missingId = R.id.containerContent;
        final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.containerContent);
        if (constraintLayout != null) {
            missingId = R.id.groupUnavailable;
            final Group group = (Group)ViewBindings.findChildViewById(inflate, R.id.groupUnavailable);
            if (group != null) {
                missingId = R.id.imageAdd;
                final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(inflate, R.id.imageAdd);
                if (appCompatImageView != null) {
                    missingId = R.id.imgPoster;
                    final ShapeableImageView shapeableImageView = (ShapeableImageView)ViewBindings.findChildViewById(inflate, R.id.imgPoster);
                    if (shapeableImageView != null) {
                        missingId = R.id.imgPosterMask;
                        // imgPosterMask and txtUnavailable are only required to exist and are not
                        // stored in the binding.
                        final AppCompatImageView imgPosterMask = (AppCompatImageView)ViewBindings.findChildViewById(inflate, R.id.imgPosterMask);
                        if (imgPosterMask != null) {
                            missingId = R.id.txtTitle;
                            final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.txtTitle);
                            if (appCompatTextView != null) {
                                missingId = R.id.txtUnavailable;
                                final AppCompatTextView txtUnavailable = (AppCompatTextView)ViewBindings.findChildViewById(inflate, R.id.txtUnavailable);
                                if (txtUnavailable != null) {
                                    // The root is cast to ConstraintLayout, so the layout's
                                    // top-level view must be one.
                                    return new PlaylistCandidateViewHolder(new PlaylistCandidateBinding((ConstraintLayout)inflate, constraintLayout, group, appCompatImageView, shapeableImageView, appCompatTextView), this.selectionChecker, this.itemActionListener);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; getResourceName turns the ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        // Adds only a null check before delegating to RecyclerView.Adapter.
        Intrinsics.checkNotNullParameter(observer, "observer");
        super.registerAdapterDataObserver(observer);
    }
}
