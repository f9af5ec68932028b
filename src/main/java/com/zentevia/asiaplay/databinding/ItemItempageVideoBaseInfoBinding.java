/*
 * Wraps an already inflated FlexboxLayout and exposes its seven required children, five CPTextView
 * and two ImageView, plus the root again as container. bind is the only entry. It resolves the
 * children one by one in a fixed order and casts the root partway through. It builds the binding
 * only when every lookup succeeds; otherwise it throws with the resource name of the first
 * unresolved ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemItempageVideoBaseInfoBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final CPTextView countries;

  @NonNull
  public final CPTextView imdbRatingScore;

  @NonNull
  public final FlexboxLayout container;

  @NonNull
  public final CPTextView releaseYear;

  @NonNull
  public final ImageView soundQuality;

  @NonNull
  public final CPTextView videoDuration;

  @NonNull
  public final ImageView videoQuality;

  @NonNull
  public final CPTextView videoRating;

  /**
   * The parameter order differs from the field order, with container placed between
   * imdbRatingScore and releaseYear. Several adjacent CPTextView parameters share a type, so
   * swapped arguments would compile and bind the wrong views.
   */
  public ItemItempageVideoBaseInfoBinding(@NonNull FlexboxLayout rootView,
      @NonNull CPTextView countries, @NonNull CPTextView imdbRatingScore,
      @NonNull FlexboxLayout container, @NonNull CPTextView releaseYear,
      @NonNull ImageView soundQuality, @NonNull CPTextView videoDuration,
      @NonNull ImageView videoQuality, @NonNull CPTextView videoRating) {
    this.rootView = rootView;
    this.countries = countries;
    this.imdbRatingScore = imdbRatingScore;
    this.container = container;
    this.releaseYear = releaseYear;
    this.soundQuality = soundQuality;
    this.videoDuration = videoDuration;
    this.videoQuality = videoQuality;
    this.videoRating = videoRating;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItempageVideoBaseInfoBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      id = R.id.countries;
      CPTextView countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.imdb_rating_score;
      CPTextView imdbRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (imdbRatingScore == null) {
        break missingId;
      }

      // The root cast sits between lookups. If countries and imdb_rating_score are present but the
      // root is not a FlexboxLayout, a ClassCastException is thrown before release_year is
      // checked.
      FlexboxLayout container = (FlexboxLayout) rootView;

      id = R.id.release_year;
      CPTextView releaseYear = ViewBindings.findChildViewById(rootView, id);
      if (releaseYear == null) {
        break missingId;
      }

      id = R.id.sound_quality;
      // Any ImageView subclass under this ID is accepted. A view that is not an ImageView fails
      // with ClassCastException at this assignment, not with the missing-ID message.
      ImageView soundQuality = ViewBindings.findChildViewById(rootView, id);
      if (soundQuality == null) {
        break missingId;
      }

      id = R.id.video_duration;
      CPTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_quality;
      ImageView videoQuality = ViewBindings.findChildViewById(rootView, id);
      if (videoQuality == null) {
        break missingId;
      }

      id = R.id.video_rating;
      // This is the last of seven child checks, so reaching the constructor below means every
      // child resolved.
      CPTextView videoRating = ViewBindings.findChildViewById(rootView, id);
      if (videoRating == null) {
        break missingId;
      }

      return new ItemItempageVideoBaseInfoBinding((FlexboxLayout) rootView, countries,
          imdbRatingScore, container, releaseYear, soundQuality, videoDuration, videoQuality,
          videoRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
