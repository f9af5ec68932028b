/*
 * Styleable index table: each int constant is its attribute's position in the MediaRouteButton
 * array, for example minWidth at 0 and tint at 4, used to read a TypedArray built from that array.
 */
package unnamed;

public final class MediaRouteButtonStyleable {
    public static final int MediaRouteButton_android_minHeight = 1;
    public static final int MediaRouteButton_android_minWidth = 0;
    public static final int MediaRouteButton_externalRouteEnabledDrawable = 2;
    public static final int MediaRouteButton_externalRouteEnabledDrawableStatic = 3;
    public static final int MediaRouteButton_mediaRouteButtonTint = 4;
    public static final int[] MediaRouteButton = {16843071, 16843072, 2130969166, 2130969167, 2130969555};
}
