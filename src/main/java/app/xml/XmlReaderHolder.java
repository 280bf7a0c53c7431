package app.xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlReaderHolder {
	
	public XmlPullParser parser = null;
	public InputStream stream = null;

	// Constructors
	public XmlReaderHolder(XmlPullParser parser, InputStream stream, String assetPath, boolean flag)
			throws XmlPullParserException {
		this.parser = parser;
		this.stream = stream;
		
		try {
			parser.setInput(stream, null);
		} catch (XmlPullParserException e) {
			// A failed setInput is logged and passed on, so no holder is made without input.
			e.printStackTrace();
			throw e;
		}
	}
}
