/*
 * Shows the canvas and runs it on a worker thread made on each startApp. The first run loads the
 * game, then ticks it every 50 ms for as long as the thread field still holds that thread. Pausing
 * or destroying clears the field, so the loop ends after its current tick, and the next start
 * makes a fresh thread.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import mcf.Application;

/**
 * The program: shows the game's canvas and runs its ticks, 20 a second.
 */
public final class GameMIDlet extends MIDlet implements Runnable {
    GameCanvas canvas;
    /** The thread running the ticks; null stops it. */
    private volatile Thread thread;

    protected final void startApp() {
        // The canvas and the Application fields are set up only on the first start; a resume
        // reuses them.
        if (canvas == null) {
            Application.name = getAppProperty("MIDlet-Name");
            Application.studio = getAppProperty("MIDlet-Vendor");
            Application.year = getAppProperty("Year");
            BaseScreen.demo = "true".equals(getAppProperty("Demo"));
            canvas = new GameCanvas(this);
            Application.canvas = canvas;
        }
        Display.getDisplay(this).setCurrent(canvas);
        thread = new Thread(this);
        thread.start();
    }

    public final void run() {
        // Loading runs on the worker thread, so the canvas is already on screen while the game
        // loads.
        if (!canvas.loaded) {
            canvas.load();
        }
        // The identity check also stops an older thread once a newer start has replaced it.
        while (thread == Thread.currentThread()) {
            canvas.tick();
            try {
                Thread.sleep(50);
            } catch (final InterruptedException e) {
                return;
            }
        }
    }

    protected final void pauseApp() {
        thread = null;
    }

    protected final void destroyApp(final boolean unconditional) {
        thread = null;
    }

    /** Leaves the program. */
    final void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
