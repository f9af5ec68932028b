package unnamed;

public final class UnicodeEscapeMatcher
extends elb {
    public final char c;

    public UnicodeEscapeMatcher(char c) {
        this.c = c;
    }

    @Override
    public final String toString() {
        char[] cArray = new char[]{'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
        int value = this.c;
        for (int i = 0; i < 4; ++i) {
            cArray[5 - i] = "0123456789ABCDEF".charAt(value & 15);
            value >>= 4;
        }
        String string = String.copyValueOf(cArray);
        int length = String.valueOf(string).length();
        return new StringBuilder(length + 18).append("CharMatcher.is('").append(string).append("')").toString();
    }
}
