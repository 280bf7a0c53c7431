package app.stars;

/**
 * A star of a background: its type (1 horizontal, 2 vertical), its place as fractions of the
 * image and its place on the surface.
 */
public class Star {
	public int type;
	public float x;
	public float y;
	public float screenX;
	public float screenY;

	/**
	 * screenX and screenY are left at 0 here and must be set before the star is placed on the
	 * surface.
	 */
	public Star(int type, float x, float y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "Star (type=" + this.type + "; x=" + this.x + "; y=" + this.y + ")";
	}
}
