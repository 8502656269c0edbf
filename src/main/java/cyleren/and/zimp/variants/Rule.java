/*
 * Abstract base for the game's rule variants. Each subclass answers the game's rule questions,
 * such as health on hide, wall breaking, attack and health corrections, score factor and texts,
 * and wires up tile rewards against the shared game object. The two factory methods map a
 * RulesVariants value to a concrete subclass.
 */
package cyleren.and.zimp.variants;

import cyleren.and.zimp.gamemodel.Item;
import cyleren.and.zimp.gamemodel.ItemType;
import cyleren.and.zimp.resource.ZimpPreferences;
import cyleren.and.zimp.zimp;

public abstract class Rule {

	/**
	 * The game object that every subclass method reads and changes; it is package-private so
	 * subclasses in this package use it directly.
	 */
	zimp Game;

	public Rule(zimp game) {
		this.Game = game;
	}

	/**
	 * Picks the variant from the stored preference; any value not matched, including null, yields
	 * Vanilla125.
	 */
	public static Rule GetCurrentRule(zimp game) {
		return ZimpPreferences.GameVariant == RulesVariants.Vanilla ? new Vanilla125(game) : 
			 ZimpPreferences.GameVariant == RulesVariants.Rules175 ? new Rules175(game) : 
			 ZimpPreferences.GameVariant == RulesVariants.ZombieInfection ? new ZombieInfection(game) : 
				 new Vanilla125(game); 
	}
	
	public static Rule GetRuleVariant(RulesVariants variant, zimp game) {
		return variant == RulesVariants.Vanilla ? new Vanilla125(game) : 
			 variant == RulesVariants.Rules175 ? new Rules175(game) : 
			 variant == RulesVariants.ZombieInfection ? new ZombieInfection(game) : 
				 new Vanilla125(game); 
	}

	public abstract int GetHealthNumberOnHide();
	public abstract void AddTouchListener(Item item);
	public abstract boolean NeedBreakWall();
	public abstract String GetLostOnTimeString();
	public abstract int CorrectHealthCap(int currentHealthcap);
	public abstract void CorrectTiles(zimp game);
	public abstract String Description();
	public abstract void RetreatFromBattle(int healthDamage);
	public abstract int GetZombieNumber();
	public abstract int CorrectNumberHPfromEventGetHP(int currentHP);
	public abstract int CorrectModifiedAttack(int modifiedAttack, ItemType type);
	public abstract float ScoreMultiplicator();
	public abstract String WinningString();

}
