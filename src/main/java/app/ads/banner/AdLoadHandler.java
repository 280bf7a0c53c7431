/*
 * Carries the ad target that AdIndexLoader.onPostExecute reads back by casting its callback.
 */
package app.ads.banner;

public final class AdLoadHandler implements AdIndexLoader.AdIndexCallback {

    public final AdTarget adTarget;

    public AdLoadHandler(final AdTarget adTarget) {
        this.adTarget = adTarget;
    }
}
