/*
 * Forwards a click on a genre row to the adapter's item listener, passing the clicked view, the
 * genre model bound to that row and the row's position.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel;

public final class GenreClickListener implements View.OnClickListener {
    public final GenreAdapter adapter;
    public final GenericCurationGenresModel.GenericCurationGenreModel genre;
    public final GenreAdapter.GenreViewHolder holder;

    public GenreClickListener(GenreAdapter genreAdapter, GenericCurationGenresModel.GenericCurationGenreModel genericCurationGenreModel, GenreAdapter.GenreViewHolder genreViewHolder) {
        this.adapter = genreAdapter;
        this.genre = genericCurationGenreModel;
        this.holder = genreViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position is read at click time, not captured at bind time, so it reflects moves
        // since binding. RecyclerView returns NO_POSITION (-1) if the holder is no longer bound.
        this.adapter.listener.onItemClick(view, this.genre, this.holder.getBindingAdapterPosition());
    }
}
