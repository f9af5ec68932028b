/*
 * Static login-option tables: an ordered list of method keys and a map from each key to its icon
 * data.
 */
package unnamed;

import com.zentevia.asiaplay.R;

import java.util.List;

public final class LoginOptions {

    /**
     * Each key in this list has an entry in the map below, but social_apple exists only in the
     * map.
     */
    public static final List<String> LOGIN_METHOD_KEYS = CollectionUtilsKt.listOf(new String[]{
            "password",
            "social_google",
            "social_facebook",
            "indihome_number",
            "firstmedia_number"});

    /**
     * The map is typed as Object, so callers must cast it. The password entry is built with the
     * single-int constructor, while the other entries pass two drawable ids.
     */
    public static final Object LOGIN_OPTIONS_MAP = MapUtils.mapOf(
            new ColorPair<>("password", new LoginOptionIcon(1)),
            new ColorPair<>("social_google", new LoginOptionIcon(Integer.valueOf(R.drawable.login_option_google), Integer.valueOf(R.drawable.login_option_item_google))),
            new ColorPair<>("social_apple", new LoginOptionIcon(Integer.valueOf(R.drawable.login_option_apple), Integer.valueOf(R.drawable.login_option_item_apple))),
            new ColorPair<>("social_facebook", new LoginOptionIcon(Integer.valueOf(R.drawable.login_option_facebook), Integer.valueOf(R.drawable.login_option_item_facebook))),
            new ColorPair<>("indihome_number", new LoginOptionIcon(Integer.valueOf(R.drawable.login_option_indihome), Integer.valueOf(R.drawable.login_option_item_indihome))),
            new ColorPair<>("firstmedia_number", new LoginOptionIcon(Integer.valueOf(R.drawable.login_option_firstmedia), Integer.valueOf(R.drawable.login_option_item_firstmedia))));
}
