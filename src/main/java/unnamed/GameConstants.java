package unnamed;

public final class GameConstants {
    /** Screen id of the main menu. */
    public static final int SCREEN_MENU = 0;
}
