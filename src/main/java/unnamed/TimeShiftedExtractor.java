/*
 * Wraps a zl2 delegate. j and a are forwarded unchanged, but s hands the delegate a wrapper around
 * the given kr7 whose f adds offsetUs to the b value of both returned points.
 */
package unnamed;

public final class TimeShiftedExtractor implements zl2 {
    public final zl2 delegate;
    public final long offsetUs;

    public TimeShiftedExtractor(long offsetUs, zl2 delegate) {
        this.offsetUs = offsetUs;
        this.delegate = delegate;
    }

    @Override
    public final void s(final kr7 timeSource) {
        this.delegate.s(new r03(timeSource) {
            @Override
            public final kr7.a f(long timeUs) {
                kr7.a seekPoints = timeSource.f(timeUs);
                mr7 first = seekPoints.a;
                long offset = TimeShiftedExtractor.this.offsetUs;
                // Both points shift by the same offset; for example, an offset of 1000 turns b
                // values of 0 and 500 into 1000 and 1500.
                first = new mr7(first.a, first.b + offset);
                mr7 second = seekPoints.b;
                return new kr7.a(first, new mr7(second.a, second.b + offset));
            }
        });
    }

    @Override
    public final px8 j(int trackId, int trackType) {
        return delegate.j(trackId, trackType);
    }

    @Override
    public final void a() {
        delegate.a();
    }
}
