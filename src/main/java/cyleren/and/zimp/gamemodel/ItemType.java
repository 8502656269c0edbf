/*
 * Kinds an Item can be, the bare fist and the totem included.
 */
package cyleren.and.zimp.gamemodel;

public enum ItemType {

    oil,
    gasoline,
    boardwithnails,
    canofsoda,
    grislyfemur,
    golfclub,
    candle,
    chainsaw,
    machete,
    fist,
    totem,
    fuel,
    provision,

}
