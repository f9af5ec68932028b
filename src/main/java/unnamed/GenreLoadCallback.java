/*
 * Turns a loaded curation package into the genre list of a GenreFragment. applyGenres converts the
 * package to a model, builds a GenreAdapter from its main genre list, wires each genre tap to the
 * fragment and installs the adapter on the fragment's list view when the view binding still
 * exists.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;


import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel;
import com.zentevia.asiaplay.databinding.FragmentGenreBinding;
import com.zentevia.asiaplay.fragment.GenreFragment;

import java.util.List;
import kotlin.Unit;

public final class GenreLoadCallback {
    public final GenreFragment fragment;

    public GenreLoadCallback(GenreFragment genreFragment) {
        this.fragment = genreFragment;
    }

    /**
     * The argument must be a GqlCurationPackage, or the cast throws; the result is always
     * Unit.INSTANCE, whether or not the list was shown.
     */
    public final Object applyGenres(Object obj) {
        List<GenericCurationGenresModel.GenericCurationGenreModel> list;
        GenericCurationGenresModel genre = GenericModelUtils.toCurationPackageModel((GqlCurationPackage) obj).genre;
        // A missing genre section or a null mainList leaves the fragment untouched.
        if (!(genre == null || (list = genre.mainList) == null)) {
            GenreFragment genreFragment = this.fragment;
            GenreAdapter genreAdapter = new GenreAdapter();
            genreAdapter.genres = list;
            // The genre tap is the page's own (the genre branch of the mixed GenreCampaignHandler).
            genreAdapter.listener = genreFragment::onGenreClick;
            FragmentGenreBinding genreBinding = genreFragment.binding;
            // A null binding means the fragment has no view right now, so the new adapter is
            // dropped.
            if (genreBinding != null) {
                genreBinding.list.setAdapter(genreAdapter);
            }
        }
        return Unit.INSTANCE;
    }
}
