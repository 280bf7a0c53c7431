/*
 * Holds one background image's star positions: horizontalStars is used in landscape and
 * verticalStars in portrait. activeRow points at whichever list StarMap last selected, and
 * toString prints both lists one star per line.
 */
package app.stars;

import java.util.ArrayList;

public class StarImg {
	public ArrayList<Star> horizontalStars = new ArrayList<Star>();
	public ArrayList<Star> verticalStars = new ArrayList<Star>();
	
	public ArrayList<Star> activeRow;
	
	public StarImg() {
		
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("Img" + "\n");
		builder.append("horizontal:" + "\n");
		for (int i = 0; i < horizontalStars.size(); i++) {
			builder.append(horizontalStars.get(i) + "\n");
		}
		builder.append("vertical:" + "\n");
		for (int i = 0; i < verticalStars.size(); i++) {
			builder.append(verticalStars.get(i) + "\n");
		}
		
		return builder.toString();
	}
}
