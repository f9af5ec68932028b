/*
 * Flat-maps a single-valued source. When the source succeeds, the mapper turns the value into an
 * inner source, and the inner source's success, completion or error is forwarded downstream. An
 * outer error or an empty completion goes straight downstream without touching the mapper. The
 * outer observer is itself an atomic reference that holds the inner subscription, while its
 * upstream field holds the outer one, so dispose can reach both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function3;

public final class MaybeFlatMap<T, R> extends AbstractObservable2<T, R> {
    public final Function3<? super T, ? extends Publisher2<? extends R>> mapper;

    public MaybeFlatMap(Maybe source, Function3 function3) {
        super(source);
        this.mapper = function3;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super R> singleCallback) {
        // Each subscriber gets its own FlatMapMaybeObserver, so no observer state is shared
        // between subscriptions.
        source.subscribe(new FlatMapMaybeObserver(singleCallback, mapper));
    }

    /**
     * The inherited reference starts empty and is filled only through InnerObserver.onSubscribe.
     */
    public static final class FlatMapMaybeObserver<T, R> extends AtomicReference<Disposable2> implements SingleCallback<T>, Disposable2 {
        private static final long serialVersionUID = 4375739915521278546L;
        public final SingleCallback<? super R> downstream;
        public final Function3<? super T, ? extends Publisher2<? extends R>> mapper;
        public Disposable2 upstream;

        public FlatMapMaybeObserver(SingleCallback<? super R> singleCallback, Function3<? super T, ? extends Publisher2<? extends R>> function3) {
            this.downstream = singleCallback;
            this.mapper = function3;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            // validate rejects a second upstream subscription. Downstream receives this observer
            // as its handle, so disposing that handle reaches both stages.
            if (DisposableHelper2.validate(this.upstream, disposable2)) {
                this.upstream = disposable2;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // dispose expects onSubscribe to have run first, because upstream is only set there.
            DisposableHelper2.dispose(this);
            this.upstream.dispose();
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onSuccess(T t) {
            Publisher2 publisher2;
            try {
                Object apply = this.mapper.apply(t);
                // The null check sits inside the try, so whatever it raises reaches downstream
                // through the same catch as a mapper failure.
                ViewHelper.checkNotNull("The mapper returned a null MaybeSource", apply);
                publisher2 = (Publisher2) apply;
            } catch (Exception e) {
                // Mapper failures go to downstream, and no inner source is subscribed.
                this.downstream.onError(e);
                return;
            }
            // When the reference already marks disposal, the inner source is never subscribed, so
            // no inner work starts after disposal.
            if (!DisposableHelper2.isDisposed((Disposable2) get())) {
                publisher2.subscribe(new InnerObserver());
            }
        }

        public final class InnerObserver implements SingleCallback<R> {
            @Override
            public final void onComplete() {
                FlatMapMaybeObserver.this.downstream.onComplete();
            }

            @Override
            public final void onSubscribe(Disposable2 disposable2) {
                // The inner handle is stored in the outer observer's reference so that dispose can
                // cancel the inner source.
                DisposableHelper2.setOnce(FlatMapMaybeObserver.this, disposable2);
            }

            @Override
            public final void onError(Throwable e) {
                FlatMapMaybeObserver.this.downstream.onError(e);
            }

            @Override
            public final void onSuccess(R r) {
                FlatMapMaybeObserver.this.downstream.onSuccess(r);
            }
        }
    }
}
