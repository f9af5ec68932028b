/*
 * Integer identifiers for fragment transition animators, one enter and one exit value for each of
 * the close, fade and open transitions.
 */
package unnamed;

public final class AnimatorResources {
    public static final int fragment_close_enter = 2130837514;

    public static final int fragment_close_exit = 2130837515;

    public static final int fragment_fade_enter = 2130837516;

    public static final int fragment_fade_exit = 2130837517;

    public static final int fragment_open_enter = 2130837518;

    public static final int fragment_open_exit = 2130837519;
}
