/*
 * Returns a sprite together with the texture it was built in, as TextureRegistry.createTexture
 * does.
 */
package app.texture;

/*
 * A sprite texture pair
 */
public class SpriteTexturePair {
    public e.a.e.f.h.c.a_2 texture;
    public e.a.e.f.j.b_2 sprite;

    public SpriteTexturePair(e.a.e.f.j.b_2 sprite, e.a.e.f.h.c.a_2 texture) {
        this.texture = texture;
        this.sprite = sprite;
    }
}
