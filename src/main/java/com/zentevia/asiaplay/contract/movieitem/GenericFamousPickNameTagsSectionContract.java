/*
 * Supplies note titles as solid gray name tags for famous-pick notes, leaving tag building to the
 * base name-tag section.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.view.ViewGroup;

import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;

public class GenericFamousPickNameTagsSectionContract extends GenericNameTagsSectionContract<GenericFamousPickModel.GenericFamousPickNote> {
    @Override
    public String getName(GenericFamousPickModel.GenericFamousPickNote note) {
        // A missing note or title becomes an empty label.
        if (note != null && note.title != null) {
            return note.title;
        } else {
            return "";
        }
    }

    @Override
    public ViewGroup inflateView(ViewGroup parent) {
        // Inflates nothing; the caller's parent itself serves as the section view.
        return parent;
    }

    @Override
    public NameTagStyle getNameTagStyle() {
        return NameTagStyle.SOLID_GRAY;
    }

}
