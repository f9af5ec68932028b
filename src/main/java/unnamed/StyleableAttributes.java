package unnamed;

import com.zentevia.asiaplay.R;

/**
 * Attribute arrays of app views that read their TypedArray by position. Each array is the
 * generated styleable, sorted by attribute id, so the positions the readers use are fixed by the
 * order in res/values/attrs.xml.
 */
public final class StyleableAttributes {
    /** 0: ShapeAppearance style of the background. */
    public static final int[] VideoImageView = R.styleable.VideoImageView;
    /** 0: arrow visible, 1: icon, 2: title, 3: title colour, 4: title start padding. */
    public static final int[] SideMenuItem = R.styleable.SideMenuItem;
    /** 0: border colour, 1: border width, 2: corner radius. */
    public static final int[] RoundedCornerFrameLayout = R.styleable.RoundedCornerFrameLayout;
    /** 0: android:text, 1: android:hint, 2: android:maxLength. */
    public static final int[] WordLimitEditText = R.styleable.WordLimitEditText;
}
