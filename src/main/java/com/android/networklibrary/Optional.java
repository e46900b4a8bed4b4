package com.android.networklibrary;

/**
 * The data of a server answer, which may be absent (RxJava cannot emit null).
 */
public class Optional<T> {

    private final T value;

    Optional(T value) {
        this.value = value;
    }

    public boolean isNull() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
