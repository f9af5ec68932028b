/*
 * Builds a notification whose big view is an auto-flipping image carousel. a() lets the superclass
 * fill the builder, then hands that same builder to actionsHelper.a. b() fills the carousel layout
 * through builder.c: an optional HTML message, the flip interval, and one child view per carousel
 * image. e() supplies a small single-line view, d() gives a PendingIntent from oe6.b, and c()
 * gives none.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class CarouselNotificationStyle extends pj8 {

  public final vq8 data;
  public final q7 actionsHelper;

  public CarouselNotificationStyle(vq8 data) {
    // The same vq8 is kept in the inherited a_4 field and in data. In d() the Bundle parameter is
    // also named data, so the style's vq8 is reached there through this.data.
    this.a_4 = data;
    this.data = data;
    this.actionsHelper = new q7(data);
  }

  @Override
  public final NotificationCompat.Builder a(Context context, Bundle notificationExtras, int flags, NotificationCompat.Builder builder) {
    // Actions are added onto the builder the superclass returned, so both steps act on one
    // notification.
    final NotificationCompat.Builder notification = super.a(context, notificationExtras, flags, builder);
    actionsHelper.a(context, notificationExtras, flags, notification, false);
    return notification;
  }

  @Override
  public final RemoteViews b(Context context, vq8 data) {
    // Every later step writes into builder.c, and that same RemoteViews is what b() returns.
    a71 builder = new tq(c77.auto_carousel, data, context);

    final String htmlText = data.e;

    // Check for valid message.
    if (htmlText != null && htmlText.length() > 0) {
      RemoteViews contentView = builder.c;
      // From API 24 the text goes through m35.a; older versions use the single-argument
      // Html.fromHtml.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Inflate view with fromHTML
        contentView.setTextViewText(u57.msg, m35.a(htmlText));
      } else {
        contentView.setTextViewText(u57.msg, Html.fromHtml(htmlText));
      }
    }

    int flipInterval = data.T;
    int carouselViewId = u57.view_flipper;

    // RemoteViews.setInt calls the named method on the flipper view, so data.T reaches
    // ViewFlipper.setFlipInterval, in milliseconds.
    builder.c.setInt(carouselViewId, "setFlipInterval", flipInterval);

    int imageViewId;
    // The scale type picks which image view id each child fills: CENTER_CROP uses big_image and
    // FIT_CENTER uses big_image_fitCenter. Any other value throws NoWhenBranchMatchedException.
    switch (data.W) {
      case CENTER_CROP:
        imageViewId = u57.big_image;
        break;
      case FIT_CENTER:
        imageViewId = u57.big_image_fitCenter;
        break;

      default:
        throw new NoWhenBranchMatchedException();
    }

    ArrayList<w04> carouselImages = data.l;
    // A null image list adds no children, so the flipper keeps only what its layout already holds.
    if (carouselImages != null) {
      for (w04 carouselImage : carouselImages) {
        String carouselImageURL = carouselImage.a;
        String carouselImageAlignmentLabel = carouselImage.b;

        // Each image gets its own inflated RemoteViews, so each can be added as a separate child
        // of the flipper.
        RemoteViews imageView = new RemoteViews(context.getPackageName(), c77.image_view_flipper_dynamic);

        la9.o(imageViewId, carouselImageURL, imageView, context, carouselImageAlignmentLabel);

        // While g56.a is set, the image is not added and only a log line is written. Otherwise the
        // chosen image view is made visible and appended to view_flipper.
        if(!g56.a) {
          imageView.setViewVisibility(imageViewId, View.VISIBLE);
          builder.c.addView(u57.view_flipper, imageView);
        } else {
          h56.a("Skipping Image in Auto Carousel.");
        }
      }
    }
    return builder.c;
  }

  @Override
  public final PendingIntent c(Context context, Bundle extras, int requestCode) {
    // This style returns no PendingIntent for this slot.
    return null;
  }

  @Override
  public final PendingIntent d(Context context, Bundle data, int requestCode) {
    // Hands the request code, the extras Bundle, true, 2 and the style's own vq8 to oe6.b.
    return oe6.b(context, requestCode, data, true, 2, this.data);
  }

  @Override
  public final RemoteViews e(Context context, vq8 data) {
    // Only the .c view of the q68 built from the small single-line layout is kept.
    return new q68(c77.content_view_small_single_line_msg, data, context).c;
  }
}
