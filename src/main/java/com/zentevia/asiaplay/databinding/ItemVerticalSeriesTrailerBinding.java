/*
 * Binds item_vertical_series_trailer, a ConstraintLayout whose card, play-button image, poster
 * image and title text are exposed as typed fields. inflate creates the tree and passes it to
 * bind, which resolves the four children in order and builds the holder only when all are present,
 * otherwise throwing a NullPointerException that names the first ID not found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemVerticalSeriesTrailerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CardView cardPoster;

    public final ImageView imgPlayButton;

    public final ImageView imgPoster;

    public final TextView txtTitle;

    public ItemVerticalSeriesTrailerBinding(ConstraintLayout root, CardView cardPoster,
            ImageView imgPlayButton, ImageView imgPoster, TextView txtTitle) {
        this.root = root;
        this.cardPoster = cardPoster;
        this.imgPlayButton = imgPlayButton;
        this.imgPoster = imgPoster;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemVerticalSeriesTrailerBinding bind(View rootView) {
        int id;
        missingId: {
            // Each lookup searches the descendants of rootView, not rootView itself, so
            // imgPlayButton and imgPoster are found whether or not they sit inside cardPoster.
            CardView cardPoster = ViewBindings.findChildViewById(rootView, R.id.cardPoster);
            if (cardPoster != null) {
                ImageView imgPlayButton = ViewBindings.findChildViewById(rootView, R.id.imgPlayButton);
                if (imgPlayButton != null) {
                    ImageView imgPoster = ViewBindings.findChildViewById(rootView, R.id.imgPoster);
                    if (imgPoster != null) {
                        TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
                        if (txtTitle != null) {
                            // The root cast comes last, so a root that is not a ConstraintLayout
                            // raises ClassCastException only once all four children exist.
                            return new ItemVerticalSeriesTrailerBinding((ConstraintLayout) rootView, cardPoster, imgPlayButton, imgPoster, txtTitle);
                        }
                        id = R.id.txtTitle;
                        break missingId;
                    }
                    id = R.id.imgPoster;
                    break missingId;
                }
                id = R.id.imgPlayButton;
                break missingId;
            }
            // Checks stop at the first miss: if imgPoster and txtTitle exist but cardPoster does
            // not, the message names cardPoster alone.
            id = R.id.cardPoster;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemVerticalSeriesTrailerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching; a true attachToParent with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_vertical_series_trailer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
