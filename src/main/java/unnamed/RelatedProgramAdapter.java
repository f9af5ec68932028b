/*
 * RecyclerView adapter that shows each program in a list as a clickable portrait poster card.
 * Binding picks a medium-resolution URL, preferring portrait posters over general posters. It then
 * either loads that URL with PosterImageLoader or clears the view and shows a placeholder. A
 * throttled click listener hands this adapter, the program and the bind position to a
 * BoundClickAction. Holders come from a layout whose root is a CardView that contains the poster
 * image.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RelatedProgramAdapter extends RecyclerView.Adapter {

    /**
     * Stored without copying, so later changes to the list must be followed by RecyclerView notify
     * calls to keep the display in sync.
     */
    public final ArrayList programs;
    public final ProgramClickHandler clickListener;

    public RelatedProgramAdapter(
        ArrayList programs,
        ProgramClickHandler clickListener
    ) {
        this.programs = programs;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return programs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RelatedProgramViewHolder holder = (RelatedProgramViewHolder) viewHolder;
        // The cast fails if the list holds anything other than GenericProgramModel.
        GenericProgramModel program = (GenericProgramModel) this.programs.get(position);

        GenericPosterResolutionType medium = GenericPosterResolutionType.MEDIUM;
        GenericPostersModel portraitPosters = program.portraitPosters;
        // Portrait posters are tried first; a missing portrait set or a null URL falls back to the
        // general posters.
        String posterUrl = portraitPosters != null ? GenericModelUtils.getPosterUrl(portraitPosters, medium) : null;
        if (posterUrl == null) {
            GenericPostersModel posters = program.posters;
            posterUrl = posters != null ? GenericModelUtils.getPosterUrl(posters, medium) : null;
        }

        // An empty URL is handled the same way as a missing one.
        if (posterUrl != null && posterUrl.length() != 0) {
            new PosterImageLoader().setUrl(posterUrl).setImageView(holder.poster)
                    .setPlaceholder(R.drawable.ic_d4_portrait_poster_placeholder).load();
        } else {
            // A recycled holder may still have a Glide load pending for an earlier program;
            // clearing it keeps that image from landing on this row before the placeholder is set.
            ImageView imageView = holder.poster;
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.ic_d4_portrait_poster_placeholder);
        }
        // Replaced on every bind so a recycled card acts on the current program, with a 500 ms
        // throttle interval.
        ThrottleExtensionKt.setOnThrottleClickListener(holder.cardView, 500L, new BoundClickAction(this, program, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_series_related_program, parent, false);
        // The layout's root view must be a CardView, or this cast fails.
        CardView cardView = (CardView) inflate;
        int id = R.id.imgPoster;
        ImageView poster = (ImageView) ViewBindings.findChildViewById(inflate, id);
        // A layout without imgPoster fails fast, with the missing id reported by its resource
        // name.
        if (poster == null) {
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new RelatedProgramViewHolder(cardView, poster);
    }

    /**
     * Holds the card, which is the click target, and the poster image, so binding does not repeat
     * view lookups.
     */
    public static final class RelatedProgramViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView poster;

        public RelatedProgramViewHolder(CardView cardView, ImageView poster) {
            super(cardView);
            this.cardView = cardView;
            this.poster = poster;
        }
    }
}
