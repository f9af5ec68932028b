/*
 * Image slideshow built on the child stack of ViewStackFrameLayout. setSlideImageUrls copies the
 * URL list, cancels any pending advance, resets the index and loads the current image. When a load
 * finishes, SlideImageLoadListener puts the bitmap into the back child and fades out the top
 * child. It then moves the index on, wrapping past the end, and posts a delayed message.
 * SlideHandler answers that message by loading the next image, so loading, showing and waiting
 * repeat in a loop. The handler and the listener both hold the view weakly, and either stops the
 * loop once the view has been collected.
 */
package com.zentevia.asiaplay.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.zentevia.asiaplay.image.CommonImageLoadingListener;
import com.zentevia.asiaplay.image.builder.CustomImageLoader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.SlideShowAnimationListener;

public class SlideShowView extends ViewStackFrameLayout {

    /**
     * The what code of the delayed advance message. setSlideImageUrls removes pending ones so that
     * a single loop runs.
     */
    private final static int HANDLER_MSG_SLIDE = 256;
    /**
     * Fixed pause in milliseconds between one image finishing its load and the next load starting,
     * so each slide lasts for the load time plus 2500 ms.
     */
    private final static int DEFAULT_DURATION = 2500;

    /**
     * Position in slideImageUrls of the image that the next showCurrentSlide loads, kept between 0
     * and size-1 by the modulo in onLoadingComplete.
     */
    public int currentIndex;
    public ArrayList<String> slideImageUrls;

    /**
     * Handler() binds to the looper of the thread that runs the constructor, so advance messages
     * are handled on that thread.
     */
    public final SlideHandler handler;

        public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new SlideHandler(this);
        this.currentIndex = 0;
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new SlideHandler(this);
        this.currentIndex = 0;
    }

    public void setSlideImageUrls(ArrayList<String> imageUrls) {
        // The copy keeps later changes to the caller's list out of the running show; a null
        // argument throws here, before any state changes.
        this.slideImageUrls = new ArrayList<>(imageUrls);

        // Without this removal, an advance already queued from the old list would start a second
        // chain of loads running beside the new one.
        handler.removeMessages(HANDLER_MSG_SLIDE);
        currentIndex = 0;

        showCurrentSlide();
    }

    public void setDuration(int duration) {
    }

    /**
     * Lays a colour over the slides at the given opacity (0 to 1).
     */
    public void setMaskColor(int color, float alpha) {
        // The 0 to 1 alpha is scaled to 0 to 255 and rounded, e.g. 0.5 gives round(127.5) = 128.
        // The foreground is drawn over all the children.
        setForeground(new ColorDrawable(ColorUtils.setAlphaComponent(color, Math.round(alpha * 255))));
    }

    /**
     * Shows the current slide once image URLs are set; before that setSlideImageUrls starts it.
     */
    public void startSlideShow() {
        // Unlike setSlideImageUrls, this neither clears pending messages nor resets the index, so
        // it goes on from currentIndex.
        if (slideImageUrls != null) {
            showCurrentSlide();
        }
    }

    public final void showCurrentSlide() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The list is read without a null check. Inside this class the method is reached only
        // after the list is set: through setSlideImageUrls, the guard in startSlideShow, or a
        // message posted by a load callback that has already checked the list.
        ArrayList<String> imageUrls = this.slideImageUrls;
        String imageUrl;
        int toIndex = currentIndex, size = imageUrls.size();

        // With fewer than two URLs nothing is loaded at all, so a single image is never shown and
        // the loop never starts.
        if (size < 2) return;

        // An out-of-range index ends the loop quietly, since no load means no further message gets
        // posted.
        if (toIndex < 0 || toIndex >= size) return;

        imageUrl = imageUrls.get(toIndex);
        // The loader drops the request when the page has exited. No view is given, so the bitmap
        // goes only to the listener, which advances the show and holds the view weakly, so a
        // pending load does not keep the view alive.
        new CustomImageLoader(context)
                .setUrl(imageUrl)
                .setLoadingListener(new SlideImageLoadListener(this))
                .load();
    }

    /**
     * Holds the view weakly, so queued messages do not keep it alive; a message that arrives after
     * the view has been collected is dropped.
     */
    public static final class SlideHandler extends Handler {

        public WeakReference<SlideShowView> slideShowRef;

        public SlideHandler(SlideShowView slideShowView) {
            super();
            this.slideShowRef = new WeakReference<>(slideShowView);
        }

        @Override
        public final void handleMessage(Message msg) {
            SlideShowView slideShow = slideShowRef.get();
            if (slideShow == null) {
                return;
            }

            int msgWhat = msg.what;
            switch (msgWhat) {
                case HANDLER_MSG_SLIDE:
                    slideShow.showCurrentSlide();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }

    /**
     * Load callback that shows each finished bitmap and schedules the next slide. It holds the
     * view weakly, so a load still in progress does not keep the view alive.
     */
    public static final class SlideImageLoadListener extends CommonImageLoadingListener {

        public WeakReference<SlideShowView> slideShowRef;

        public SlideImageLoadListener(SlideShowView slideShowView) {
            super();
            this.slideShowRef = new WeakReference<>(slideShowView);
        }

        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            SlideShowView slideShow = slideShowRef.get();
            if (slideShow == null) {
                return;
            }

            int index;
            View affectedView;
            ImageView backImageView;
            ArrayList<String> imageUrls = slideShow.slideImageUrls;
            if (imageUrls == null) {
                //Skip the callback when no slide images are set.
                return;
            }

            // The cast assumes the back child (index 0) is an ImageView; any other type throws
            // ClassCastException.
            backImageView = (ImageView) slideShow.getBackView();
            if (backImageView != null) {
                backImageView.setImageBitmap(loadedImage);
            }

            index = slideShow.getChildCount();
            // With two or more children, the top child fades from opaque to clear over
            // animationDuration. With exactly two, this uncovers the back child that now holds the
            // new image. SlideShowAnimationListener is given the slideshow and the faded child for
            // the end of the fade.
            if (index >= 2) {
                affectedView = slideShow.getChildAt(index - 1);
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setAnimationListener(new SlideShowAnimationListener(slideShow, affectedView));
                animation.setDuration(slideShow.animationDuration);
                animation.setInterpolator(new DecelerateInterpolator());
                affectedView.startAnimation(animation);
            }

            // The index advances and wraps, e.g. with 3 URLs index 2 becomes 3 and then 0. The
            // size check avoids taking a modulo by zero.
            slideShow.currentIndex++;

            index = slideShow.currentIndex;
            int size = imageUrls.size();
            if (size > 0) {
                slideShow.currentIndex = index %= size;
            }

            // Queues the next showCurrentSlide through SlideHandler, which closes the loop. A load
            // that never completes posts nothing, so the show stops there.
            slideShow.handler.sendEmptyMessageDelayed(HANDLER_MSG_SLIDE, DEFAULT_DURATION);
        }

    }

}
