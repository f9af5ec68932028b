/*
 * Holder for one reaction; the Kotlin parameter check rejects a null reaction at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionHolder {
    public final Reaction reaction;

    public ReactionHolder(Reaction reaction) {
        Intrinsics.checkNotNullParameter(reaction, "reaction");
        this.reaction = reaction;
    }
}
