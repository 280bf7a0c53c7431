package app.core;

/**
 * Robolectric keeps the app's static fields from test to test; each test starts as a fresh
 * process would, with the process-wide set-up not yet run.
 */
public final class FreshProcess {

    public static void reset() {
        // Any new static field holding process-wide state must be cleared here too, or it leaks
        // between tests.
        Prefs.context = null;
        AppRuntime.appContext = null;
        AppRuntime.host = null;
        AppRuntime.initialized = false;
        AppRuntime.camera = null;
    }
}
