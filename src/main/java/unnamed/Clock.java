package unnamed;

/**
 * Time and ticks of the game. An instance is a clock counted in ticks that can be paused.
 */
public final class Clock {
    private static int ticks;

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
