/*
 * Pairs an ad target with its chosen entry, so BannerImageLoader can read both back from its
 * callback.
 */
package app.ads.banner;

public final class AdBinding implements BannerImageLoader.BannerCallback {

    public final AdTarget adTarget;
    public final AdEntry adEntry;

    public AdBinding(final AdTarget adTarget, final AdEntry adEntry) {
        this.adTarget = adTarget;
        this.adEntry = adEntry;
    }
}
