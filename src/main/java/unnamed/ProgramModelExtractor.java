/*
 * Function that maps a SubtitleResult to its payload field.
 */
package unnamed;

public final class ProgramModelExtractor implements e63 {
    @Override // unnamed.e63
    public final Object apply(Object obj) {
        return ((SubtitleResult) obj).payload;
    }
}
