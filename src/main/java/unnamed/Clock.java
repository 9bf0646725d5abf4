package unnamed;

import java.util.Vector;

/**
 * Time and ticks of the game, and the ids of image paths. An instance is a clock counted in ticks
 * that can be paused.
 */
public final class Clock {
    private static int ticks;
    /** Image paths by id: id 1 is the first element. */
    static final Vector paths = new Vector();

    public int elapsed;
    /** Ticks left in a pause; negative pauses until reset. */
    int paused;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static int getTicks() {
        return ticks;
    }

    static void tick() {
        ++ticks;
    }

    /** The id of an image path, 1 and up, the same for the same path; -1 for null. */
    public static int idOf(final String path) {
        if (path == null) {
            return -1;
        }
        final int index = paths.indexOf(path);
        if (index >= 0) {
            return index + 1;
        }
        paths.addElement(path);
        return paths.size();
    }

    /** Counts one tick unless paused. */
    final void run() {
        if (paused == 0) {
            ++elapsed;
        } else if (paused > 0) {
            --paused;
        }
    }

    public final void reset() {
        elapsed = 0;
        paused = 0;
    }

    public final void pause(final int ticks) {
        paused = ticks;
    }
}
