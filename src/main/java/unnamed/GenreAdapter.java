/*
 * Feeds a RecyclerView with genre entries. onCreateViewHolder inflates the genre item layout and
 * caches its poster and title views in the holder. onBindViewHolder fills those views from the
 * genre at that position and attaches a click listener. The genres list and listener are public
 * fields set from outside, and a null list shows no rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;

import java.util.List;

public final class GenreAdapter extends RecyclerView.Adapter {

    public OnGenericItemClickListener listener;
    /**
     * onBindViewHolder indexes this list without a null check, so binding is only reached after
     * getItemCount saw a non-null, non-empty list.
     */
    public List<GenericCurationGenresModel.GenericCurationGenreModel> genres;

    public static final class GenreViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in by onCreateViewHolder after construction, not by the constructor.
         */
        public ImageView posterIcon;
        public TextView titleView;

        public GenreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        List<?> genreCountList = this.genres;
        return genreCountList != null ? genreCountList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listIndex) {
        GenreViewHolder viewHolder = (GenreViewHolder) holder;
        GenericCurationGenresModel.GenericCurationGenreModel genre =
                genres.get(listIndex);
        // Each bind starts a fresh image load of the genre's medium poster URL into the reused
        // poster view.
        new PosterImageLoader().setUrl(genre.posterList.mediumUrl).setImageView(viewHolder.posterIcon).load();
        viewHolder.titleView.setText(genre.title);
        // A new listener is made on every bind, so a recycled row reports the genre it currently
        // shows.
        viewHolder.itemView.setOnClickListener(
                new GenreClickListener(this, genre, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_genre, parent, false);
        GenreViewHolder holder = new GenreViewHolder(layout);
        holder.posterIcon = (ImageView) layout.findViewById(R.id.poster_icon);
        holder.titleView = (TextView) layout.findViewById(R.id.title_view);
        return holder;
    }
}
