/*
 * A picker that always returns the same result, built once in the constructor. That result carries
 * an INTERNAL status with the given throwable as its cause.
 */
package unnamed;

public final class PanicPicker extends io.grpc.h.j
{
    public final io.grpc.h.f result;

    public PanicPicker(Throwable t)
    {
        CallStatus status = CallStatus.INTERNAL.withDescription("Panic! This is a bug!").withCause(t);
        io.grpc.h.f okResult = io.grpc.h.f.e;
        // checkArgument throws if the status were OK; a drop result needs a non-OK status.
        ArgumentChecks.checkArgument("drop status shouldn't be OK", !status.isOk());
        this.result = new io.grpc.h.f(null, null, status, true);
    }

    @Override
    public final io.grpc.h.f a(io.grpc.h.g args)
    {
        // The args are ignored; every pick gets the same result.
        return result;
    }

    @Override
    public final String toString()
    {
        // The text has the form PanicPicker{panicPickResult=...}.
        MoreObjects2.ToStringHelper toStringHelper = new MoreObjects2.ToStringHelper(PanicPicker.class.getSimpleName());
        toStringHelper.add("panicPickResult", result);
        return toStringHelper.toString();
    }
}
