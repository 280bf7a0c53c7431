/*
 * Holds a mutable 2D position whose two coordinates both start at zero.
 */
package app.geometry;

/**
 * A point in 2D.
 */
public class Point {
	
	public float posX = 0;
	public float posY = 0;

	@Override
	public String toString() {
		return "Point (x=" + this.posX + "; y=" + this.posY + ")";
	}
}
