package unnamed;

import java.util.Vector;

/**
 * Sprites of the credits screen, loaded on its first show.
 */
public final class GameState {
    public boolean creditsLoaded;
    public Sprite logoSprite = new Sprite(20, 70);
    public Sprite starsSprite = new Sprite(20, 215);
    public Vector sprites = new Vector();
}
