package app.xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlReaderHolder {
	
	public XmlPullParser parser = null;
	public InputStream stream = null;

	// Constructors
	public XmlReaderHolder(XmlPullParser parser, InputStream stream, String assetPath, boolean flag) {
		this.parser = parser;
		this.stream = stream;
		
		try {
			parser.setInput(stream, null);
		} catch (XmlPullParserException e) {
			// A failed setInput is only logged, so the parser may be left without input.
			e.printStackTrace();
		}
	}
}
