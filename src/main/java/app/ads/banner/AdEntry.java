package app.ads.banner;

/**
 * Holds the data of one ad: its banner image url and its target url.
 */
public class AdEntry {

    /**
     * Ad banner url.
     */
    public String imageUrl = "";

    /**
     * Ad target url.
     */
    public String linkUrl = "";

    /**
     * Constructs a new entry using the given parameters.
     *
     * @param imageUrl The ad image url.
     * @param linkUrl  The ad target url.
     */
    public AdEntry(final String imageUrl, final String linkUrl) {
        // Both fields start as "" but these arguments replace them, so a null argument leaves a
        // null field.
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }
}
