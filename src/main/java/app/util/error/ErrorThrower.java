package app.util.error;

/**
 * Used as a last resort. It throws a
 * <code>Error</code> with a message giving more details about the occurrence
 * of the error.
 */
public class ErrorThrower {

    /**
     * Throws a <code>Error</code> with details on what caused the error.
     * @param message details on what caused the error
     */
    public static void throwError(final Object message) {
        // Concatenating with "" turns a null message into the text "null" rather than throwing.
        throw new Error("" + message);
    }
}
