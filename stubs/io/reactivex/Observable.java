// Stand-in for RxJava 2's Observable, cut down to what the app does with RxPermissions:
// subscribe(onNext, onError) on a source that emits its values when subscribed.
package io.reactivex;

import io.reactivex.functions.Consumer;

public class Observable<T> {
    /** Emits to the given consumer once subscribed (now or later). */
    public interface Source<T> {
        void subscribe(Consumer<? super T> onNext) throws Exception;
    }

    private final Source<T> source;

    public Observable(Source<T> source) {
        this.source = source;
    }

    public void subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        try {
            source.subscribe(value -> {
                try {
                    onNext.accept(value);
                } catch (Throwable t) {
                    // Unlike RxJava, a throwing onNext does not dispose, so later values still
                    // reach onNext.
                    onError.accept(t);
                }
            });
        } catch (Throwable t) {
            try {
                onError.accept(t);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
