package unnamed;

/**
 * Any version other than 2 must match all four characters.
 */
public final class TagMatcher implements TagDecoder.TagPredicate {
    // Accepts "COMM" and "MLLT"; for version 2 the fourth character is not checked
    @Override
    public final boolean matches(int version, int id0, int id1, int id2, int id3) {
        if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) {
            return true;
        } else {
            return id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2);
        }
    }
}
