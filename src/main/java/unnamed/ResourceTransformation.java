package unnamed;

import android.content.Context;

/**
 * Transforms a decoded resource into a new resource of the same type.
 *
 * @param <T> The type of resource to be edited.
 */
public interface ResourceTransformation<T> extends CacheKey
{

    /**
     * Returns a {@link DecodedResource} containing the transformed resource.
     *
     * @param context a context.
     * @param resource the {@link DecodedResource} being transformed.
     * @param outWidth the requested width.
     * @param outHeight the requested height.
     */
    DecodedResource<T> transform(Context context, DecodedResource<T> resource, int outWidth, int outHeight);
}
