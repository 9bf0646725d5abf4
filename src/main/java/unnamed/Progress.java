package unnamed;

/**
 * When the game was started, last seen and last played, and its saved audio choices.
 */
public final class Progress {
    public long startedAt;
    public long lastSeenAt;
    public long lastPlayedAt;
    public boolean musicEnabled;
    public boolean soundEnabled;
}
