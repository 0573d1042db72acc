// Replacement for rxlife (com.rxjava.rxlife, not served by any registry): ties an RxJava3
// Observable to a LifecycleOwner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /**
     * The converter for Observable.to(...), giving an ObservableLife bound to the owner that
     * delivers on the main thread.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
