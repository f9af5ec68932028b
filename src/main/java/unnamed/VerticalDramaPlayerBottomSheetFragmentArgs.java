/*
 * Immutable holder for one flag; equality, hashing and the text form all use inFitToContentsMode.
 */
package unnamed;

public final class VerticalDramaPlayerBottomSheetFragmentArgs {
    public final boolean inFitToContentsMode;

    public VerticalDramaPlayerBottomSheetFragmentArgs(boolean inFitToContentsMode) {
        this.inFitToContentsMode = inFitToContentsMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalDramaPlayerBottomSheetFragmentArgs)) {
            return false;
        }
        return this.inFitToContentsMode == ((VerticalDramaPlayerBottomSheetFragmentArgs) obj).inFitToContentsMode;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values that Boolean.hashCode gives for true and false.
        return this.inFitToContentsMode ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "VerticalDramaPlayerBottomSheetFragmentArgs(inFitToContentsMode=" + this.inFitToContentsMode + ")";
    }
}
