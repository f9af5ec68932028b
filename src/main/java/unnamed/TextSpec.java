/*
 * Immutable holder of up to three texts and a key.
 */
package unnamed;

public final class TextSpec {
    public final CharSequence primaryText;
    public final CharSequence secondaryText;
    public final CharSequence tertiaryText;
    public final String key;

    /**
     * The 4 bit of i drops str3: i=4 gives a null tertiary text, while i=0 keeps it. The key is
     * always null with this constructor.
     */
    public TextSpec(int i, String str, String str2, String str3) {
        this(str, str2, (i & 4) != 0 ? null : str3, null);
    }

    public TextSpec(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, String str) {
        this.primaryText = charSequence;
        this.secondaryText = charSequence2;
        this.tertiaryText = charSequence3;
        this.key = str;
    }
}
