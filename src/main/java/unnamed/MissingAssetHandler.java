package unnamed;

/**
 * Reports an asset the game asked for and does not have.
 */
public final class MissingAssetHandler {
    public static void handle(final String key) {
        System.out.println("Missing asset: " + key);
    }
}
