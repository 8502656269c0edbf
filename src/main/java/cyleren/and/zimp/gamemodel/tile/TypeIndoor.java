/*
 * Indoor or outdoor kind, which picks a tile's texture atlas.
 */
package cyleren.and.zimp.gamemodel.tile;

public enum TypeIndoor {
    Indoor, Outdoor
}
