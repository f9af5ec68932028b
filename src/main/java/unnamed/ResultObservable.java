/*
 * Turns an upstream of responses into a stream of CallResult items. Each response becomes a result
 * holding that response. An upstream error becomes one result holding the throwable, followed by
 * completion. The downstream therefore sees onError only when delivering that item itself fails.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;

public final class ResultObservable<T>
  extends AbstractObservable<CallResult<T>>
{
  public final AbstractObservable<TypedValueHolder<T>> upstream;
  
  public ResultObservable(AbstractObservable<TypedValueHolder<T>> paramAbstractObservable)
  {
    this.upstream = paramAbstractObservable;
  }
  
  @Override
  public final void subscribeActual(ObservableEmitter<? super CallResult<T>> paramObservableEmitter)
  {
    // Each subscriber gets its own wrapper, so upstream is subscribed once per downstream
    // subscriber.
    ResultObservable.ResultObserver localResultObserver = new ResultObservable.ResultObserver<>(paramObservableEmitter);
    this.upstream.subscribe(localResultObserver);
  }
  
  public static final class ResultObserver<R>
    implements ObservableEmitter
  {
    public final ObservableEmitter<? super CallResult<R>> downstream;
    
    public ResultObserver(ObservableEmitter<? super CallResult<R>> paramObservableEmitter)
    {
      this.downstream = paramObservableEmitter;
    }
    
    @Override
    public final void onComplete()
    {
      this.downstream.onComplete();
    }
    
    @Override
    public final void onSubscribe(Disposable paramDisposable)
    {
      this.downstream.onSubscribe(paramDisposable);
    }
    
    @Override
    public final void onNext(Object paramObject)
    {
      // A null response throws instead of being wrapped.
      if ((TypedValueHolder)paramObject == null) {
        throw new NullPointerException("response == null");
      }
      CallResult localCallResult = new CallResult<>(paramObject, null);
      ((ObservableEmitter)this.downstream).onNext(localCallResult);
    }
    
    @Override
    public final void onError(Throwable paramThrowable)
    {
      ObservableEmitter<? super CallResult<R>> localObservableEmitter = this.downstream;
      try
      {
        // The error is passed downstream as an item, then the stream completes. If taking that
        // item throws, the thrown exception goes to the downstream's onError instead.
        if (paramThrowable == null) {
          throw new NullPointerException("error == null");
        }
        localObservableEmitter.onNext(new CallResult<>(null, paramThrowable));
      }
      catch (Throwable paramThrowable1)
      {
        try
        {
          localObservableEmitter.onError(paramThrowable1);
        }
        catch (Throwable paramThrowable2)
        {
          // If onError also throws, fatal errors are rethrown and both failures are reported
          // together as undeliverable.
          RxExceptions.throwIfFatal(paramThrowable2);
          RxErrorReporter.reportUndeliverable(new CompositeException(paramThrowable1, paramThrowable2));
        }
        // Returning here skips onComplete, because the downstream has already received onError.
        return;
      }
      localObservableEmitter.onComplete();
    }
  }
}
