/*
 * Acts only while the source's v field still holds this runnable. It then reads the owner's value
 * with vja.i. If hka.B.f(source, this, value) returns true, it calls vja.k on the source.
 */
package unnamed;

public final class FutureCompletionRunnable<V> implements Runnable {
    public final vja<V> source;
    public final coa<? extends V> owner;

    public FutureCompletionRunnable(vja source, coa owner) {
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.source.v == this) {
            coa<? extends V> future = this.owner;
            vja<V> completer = this.source;
            Object futureValue = vja.i(future);
            if (hka.B.f(completer, this, futureValue)) {
                vja.k(this.source);
            }
        }
    }
}
