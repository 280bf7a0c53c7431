package app.ads.banner;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loads the ad index xml and picks a random ad entry
 * listed for the given app id, then hands it on to
 * the banner image loader.
 */
public class AdIndexLoader extends AsyncTask<Void, Void, AdEntry> {

	public final String appId;
	public final AdIndexCallback callback;

	/**
	 * Constructs a new AdIndexLoader.
	 * @param xmlAppId the app id of the one you're trying to load the index .xml of.
     * @param adCallback The ad callback.
     */
	public AdIndexLoader(final String xmlAppId, final AdIndexCallback adCallback) {
		appId = xmlAppId;
		callback = adCallback;
	}

	@Override
	public void onPreExecute() {}

	@Override
	public AdEntry doInBackground(Void... params) {
		URL url;
		InputStream is = null;

		// parse the given xml .
		try {
			// The index is read from the url in the ads.index.url setting, whatever the app id.
			url = new URL(System.getProperty("ads.index.url", "https://files.example/ads/index.xml"));
			final XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			xmlFactory.setNamespaceAware(false);
			final XmlPullParser parser = xmlFactory.newPullParser();
			try {
				is = url.openConnection().getInputStream();
			} catch (IOException e) {
				// the stream stays null and no ad is picked
			}
			if (is != null) {
				// A bad stream or encoding shows up as XmlPullParserException, which is caught
				// below and gives no ad.
				parser.setInput(is, "UTF-8");
				int eventType = parser.getEventType();
				// Set once the app element whose first attribute equals appId is found; only ad
				// elements after it are collected.
				boolean appFound = false;

				final List<AdEntry> entries = new ArrayList<AdEntry>();

				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {

						if (parser.getName().equals("app")) {
							// The next app element ends that app's ad list, so parsing stops
							// there.
							if (appFound) {
								break;
							}

							// The id is taken by position, so it must be the first attribute of
							// app.
							String id = parser.getAttributeValue(0);

							if (appId.equals(id)) {
								appFound = true;
							}
						} else if (parser.getName().equals("ad")) {
							if (appFound) {
								// Image url is the first attribute and link url the second; an ad
								// with fewer attributes throws here.
								String imageUrl = parser.getAttributeValue(0);
								String linkUrl = parser.getAttributeValue(1);
								entries.add(new AdEntry(imageUrl, linkUrl));
							}
						}
					}

					eventType = parser.next();
				}

				final int size = entries.size();

				if (size > 0) {
					// Picks an index from 0 to size - 1 with equal odds; for size 3, random 0.7
					// gives floor(2.1) = 2.
					final int index = (int) Math.floor(Math.random() * size);
					return entries.get(index);
				}
			}
		} catch (MalformedURLException e) {
		} catch (XmlPullParserException e) {
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		// Reached on any failure or when the app has no ads, so callers must handle null.
		return null;
	}

	@Override
	public void onPostExecute(AdEntry entry) {
		// Only an AdLoadHandler callback works here; any other kind throws ClassCastException.
		final AdTarget adTarget = ((AdLoadHandler) this.callback).adTarget;

		if (entry != null) {
			final AdBinding adBinding = new AdBinding(adTarget, entry);
			new BannerImageLoader(adBinding).execute(entry.imageUrl);
		} else {
			// No ad was found, so the banner is left untouched; this line only fails if the target
			// is not an AdViewTarget.
			Objects.requireNonNull((AdViewTarget) adTarget);
		}
	}

	/**
	 * Receives the picked ad entry.
	 */
	public interface AdIndexCallback {}
}
