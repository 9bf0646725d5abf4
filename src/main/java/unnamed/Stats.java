/*
 * Public fields with no behaviour; other code reads and writes them directly.
 */
package unnamed;

/**
 * The player's statistics.
 */
public final class Stats {
    public int health;
    public int level;
    public int experience;
    public long startTime;
    public long lastPlayTime;
}
