package com.obdator.joyTok;

import backend.StubServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Robolectric's runner, with the server stand-in's certificate trusted before the app starts. */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StubServer.certificate();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }
}
