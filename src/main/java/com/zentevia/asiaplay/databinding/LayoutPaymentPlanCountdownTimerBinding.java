/*
 * Binds the countdown timer layout: a ConstraintLayout root with three AppCompatImageViews and
 * eight AppCompatTextViews. Only bind is offered. LayoutPaymentPlanTubeInfoBinding.bind finds its
 * count_down_timer view and passes it here, and stores the resulting binding in its countDownTimer
 * field. bind checks eleven ids in a fixed order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class LayoutPaymentPlanCountdownTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView colonBetweenDayAndHour;

  @NonNull
  public final AppCompatImageView colonBetweenHourAndMin;

  @NonNull
  public final AppCompatImageView colonBetweenMinAndSec;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView hour;

  @NonNull
  public final AppCompatTextView hourText;

  @NonNull
  public final AppCompatTextView min;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final AppCompatTextView sec;

  @NonNull
  public final AppCompatTextView secText;

  /**
   * Stores the eleven child views and the root as given with no checks; bind is the path that
   * ensures none of them is null.
   */
  public LayoutPaymentPlanCountdownTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView colonBetweenDayAndHour,
      @NonNull AppCompatImageView colonBetweenHourAndMin,
      @NonNull AppCompatImageView colonBetweenMinAndSec, @NonNull AppCompatTextView day,
      @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView hour,
      @NonNull AppCompatTextView hourText, @NonNull AppCompatTextView min,
      @NonNull AppCompatTextView minText, @NonNull AppCompatTextView sec,
      @NonNull AppCompatTextView secText) {
    this.rootView = rootView;
    this.colonBetweenDayAndHour = colonBetweenDayAndHour;
    this.colonBetweenHourAndMin = colonBetweenHourAndMin;
    this.colonBetweenMinAndSec = colonBetweenMinAndSec;
    this.day = day;
    this.dayText = dayText;
    this.hour = hour;
    this.hourText = hourText;
    this.min = min;
    this.minText = minText;
    this.sec = sec;
    this.secText = secText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentPlanCountdownTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: for a root missing both day_text and sec, the break leaves id at R.id.day_text
    // because it comes first in the order, so sec is never looked up.
    missingId: {
      id = R.id.colon_between_day_and_hour;
      AppCompatImageView colonBetweenDayAndHour = ViewBindings.findChildViewById(rootView, id);
      if (colonBetweenDayAndHour == null) {
        break missingId;
      }

      id = R.id.colon_between_hour_and_min;
      AppCompatImageView colonBetweenHourAndMin = ViewBindings.findChildViewById(rootView, id);
      if (colonBetweenHourAndMin == null) {
        break missingId;
      }

      id = R.id.colon_between_min_and_sec;
      AppCompatImageView colonBetweenMinAndSec = ViewBindings.findChildViewById(rootView, id);
      if (colonBetweenMinAndSec == null) {
        break missingId;
      }

      id = R.id.day;
      // The AppCompatTextView type is inferred from the assignment, so a view with this id of
      // another class fails with ClassCastException, not the missing-view message.
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_text;
      AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.hour;
      AppCompatTextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour_text;
      AppCompatTextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.min;
      AppCompatTextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min_text;
      AppCompatTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.sec;
      AppCompatTextView sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      id = R.id.sec_text;
      AppCompatTextView secText = ViewBindings.findChildViewById(rootView, id);
      if (secText == null) {
        break missingId;
      }

      // This cast is the only check of the root's own type. When called from the tube info
      // binding, the root is that layout's count_down_timer view.
      return new LayoutPaymentPlanCountdownTimerBinding((ConstraintLayout) rootView,
          colonBetweenDayAndHour, colonBetweenHourAndMin, colonBetweenMinAndSec, day, dayText, hour,
          hourText, min, minText, sec, secText);
    }
    // When this binding is built from LayoutPaymentPlanTubeInfoBinding.bind, the exception passes
    // straight out of that method. A missing timer child is therefore reported with this timer
    // child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
