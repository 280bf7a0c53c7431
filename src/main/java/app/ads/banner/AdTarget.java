package app.ads.banner;

/**
 * Where a loaded ad is shown.
 */
public interface AdTarget {}
