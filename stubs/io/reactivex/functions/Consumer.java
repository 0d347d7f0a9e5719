// Stand-in for RxJava 2's Consumer (only what the RxPermissions stand-in needs).
package io.reactivex.functions;

public interface Consumer<T> {
    void accept(T t) throws Exception;
}
