/*
 * Room kinds a tile can hold, parsed by name on load.
 */
package cyleren.and.zimp.gamemodel.tile;

public enum TileType {
    bathroom, bedroom, diningroom, eviltemple, familyroom, foyer, kitchen, storage,//indoor
    garage, garden, graveyard, patio, sittingarea, yard//outdoor

}
