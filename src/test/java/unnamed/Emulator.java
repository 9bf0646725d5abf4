package unnamed;

import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.app.CommonInterface;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import billing.Store;

/**
 * Starts the real MIDlet headless in MicroEmulator, in this JVM, on a 240x320 screen.
 */
final class Emulator {
    private static boolean started;
    /** What the emulator was asked to show, such as the URLs of platform requests. */
    static final Vector messages = new Vector();

    /**
     * Starts the game, or starts it again in the same emulator and record store, and waits until
     * it has loaded. As in a new process, the save is read again and the store answers unpaid.
     */
    static GameCanvas start() throws Exception {
        final GameCanvas before = GameCanvas.instance;
        SaveData.instance = null;
        Store.instance = new Store();
        BaseScreen.demo = false;
        if (!started) {
            started = true;
            Message.addListener(new MessageListener() {
                public void showMessage(final int level, final String title, final String text, final Throwable e) {
                    messages.addElement(text);
                }
            });
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                "--propertiesjad", "game.jad", "unnamed.GameMIDlet"});
        } else {
            if (MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet) {
                midlet().exit();
            }
            ((CommonInterface) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        for (int i = 0; i < 400 && (GameCanvas.instance == before || !GameCanvas.instance.loaded); ++i) {
            Thread.sleep(50);
        }
        return GameCanvas.instance;
    }

    /** Waits up to 5 s for the game's store thread to clear busy. */
    static void answered(final GameCanvas game) throws InterruptedException {
        for (int i = 0; i < 100 && game.busy; ++i) {
            Thread.sleep(50);
        }
    }

    /** Waits up to 5 s for a message that holds text. */
    static boolean shown(final String text) throws InterruptedException {
        for (int i = 0; i < 100; ++i) {
            for (int j = 0; j < messages.size(); ++j) {
                if (((String) messages.elementAt(j)).indexOf(text) >= 0) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    static GameMIDlet midlet() {
        return (GameMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Stops the game's ticks, so that a test steps them itself, and closes the intro. */
    static GameCanvas stopped() throws Exception {
        final GameCanvas game = start();
        midlet().pauseApp();
        Thread.sleep(100);
        game.tick();
        game.exitCredits();
        return game;
    }
}
