/*
 * Abstract base that adds nothing to io.grpc.h.i; subclasses supply all behavior.
 */
package unnamed;

public abstract class GrpcBaseHandler extends io.grpc.h.i {
}
