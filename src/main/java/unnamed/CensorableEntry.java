package unnamed;

/**
 * An element: its name, its icon, and whether its name is censored.
 */
public final class CensorableEntry {
    public String key;
    public ImageSprite sprite;
    public boolean censored;

    public CensorableEntry(final String key, final ImageSprite sprite) {
        this.key = key;
        this.sprite = sprite;
    }
}
