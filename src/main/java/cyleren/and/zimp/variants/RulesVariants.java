/*
 * Variant choices that Rule's factory methods map to rule classes.
 */
package cyleren.and.zimp.variants;

public enum RulesVariants {
		
	Rules175, Vanilla, ZombieInfection;		
}
