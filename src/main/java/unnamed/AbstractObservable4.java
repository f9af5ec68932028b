/*
 * Base for observable sources. The final entry point a hands each observer to subscribeActual, and
 * any failure other than a NullPointerException is passed to reb.f and rethrown as one, with the
 * original as its cause.
 */
package unnamed;

public abstract class AbstractObservable4<T> implements v75<T> {

  @Override
  public final void a(q75<? super T> observer) {
    try {
      try {
        this.subscribeActual(observer);
      } catch (NullPointerException e) {
        // A NullPointerException is rethrown as it is, without being wrapped again.
        throw e;
      } catch (Throwable ex) {
        reb.f(ex);
        NullPointerException npe = new NullPointerException("subscribeActual failed");
        npe.initCause(ex);
        throw npe;
      }
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  public abstract void subscribeActual(q75<? super T> observer);

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
    throw (E) throwable;
  }
}
