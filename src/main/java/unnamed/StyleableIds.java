/*
 * Holds styleable attribute id arrays for LoadingImageView and SignInButton, with index constants
 * giving each attribute's position in its array.
 */
package unnamed;

public final class StyleableIds {
    public static final int[] LoadingImageView;
    public static final int LoadingImageView_circleCrop = 0;
	 public static final int LoadingImageView_imageAspectRatio = 1;
	 public static final int LoadingImageView_imageAspectRatioAdjust = 2;
	 public static final int SignInButton_buttonSize;
	 public static final int SignInButton_colorScheme;
	 public static final int SignInButton_scopeUris = 2;
	 public static final int[] SignInButton;

    static {
		 SignInButton_buttonSize = 0;
		 SignInButton_colorScheme = 1;
		 // The index constants 0 to 2 for each view follow the order of the three ids in these
		 // arrays, so each array and its constants must change together.
		 LoadingImageView = new int[]{2130968859, 2130969286, 2130969287};
		 SignInButton = new int[]{2130968751, 2130968950, 2130969756};
	 }
}
