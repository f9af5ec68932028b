/*
 * Immutable value of six WebSocket extension settings: a per-message deflate flag, optional client
 * and server window-bit values, two no-context-takeover flags, and a flag named unknownValues.
 * equals, hashCode and toString all cover the same six fields in the same order. Two instances
 * with equal fields therefore compare equal, hash alike and print alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WebSocketExtensions {

    public final boolean perMessageDeflate;

    /**
     * Null means no value was given. Equality treats null as a distinct value, and hashing counts
     * it as 0.
     */
    public final Integer clientMaxWindowBits;

    public final boolean clientNoContextTakeover;

    public final Integer serverMaxWindowBits;

    public final boolean serverNoContextTakeover;

    public final boolean unknownValues;

    public WebSocketExtensions(
            boolean perMessageDeflate,
            Integer clientMaxWindowBits,
            boolean clientNoContextTakeover,
            Integer serverMaxWindowBits,
            boolean serverNoContextTakeover,
            boolean unknownValues
    ) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientMaxWindowBits = clientMaxWindowBits;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
        this.serverNoContextTakeover = serverNoContextTakeover;
        this.unknownValues = unknownValues;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check short-circuits. Any object that is not a WebSocketExtensions,
        // including null, is unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof WebSocketExtensions)) {
            return false;
        } else {
            WebSocketExtensions that = (WebSocketExtensions)other;
            if (this.perMessageDeflate != that.perMessageDeflate) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientMaxWindowBits, that.clientMaxWindowBits)) {
                return false;
            } else if (this.clientNoContextTakeover != that.clientNoContextTakeover) {
                return false;
            } else if (!Intrinsics.areEqual(this.serverMaxWindowBits, that.serverMaxWindowBits)) {
                return false;
            } else if (this.serverNoContextTakeover != that.serverNoContextTakeover) {
                return false;
            } else {
                return this.unknownValues == that.unknownValues;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash built with multiplier 31 over the fields in declaration order. Booleans count as 1
        // or 0, and a null Integer counts as 0. Example: perMessageDeflate true with everything
        // else false or null gives 1 times 31^5 = 28629151. Larger inputs wrap on int overflow.
        int result = this.perMessageDeflate ? 1 : 0;
        result = result * 31 + (this.clientMaxWindowBits == null ? 0 : this.clientMaxWindowBits.hashCode());
        result = result * 31 + (this.clientNoContextTakeover ? 1 : 0);
        result = result * 31 + (this.serverMaxWindowBits == null ? 0 : this.serverMaxWindowBits.hashCode());
        result = result * 31 + (this.serverNoContextTakeover ? 1 : 0);
        result = result * 31 + (this.unknownValues ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the class name followed by each field as name=value in declaration order, with
        // null values printed as "null". Example: "WebSocketExtensions(perMessageDeflate=true,
        // clientMaxWindowBits=null, ...)".
        boolean perMessageDeflate = this.perMessageDeflate;
        Integer clientMaxWindowBits = this.clientMaxWindowBits;
        boolean clientNoContextTakeover = this.clientNoContextTakeover;
        Integer serverMaxWindowBits = this.serverMaxWindowBits;
        boolean serverNoContextTakeover = this.serverNoContextTakeover;
        boolean unknownValues = this.unknownValues;
        StringBuilder builder = new StringBuilder("WebSocketExtensions(perMessageDeflate=")
                .append(perMessageDeflate)
                .append(", clientMaxWindowBits=")
                .append(clientMaxWindowBits)
                .append(", clientNoContextTakeover=")
                .append(clientNoContextTakeover)
                .append(", serverMaxWindowBits=")
                .append(serverMaxWindowBits)
                .append(", serverNoContextTakeover=")
                .append(serverNoContextTakeover)
                .append(", unknownValues=");
        return builder.append(unknownValues)
                .append(")")
                .toString();
    }
}
