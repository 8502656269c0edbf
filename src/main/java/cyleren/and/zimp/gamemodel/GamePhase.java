/*
 * Turn phases, including the outcomes Win and Lose. GameBoard and BrokenWall move the game into
 * PlaceNewTile, CandlePookPlaceNewTile and EventBattleBreakWall through setGamePhase.
 */
package cyleren.and.zimp.gamemodel;

public enum GamePhase {
    /**
     * Human win
     */
    Win,
    /**
     * Human lose
     */
    Lose,
    /**
     * Normal step of the hero
     */
    ChooseDestination,
    PlaceNewTile,
    ResolveDevelopmentCard,
    ResolveDevelopmentCardForReward,
    EventTakeItem,
    EventBattle,
    EventCorrectHealth,
    ResolveTerritoryCard,
    Hide,
    Retreat,
    ChooseRetreatDestination,
    ChangeTime,
    BreakTheWall,
    EventBattleBreakWall,
    CandlePookChooseDestination,
    CandlePookPlaceNewTile
}
