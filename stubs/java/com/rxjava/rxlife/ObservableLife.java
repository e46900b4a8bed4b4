// Replacement for RxLife (com.rxjava.rxlife), which no registry serves: an Observable delivered on the main
// thread whose subscription is disposed when its lifecycle owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(final Observer<? super T> observer) {
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            private Disposable disposable;
            private final LifecycleEventObserver watcher = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose();
                }
            };

            private void dispose() {
                if (disposable != null) {
                    disposable.dispose();
                }
                owner.getLifecycle().removeObserver(watcher);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    d.dispose();
                    return;
                }
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (!d.isDisposed()) {
                        owner.getLifecycle().addObserver(watcher);
                    }
                });
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                owner.getLifecycle().removeObserver(watcher);
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                owner.getLifecycle().removeObserver(watcher);
                observer.onComplete();
            }
        });
    }
}
