/*
 * Declares the platform services the game core calls: share, rate, busy check, full-version unlock
 * and query.
 */
package cyleren.and.zimp.tools;

public interface Resolver {
    void Share();
    public boolean getBusy();
    void Rate();

    void unlockFullGame();

    boolean getFullVersion();
}
