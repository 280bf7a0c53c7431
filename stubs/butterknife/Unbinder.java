package butterknife;

/**
 * Stand-in for ButterKnife's unbinder (the obfuscated build the code was compiled against).
 */
public interface Unbinder {
    /** Unbinds the views. */
    void a();
}
