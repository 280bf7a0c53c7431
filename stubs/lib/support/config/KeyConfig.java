package lib.support.config;

/**
 * Stand-in for the support library's key holder: the key the runtime sets at start.
 */
public class KeyConfig {
    public static String key;
}
