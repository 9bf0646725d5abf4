package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's sounds, by id, while sound is on.
 */
public class SoundPlayer {
    private static final String[] SOUNDS = {"/sounds/click.wav"};
    public boolean enabled = true;
    /** The last sound started, kept until the next one replaces it. */
    private Player player;

    public void play(final int id) {
        if (!enabled) {
            return;
        }
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(getClass().getResourceAsStream(SOUNDS[id]), "audio/x-wav");
            player.start();
        } catch (final Exception e) {
            System.out.println("sound " + id + ": " + e);
        }
    }
}
