package unnamed;

/**
 * The bonus icon of the buy credits screen: once shown, it runs 40 frames, then hides.
 */
public final class BonusIcon {
    public boolean shown;
    public int frame;
    public int y;

    public final void update() {
        if (shown && ++frame >= 40) {
            shown = false;
        }
    }
}
