/*
 * Configures and starts Glide image loads from a URL. The placeholder, scale mode, disk cache
 * policy, transition choice and listener are held in its fields. loadImage, loadDrawable and
 * loadBitmap all build the same request chain: transition, scale transform, disk cache with memory
 * cache on, then placeholder and error image. loadImage decodes a bitmap into a custom target for
 * a weakly held ImageView, loadDrawable loads a Drawable straight into the view and reports to the
 * listener, and loadBitmap returns a future without needing a view. Requests are always made
 * through the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public final class GlideImageRequest2 extends ImageScaleType {
    /**
     * A null or empty URL makes every load method return early.
     */
    public String imageUrl;
    /**
     * Shown on the view before loading and used as both the request's placeholder and error image;
     * null turns off all three.
     */
    public Integer placeholderResId;
    /**
     * Null is treated as CENTER_CROP by every load method.
     */
    public ScaleType scaleType;
    public ImageLoadListener listener;
    /**
     * Held weakly, so each method reads it again and must cope with a view that has been cleared.
     */
    public WeakReference<ImageView> imageViewRef;

    public DiskCachePolicy diskCacheStrategy;
    public boolean useDefaultTransition;

    /**
     * loadImage falls back to the view's context when this is null, loadBitmap has no fallback,
     * and loadDrawable uses only the view's context.
     */
    public Context context;

    /**
     * Defaults: landscape poster placeholder, DiskCachePolicy.ALL, default transition on, center
     * crop.
     */
    public GlideImageRequest2(Context context) {
        this.context = context;
        placeholderResId = R.drawable.ic_d4_landscape_poster_placeholder;
        diskCacheStrategy = DiskCachePolicy.ALL;
        useDefaultTransition = true;
        scaleType = ScaleType.CENTER_CROP;
    }

    @Override
    public final void setImageView(WeakReference<ImageView> imageView) {
        this.imageViewRef = imageView;
    }

    public final void loadImage() {
        // The placeholder is set right away, even if the checks below then abandon the load.
        final ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView != null) {
            Integer num = placeholderResId;
            if (num != null) {
                imageView.setImageResource(num.intValue());
            }
        }

        Context context = this.context;
        if (context == null && imageView != null) {
            context = imageView.getContext();
        }

        // A destroyed AppCompatActivity, a missing context or an empty URL ends the call with at
        // most the placeholder shown.
        if ((context instanceof AppCompatActivity && PageLifeUtils.isActivityDestroyed((Activity) context)) || context == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Going through the application context ties the request to the application's lifetime
        // rather than to an activity's.
        Context applicationContext = context.getApplicationContext();
        GlideImageRequest request = Glide.with(applicationContext).asBitmap().load(imageUrl);

        GlideRequestBuilder glideRequestBuilder;
        // Either the shared default transition or a settings object whose factory is NoTransition,
        // which shows the image without animation.
        if (useDefaultTransition) {
            glideRequestBuilder = request.transition(RequestOptionsFactory.defaultTransition());
        } else {
            TransitionSettings noTransition = new RequestOptionsFactory<>();
            noTransition.transitionFactory = NoTransition.FACTORY;
            glideRequestBuilder = request.transition(noTransition);
        }

        final ScaleType scaleType = this.scaleType;
        GlideImageRequest scaledRequest;
        // Maps the scale mode to a transform. CENTER_INSIDE and CIRCLE_CROP both downsample with
        // the CENTER_INSIDE mode and differ only in the transform applied.
        switch (scaleType == null ? ScaleType.CENTER_CROP : scaleType) {
            case FIT_CENTER:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.fitCenter();
                break;
            case CENTER_INSIDE:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.scaleOnlyTransform(DownsampleMode.CENTER_INSIDE, new CenterInsideTransform(), true);
                break;
            case CIRCLE_CROP:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.downsampleTransform(DownsampleMode.CENTER_INSIDE, new CircleCropTransform());
                break;
            case TOP_CROP:
                // TOP_CROP crops against the target view, so when the view is gone it falls back
                // to a plain center crop.
                final ImageView targetView = imageViewRef != null ? imageViewRef.get() : null;
                scaledRequest = targetView != null ? (GlideImageRequest) glideRequestBuilder.transform(new ViewAspectCropTransformation(targetView), true) : (GlideImageRequest) glideRequestBuilder.centerCrop();
                break;
            case CENTER_CROP:
            default:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.centerCrop();
                break;
        }

        // The disk policy comes from the field, and skipMemoryCache(false) keeps Glide's memory
        // cache in use.
        GlideRequestBuilder memoryCacheRequest = ((GlideImageRequest) scaledRequest.diskCacheStrategy(diskCacheStrategy)).skipMemoryCache(false);

        GlideImageRequest glideImageRequest = (GlideImageRequest) memoryCacheRequest;
        Integer num2 = placeholderResId;
        // The same resource id serves as the error image and the placeholder.
        if (num2 != null) {
            GlideImageRequest errorRequest = (GlideImageRequest) glideImageRequest.error(num2);
            Integer num3 = placeholderResId;
            GlideRequestBuilder placeholderRequest = errorRequest.placeholder(num3);
            glideImageRequest = (GlideImageRequest) placeholderRequest;
        }

        String str = imageUrl;
        // The view is read again here, so it can be null if it was cleared since the start of the
        // method; the target still receives the URL and listener.
        ImageView imageView2 = imageViewRef != null ? imageViewRef.get() : null;
        // Results are delivered through Glide's main-thread executor, so the target runs on the UI
        // thread.
        glideImageRequest.loadInto(new ImageLoadTarget(str, imageView2, listener), null, glideImageRequest, GlideExecutors.MAIN_THREAD);
    }

    public final void loadDrawable() {
        final ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        // Without a live view nothing happens, not even the placeholder.
        if (imageView == null) {
            return;
        }
        Integer num = placeholderResId;
        if (num != null) {
            imageView.setImageResource(num.intValue());
        }

        // Context comes only from the view; the context field plays no part in this method.
        Context context = imageView.getContext();
        if ((context instanceof AppCompatActivity && PageLifeUtils.isActivityDestroyed((Activity) context)) || context == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        GlideImageRequest request = Glide.with(applicationContext).as(Drawable.class).load(imageUrl);

        GlideRequestBuilder glideRequestBuilder;
        if (useDefaultTransition) {
            glideRequestBuilder = request.transition(RequestOptionsFactory.defaultTransition());
        } else {
            TransitionSettings noTransition = new RequestOptionsFactory<>();
            noTransition.transitionFactory = NoTransition.FACTORY;
            glideRequestBuilder = request.transition(noTransition);
        }

        final ScaleType scaleType = this.scaleType;
        GlideImageRequest scaledRequest;
        switch (scaleType == null ? ScaleType.CENTER_CROP : scaleType) {
            case FIT_CENTER:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.fitCenter();
                break;
            case CENTER_INSIDE:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.scaleOnlyTransform(DownsampleMode.CENTER_INSIDE, new CenterInsideTransform(), true);
                break;
            case CIRCLE_CROP:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.downsampleTransform(DownsampleMode.CENTER_INSIDE, new CircleCropTransform());
                break;
            case TOP_CROP:
                // The view is known to be non-null here because the method returned earlier
                // without one, so TOP_CROP needs no fallback.
                scaledRequest = (GlideImageRequest) glideRequestBuilder.transform(new ViewAspectCropTransformation(imageView), true);
                break;
            case CENTER_CROP:
            default:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.centerCrop();
                break;
        }

        GlideRequestBuilder memoryCacheRequest = ((GlideImageRequest) scaledRequest.diskCacheStrategy(diskCacheStrategy)).skipMemoryCache(false);

        GlideImageRequest glideImageRequest = (GlideImageRequest) memoryCacheRequest;
        Integer num2 = placeholderResId;
        if (num2 != null) {
            GlideImageRequest errorRequest = (GlideImageRequest) glideImageRequest.error(num2);
            Integer num3 = placeholderResId;
            GlideRequestBuilder placeholderRequest = errorRequest.placeholder(num3);
            glideImageRequest = (GlideImageRequest) placeholderRequest;
        }

        // The listener wrapper is attached only when a listener is set; both callbacks read the
        // field again when they fire.
        if (listener != null) {
            glideImageRequest = glideImageRequest.listener(new LoadListener<Drawable>() {
                @Override
                public final boolean onLoadFailed(GlideException exception, LoadTarget target) {
                    ImageLoadListener imageLoadListener = listener;
                    if (imageLoadListener != null) {
                        imageLoadListener.onLoadingStarted(imageView, imageUrl);
                    }
                    // Returning false lets Glide go on with its own handling and show the error
                    // image on the view.
                    return false;
                }

                @Override
                public final boolean onResourceReady(Object obj, Object obj2, DataSource dataSource) {
                    Drawable drawable = (Drawable) obj;
                    ImageLoadListener imageLoadListener = listener;
                    if (imageLoadListener != null) {
                        imageLoadListener.onLoadingComplete(imageUrl, imageView, null);
                    }
                    // Returning false lets Glide still set the loaded drawable on the view itself.
                    return false;
                }
            });
        }
        // Starts the load with Glide's own view target.
        glideImageRequest.into(imageView);
    }

    /**
     * Returns null when the checks below fail, so callers must handle a null future.
     */
    public final Future<Bitmap> loadBitmap() {
        Context context = this.context;
        // Only the context field is checked; there is no fallback to the view's context here.
        if ((context instanceof AppCompatActivity && PageLifeUtils.isActivityDestroyed((Activity) context)) || context == null || TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        GlideImageRequest request = Glide.with(applicationContext).asBitmap().load(imageUrl);

        GlideRequestBuilder glideRequestBuilder;
        if (useDefaultTransition) {
            glideRequestBuilder = request.transition(RequestOptionsFactory.defaultTransition());
        } else {
            TransitionSettings noTransition = new RequestOptionsFactory<>();
            noTransition.transitionFactory = NoTransition.FACTORY;
            glideRequestBuilder = request.transition(noTransition);
        }

        final ScaleType scaleType = this.scaleType;
        GlideImageRequest scaledRequest;
        switch (scaleType == null ? ScaleType.CENTER_CROP : scaleType) {
            case FIT_CENTER:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.fitCenter();
                break;
            case CENTER_INSIDE:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.scaleOnlyTransform(DownsampleMode.CENTER_INSIDE, new CenterInsideTransform(), true);
                break;
            case CIRCLE_CROP:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.downsampleTransform(DownsampleMode.CENTER_INSIDE, new CircleCropTransform());
                break;
            case TOP_CROP:
                // The view is optional for this method and is used only by TOP_CROP; without it
                // the load falls back to center crop.
                final ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
                scaledRequest = imageView != null ? (GlideImageRequest) glideRequestBuilder.transform(new ViewAspectCropTransformation(imageView), true) : (GlideImageRequest) glideRequestBuilder.centerCrop();
                break;
            case CENTER_CROP:
            default:
                scaledRequest = (GlideImageRequest) glideRequestBuilder.centerCrop();
                break;
        }

        GlideRequestBuilder memoryCacheRequest = ((GlideImageRequest) scaledRequest.diskCacheStrategy(diskCacheStrategy)).skipMemoryCache(false);

        GlideImageRequest glideImageRequest = (GlideImageRequest) memoryCacheRequest;
        Integer num = placeholderResId;
        if (num != null) {
            GlideImageRequest errorRequest = (GlideImageRequest) glideImageRequest.error(num);
            Integer num2 = placeholderResId;
            GlideRequestBuilder placeholderRequest = errorRequest.placeholder(num2);
            glideImageRequest = (GlideImageRequest) placeholderRequest;
        }

        // The future acts as both target and listener of the request, with results delivered
        // through the direct executor; callers wait on the returned Future for the bitmap or the
        // failure.
        RequestFuture requestFuture = new RequestFuture<>();
        glideImageRequest.loadInto(requestFuture, requestFuture, glideImageRequest, GlideExecutors.DIRECT);
        return requestFuture;
    }

}
