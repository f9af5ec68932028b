/*
 * Keeps an entry and passes its parent to the base class; running a calls the entry's i method.
 */
package unnamed;

public final class ActionRunner2 extends f71 {
    public final tz1 target;

    public ActionRunner2(y35.l.e entry, c71 parent) {
        super(parent);
        this.target = entry;
    }

    @Override // unnamed.f71
    public final void a() {
        this.target.i();
    }
}
