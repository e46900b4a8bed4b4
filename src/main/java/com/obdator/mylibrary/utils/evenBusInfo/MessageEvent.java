package com.obdator.mylibrary.utils.evenBusInfo;

/**
 * An EventBus message: its type says what happened, the model carries the value.
 */
public class MessageEvent<T> {

    private final int type;
    private final T model;

    public MessageEvent(int type, T model) {
        this.type = type;
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public T getModel() {
        return model;
    }

    /** The model as text, for the events that carry a String. */
    public String getMessage() {
        return model == null ? null : model.toString();
    }
}
