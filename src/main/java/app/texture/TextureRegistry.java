package app.texture;

import app.core.AppRuntime;

import e.a.e.f.f;

import java.util.Map;

/**
 * Holds the loaded texture atlases and their regions, keyed by name.
 * Atlases are filled with blank sources, regions are then
 * created in them from files in the assets directory.
 */
public class TextureRegistry {

	/* Tiled Region Map */
	public static Map<String, e.a.e.f.j.d_2> tiledRegions;
	
	/* Region Map */
	public static Map<String, e.a.e.f.j.b_2> regions;
	
	/* Textures Map */
	public static Map<String, e.a.e.f.h.c.a_2> textures;
	
	/* Current Atlas */
	public static String atlasName;

	/**
	 * Builds a texture of the given size with the first pixel format and option 5, then calls j()
	 * on it before returning.
	 */
	public static SpriteTexturePair createTexture(String key, int width, int height) {
		final e.a.e.f.h.c.a_2 texture = new e.a.e.f.h.c.a_2(
				AppRuntime.getEngine().m,
				width, height,
				e.a.e.f.i.a_2.values()[0],
				textureOptionsFor( 5 )
		);

		final e.a.e.f.j.b_2 sprite = e.a.e.f.h.c.b_2.a(texture,
				AppRuntime.appContext, key, 0, 0
		);

		texture.j();

		return new SpriteTexturePair(sprite, texture);
	}

	/**
	 * Maps 0 to 7 to fixed option constants; any other value, negative ones included, gives f.n.
	 */
	public static f textureOptionsFor(final int value) {
		switch (value) {
			case 0: {
				return f.f;
			}
			case 1: {
				return f.g;
			}
			case 2: {
				return f.h;
			}
			case 3: {
				return f.i;
			}
			case 4: {
				return f.j;
			}
			case 5: {
				return f.k;
			}
			case 6: {
				return f.l;
			}
			case 7: {
				return f.m;
			}
			default: {
				return f.n;
			}
		}
	}
}
