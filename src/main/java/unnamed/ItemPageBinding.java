/*
 * Groups the item page's views into one object with a field per view. The root layout is private
 * and reached only through getRoot, which the ViewBinding interface requires. Every other view is
 * a public final field, set once by the constructor and never changed afterwards.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;

/**
 * The views of the vertical item page (fragment_item_page_vertical_series) that
 * VerticalItemPageFragment looks up itself, held for the page's lifetime.
 */
public final class ItemPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CheckedTextLayout checkedTextAddToMy;
    @NonNull
    public final RecyclerView listCast;
    /**
     * Typed as ViewGroup, unlike the other lists, so only ViewGroup members are available on it
     * without a cast.
     */
    @NonNull
    public final ViewGroup listGenre;
    @NonNull
    public final RecyclerView listRelated;
    @NonNull
    public final RecyclerView listTrailer;
    @NonNull
    public final TextView txtHighlight;
    @NonNull
    public final TextView txtListCastTitle;
    @NonNull
    public final TextView txtListGenreTitle;
    @NonNull
    public final TextView txtListRelatedTitle;
    @NonNull
    public final TextView txtListTrailerTitle;
    @NonNull
    public final TextView txtSeasonCount;
    @NonNull
    public final TextView txtSubTitle;
    @NonNull
    public final TextView txtSynopsis;
    @NonNull
    public final TextView txtTitle;

    public ItemPageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextLayout checkedTextAddToMy,
            @NonNull RecyclerView listCast, @NonNull ViewGroup listGenre, @NonNull RecyclerView listRelated,
            @NonNull RecyclerView listTrailer, @NonNull TextView txtHighlight, @NonNull TextView txtListCastTitle,
            @NonNull TextView txtListGenreTitle, @NonNull TextView txtListRelatedTitle,
            @NonNull TextView txtListTrailerTitle, @NonNull TextView txtSeasonCount, @NonNull TextView txtSubTitle,
            @NonNull TextView txtSynopsis, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.checkedTextAddToMy = checkedTextAddToMy;
        this.listCast = listCast;
        this.listGenre = listGenre;
        this.listRelated = listRelated;
        this.listTrailer = listTrailer;
        this.txtHighlight = txtHighlight;
        this.txtListCastTitle = txtListCastTitle;
        this.txtListGenreTitle = txtListGenreTitle;
        this.txtListRelatedTitle = txtListRelatedTitle;
        this.txtListTrailerTitle = txtListTrailerTitle;
        this.txtSeasonCount = txtSeasonCount;
        this.txtSubTitle = txtSubTitle;
        this.txtSynopsis = txtSynopsis;
        this.txtTitle = txtTitle;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's own
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
