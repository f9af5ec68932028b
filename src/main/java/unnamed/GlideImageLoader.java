/*
 * Loads an image URL into an ImageView, held by weak reference, using Glide with full disk caching
 * and a default transition. The placeholder drawable is shown at once and is also used as the
 * request's error and placeholder image. Loading is skipped when the view is gone, when its
 * context is a destroyed AppCompatActivity, or when the URL is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class GlideImageLoader extends ImageScaleType {

    /**
     * The view is held weakly so that a pending loader does not keep a discarded view alive;
     * loadImage does nothing once the reference is cleared.
     */
    public WeakReference<ImageView> imageViewRef;
    public String imageUrl;
    /**
     * Setting this to null skips the immediate image as well as the request's placeholder and
     * error images.
     */
    public Integer placeholderRes = Integer.valueOf(R.drawable.d4_artboard);

    public GlideImageLoader() {
        Intrinsics.checkNotNullExpressionValue(DiskCachePolicy.ALL, "ALL");
        ImageScaleType.ScaleType scaleType = ImageScaleType.ScaleType.FIT_CENTER;
    }

    @Override
    public final void setImageViewRef(WeakReference<ImageView> weakReference) {
        this.imageViewRef = weakReference;
    }

    public final void loadImage() {
        WeakReference<ImageView> weakReference = this.imageViewRef;
        ImageView imageView2 = weakReference != null ? weakReference.get() : null;
        if (imageView2 != null) {
            Integer num = this.placeholderRes;
            if (num != null) {
                // The placeholder is set before the lifecycle and URL checks, so even a skipped
                // load resets the view to it.
                imageView2.setImageResource(num);
            }
            Context context = imageView2.getContext();
            // Only AppCompatActivity contexts are checked for destruction; any other context type
            // passes straight through.
            if (!(context instanceof AppCompatActivity) || !PageLifeUtils.isActivityDestroyed((Activity) context)) {
                if (context == null || TextUtils.isEmpty(this.imageUrl)) {
                    return;
                }
                // The request is built on the application context, so it is not bound to the
                // activity's lifecycle.
                RequestOptionsBase cachedRequest = ((ImageRequest) com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .as(Drawable.class).load(this.imageUrl).L(DrawableTransitions.defaultTransition()).b())
                        .diskCacheStrategy(DiskCachePolicy.ALL);
                Intrinsics.checkNotNullExpressionValue(cachedRequest, "diskCacheStrategy(...)");
                ImageRequest glideImageRequest2 = (ImageRequest) cachedRequest;
                Integer placeholder = this.placeholderRes;
                // The error image is the same resource as the placeholder, so a failed load leaves
                // the placeholder showing.
                if (placeholder != null) {
                    RequestOptionsBase glideImageRequest3 = (ImageRequest) glideImageRequest2.error(placeholder);
                    Integer num2 = this.placeholderRes;
                    Intrinsics.checkNotNull(num2);
                    RequestOptionsBase withPlaceholder = glideImageRequest3.placeholder(num2);
                    Intrinsics.checkNotNullExpressionValue(withPlaceholder, "placeholder(...)");
                    glideImageRequest2 = (ImageRequest) withPlaceholder;
                }
                glideImageRequest2.into(imageView2);
            }
        }
    }
}
