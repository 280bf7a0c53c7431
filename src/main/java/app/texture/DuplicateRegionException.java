/*
 * Thrown for a repeated region name. Being an Error, it passes through the loader's
 * checked-exception catches.
 */
package app.texture;

public class DuplicateRegionException extends Error {

    // Constructors
    public DuplicateRegionException(String regionName) {
        super("Texturs.createNewRegion() Tiled region name: '" + regionName
                + "' is duplicated.");
    }
}
