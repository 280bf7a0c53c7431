/*
 * Parses xml/stars_info/stars.xml into 17 StarImg entries, then turns each star's relative
 * coordinates into screen positions. img elements before the vertical tag fill horizontalStars,
 * and those after it fill verticalStars of the same entries. layoutStars then picks the list for
 * the current orientation and scales it, and does nothing unless both parsing and stream closing
 * succeeded.
 */
package app.stars;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.res.Configuration;
import app.core.Prefs;
import app.util.error.ErrorThrower;
import app.geometry.Point;
import app.xml.XmlReaderHolder;

// 用于存放每张背景图上星星的相对坐标
public class StarMap {
	public StarImg[] imgs = new StarImg[17];	
	
	public boolean ready = false;
	
	public StarMap() {
		try {
			XmlReaderHolder holder = Prefs.loadXmlAsset("xml/stars_info/stars.xml");
			XmlPullParser parser = holder.parser;

			String title = null;
			int imgPointer = -1;
			Star starEntity = null;
			StarImg currentImg = null;	// 当前正在解析中的背景图
			
			int eventType = parser.getEventType();
			int mode = 1;	// 1-horizontal, 2-vertical
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					title = parser.getName();
					// Rewinding imgPointer makes the following img elements reuse the entries
					// built earlier, in the same order, so this section must not list more img
					// elements than the first.
					if (title.equals("vertical")) {
						imgPointer = -1;
						mode = 2;
					}
					else if (title.equals("img")) {
						// More than 17 img elements in a section would index past imgs.
						imgPointer++;
						currentImg = (mode == 1) ? 
								new StarImg() : imgs[imgPointer];
						switch (mode) {
						case 1: currentImg.activeRow = 
								currentImg.horizontalStars; break;
						case 2: currentImg.activeRow = 
								currentImg.verticalStars; break;
						}
						
					}
					else if (title.equals("star1")) {
						// x and y come from attribute positions, not names, so the first two
						// attributes must be the x and y values.
						float x = Float.parseFloat(parser.getAttributeValue(0));
						float y = Float.parseFloat(parser.getAttributeValue(1));
						
						starEntity = new Star(1, x, y);
						currentImg.activeRow.add(starEntity);
					}
					else if (title.equals("star2")) {
						float x = Float.parseFloat(parser.getAttributeValue(0));
						float y = Float.parseFloat(parser.getAttributeValue(1));
						
						starEntity = new Star(2, x, y);
						currentImg.activeRow.add(starEntity);
					}
					
					break;
				case XmlPullParser.END_TAG:
					title = parser.getName();
					if (title.equals("img")) {
						imgs[imgPointer] = currentImg;
					}
					
					break;
				}
				eventType = parser.next();
			}
			
			try {
				holder.stream.close();
				holder.stream = null;
				holder.parser = null;
			} catch (IOException e) {
				// On a close failure the constructor returns before ready is set and before
				// layoutStars, so no star gets screen coordinates.
				ErrorThrower.throwError("XMLReaderHolder could not close InputStream!");
				return;
			}
			
			ready = true;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		layoutStars();
	}
	
	public void layoutStars() {
		if (!ready) return;
		
		// An orientation that is neither landscape nor portrait leaves every activeRow as parsing
		// left it.
		int mode = 0;
		switch (Prefs.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE: mode = 1; break;
		case Configuration.ORIENTATION_PORTRAIT: mode = 2; break;
		}
		
		int width, height;
		if (Prefs.surfaceWidth > Prefs.surfaceHeight) {
			width = 1024; height = 576;
		}
		else {
			width = 576; height = 1024;
		}
		
		Point size = Prefs.computeFittedSize(width, height, 
				Prefs.surfaceWidth, Prefs.surfaceHeight);
		// This is half the gap between surface and fitted size on each axis. E.g. a surface 1080
		// wide with a fitted width of 1316 gives deltaWidth 118, so a star at x 0.5 lands at 658 -
		// 118 = 540.
		float deltaWidth = Math.abs(Prefs.surfaceWidth / 2f - size.posX / 2f);
		float deltaHeight = Math.abs(Prefs.surfaceHeight / 2f - size.posY / 2f);
		
		// All 17 slots must have been filled by the XML, or a null entry throws here.
		for (int i = 0; i < imgs.length; i++) {
			switch (mode) {
			case 1: imgs[i].activeRow = imgs[i].horizontalStars; break;
			case 2: imgs[i].activeRow = imgs[i].verticalStars; break;
			}
			
			StarImg img = imgs[i];	
			for (int j = 0; j < img.activeRow.size(); j++) {
				Star star = img.activeRow.get(j);
				
				star.screenX = star.x * size.posX - deltaWidth;
				star.screenY = star.y * size.posY - deltaHeight;
			}
		}
	}
}
