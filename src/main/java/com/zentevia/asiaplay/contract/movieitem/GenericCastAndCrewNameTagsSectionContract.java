/*
 * Turns cast and crew people into stroke-styled name tags, prefixing directors with a localized
 * label; tag creation and binding come from GenericNameTagsSectionContract.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPersonModel;
import com.zentevia.asiaplay.cloud.models.type.GenericCastAndCrewType;

public class GenericCastAndCrewNameTagsSectionContract extends GenericNameTagsSectionContract<GenericPersonModel> {

    @Override
    public String getName(GenericPersonModel model) {
        // A null model or null name yields an empty label. A director is found by comparing the
        // model's type string with the DIRECTOR type and becomes "<director label> - name".
        String name = "";
        if (model != null && model.name != null) {
            if (model.type != null && model.type.equals(GenericCastAndCrewType.DIRECTOR.getType())) {
                // The label is read through titleView's context, so titleView must already be set
                // when names are built.
                name = titleView.getContext().getResources().getString(R.string.Item_Cast_Crew_Director) + " - " +  model.name;
            } else {
                name = model.name;
            }
        }
        return name;
    }

    @Override
    public View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre_section, parent, false);
    }

    @Override
    public NameTagStyle getNameTagStyle() {
        return NameTagStyle.STROKE;
    }

}
