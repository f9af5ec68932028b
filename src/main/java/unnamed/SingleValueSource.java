/*
 * Source holding one fixed value: each subscriber gets a ty5 passed to onSubscribe before it runs,
 * and call returns the value directly.
 */
package unnamed;

public final class SingleValueSource<T> extends SingleSourceBase<T> implements ValueCallable<T> {

  public final T value;

  @Override
  public final void subscribeActual(FlatMapObserver<? super T> observer) {

    ty5 parent = new ty5<>(observer, value);
    observer.onSubscribe(parent);
    parent.run();
  }

  @Override
  public final T call() {
    return value;
  }

  public SingleValueSource(T value) {
    this.value = value;
  }
}
