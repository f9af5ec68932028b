/*
 * Subclass of BarcodeWriterBase with a mutable JS reply proxy field that the constructor leaves
 * null.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxyHolder extends BarcodeWriterBase {
    public JsReplyProxyBoundaryInterface replyProxy;

    public ReplyProxyHolder(int type) {
        super(type);
    }
}
