/*
 * Kinds of development-card event, which DevEvent stores by constant name.
 */
package cyleren.and.zimp.gamemodel.deck;

public enum TypeDevEvent {
    item,
    zombies,
    eventHealth
}
