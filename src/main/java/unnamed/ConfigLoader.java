package unnamed;

/**
 * Puts the restored settings into effect, and reports errors in the game's assets.
 */
public final class ConfigLoader {
    public static void apply() {
        final GameCanvas game = GameCanvas.getInstance();
        game.soundPlayer.enabled = game.soundOn;
    }

    public static void reportError() {
        System.out.println("Asset error");
    }
}
