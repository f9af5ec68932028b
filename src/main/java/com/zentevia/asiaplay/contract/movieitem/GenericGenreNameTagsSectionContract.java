/*
 * Turns genre models into solid gray name tags, using each genre's description as the label and
 * the item_genre_section layout as the section view.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericGenreModel;

public class GenericGenreNameTagsSectionContract extends GenericNameTagsSectionContract<GenericGenreModel> {
    @Override
    public String getName(GenericGenreModel model) {
        // A null model or description gives an empty label rather than null, so every model still
        // yields a string.
        if (model != null && model.description != null) {
            return model.description;
        } else {
            return "";
        }
    }

    @Override
    public View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre_section, parent, false);
    }

    @Override
    public NameTagStyle getNameTagStyle() {
        return NameTagStyle.SOLID_GRAY;
    }

}
