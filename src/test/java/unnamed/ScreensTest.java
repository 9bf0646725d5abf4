/*
 * Drives a GameCanvas from the emulator, started or stopped, through its info, help, intro,
 * credits, offers, credit-pack and purchase screens by screen id, menu taps, keys and ticks. After
 * each step it reads the rendered frame back as a 240-pixel-wide int array and checks colours and
 * where white text lies. The static BaseScreen.demo flag and Store.instance are shared between
 * tests, so a test that changes one sets it itself. The tests expect a screen to close after a tap
 * off its content, and a store call to finish before coins or unlocks are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import billing.Store;

public class ScreensTest {
    /** How many pixels of row y, from x0 to x1, are white. */
    static int white(final int[] frame, final int y, final int x0, final int x1) {
        int count = 0;
        for (int x = x0; x < x1; ++x) {
            // The frame is row-major at 240 pixels a row, so (x, y) is at y*240+x; (120, 300)
            // gives 72120. Only exact 0xFFFFFF counts.
            count += frame[y * 240 + x] == 0xFFFFFF ? 1 : 0;
        }
        return count;
    }

    /** The most white pixels in one row of the credits link's place. */
    static int link(final GameCanvas game) {
        final int[] frame = MainMenuTest.frame(game);
        int most = 0;
        for (int y = 220; y < 250; ++y) {
            // Taking the largest row rather than the sum lets an underline, one long white row,
            // stand out from glyph rows.
            most = Math.max(most, white(frame, y, 170, 240));
        }
        return most;
    }

    /** How many rows from y0 to y1 hold white text. */
    static int textRows(final int[] frame, final int y0, final int y1) {
        int rows = 0;
        for (int y = y0; y < y1; ++y) {
            // A row counts once however many white pixels it holds, so the result is a number of
            // rows in [y0, y1).
            rows += white(frame, y, 0, 240) > 0 ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void infoAndHelpShowTheirTitleAndWrappedTextInADarkFrame() throws Exception {
        final GameCanvas game = Emulator.stopped();
        game.openScreen(11);
        int[] frame = MainMenuTest.frame(game);
        assertEquals(0x202020, frame[300 * 240 + 120]);
        assertEquals("menu beside the frame", MainMenuTest.BACKGROUND, frame[300 * 240 + 2]);
        assertTrue("title", textRows(frame, 0, 20) > 0);
        // Text 224 is longer than a line: it wraps into several, 13 px apart, from y 85.
        assertTrue("wrapped", white(frame, 85 + 13 * 2 + 5, 0, 240) > 0 || white(frame, 85 + 13 * 2 + 8, 0, 240) > 0);
        // Ten columns at each edge of row 90 must hold no white, so the wrapped text stays inside
        // the dark box.
        assertTrue("inside the box", white(frame, 90, 0, 10) + white(frame, 90, 230, 240) == 0);
        game.keyPressed(-7);
        assertNull(game.screen);
        MainMenuTest.tapButton(game, 1);
        assertTrue(game.screen instanceof HelpScreen);
        // More than 20 of the 40 rows from 85 to 125 must hold text.
        assertTrue(textRows(MainMenuTest.frame(game), 85, 125) > 20);
    }

    @Test
    public void introShowsOnceOnFirstStartAndATapResetsTheHintClock() throws Exception {
        final GameCanvas game = Emulator.start();
        Emulator.midlet().pauseApp();
        // The intro is expected only after this pause and the following tick, which also clears
        // introPending.
        Thread.sleep(100);
        game.tick();
        assertTrue(game.screen instanceof MessageScreen);
        assertFalse(game.introPending);
        assertTrue("centred text", white(MainMenuTest.frame(game), 42, 0, 240) > 0);
        // Forcing the clock to 30 first makes the reset to 0 by a tap, and then by a key,
        // observable.
        game.clock.elapsed = 30;
        game.pointerPressed(5, 5);
        assertEquals(0, game.clock.elapsed);
        game.clock.elapsed = 30;
        game.keyPressed(-6);
        assertEquals(0, game.clock.elapsed);
        game.keyPressed(-7);
        game.tick();
        assertNull(game.screen);
    }

    @Test
    public void creditsLeaveByTheStarsAndOpenTheStudioSite() throws Exception {
        final GameCanvas game = Emulator.stopped();
        MainMenuTest.tapButton(game, 2);
        assertEquals(24, game.currentScreen);
        assertTrue("underlined link", link(game) > 20);
        game.tick();
        // (200, 30) misses the stars, so the credits stay open; key 100 then opens the site, and
        // (50, 245) closes the screen.
        game.pointerPressed(200, 30);
        assertTrue("a tap off the stars stays", game.screen instanceof CreditsScreen);
        game.keyPressed(100);
        assertTrue(Emulator.shown("http://www.studio.example"));
        game.pointerPressed(50, 245);
        assertNull(game.screen);

        BaseScreen.demo = true;
        game.openScreen(24);
        assertEquals("no link in the demo", 0, link(game));
        game.pointerPressed(200, 30);
        // The flag is cleared before the last assertion, so that assertion failing cannot leave
        // later tests in demo mode.
        BaseScreen.demo = false;
        assertNull("the demo leaves taps unhandled", game.screen);
    }

    @Test
    public void offersRunTheHintClockAndRechargeOnlyWithTimeAndCoins() throws Exception {
        final GameCanvas game = Emulator.stopped();
        game.tick();
        assertEquals("the clock stops with no screen open", 0, game.clock.elapsed);
        MainMenuTest.tapButton(game, 3);
        // One tick adds one to the clock while the offers screen is open: five ticks give 5.
        for (int i = 0; i < 5; ++i) {
            game.tick();
        }
        assertEquals(5, game.clock.elapsed);
        // A recharge needs both coins and elapsed time; with none of either the clock or
        // transition stays unchanged.
        game.coins = 0;
        game.keyPressed(-6);
        assertEquals("no coins", 5, game.clock.elapsed);
        game.coins = 3;
        game.clock.elapsed = 0;
        game.keyPressed(-6);
        assertEquals("no time", 0, game.transition);
        game.clock.elapsed = 5;
        game.keyPressed(-6);
        assertEquals(10, game.transition);
        game.tick();
        assertEquals("paused", 0, game.clock.elapsed);
        game.pointerPressed(60, 240);
        assertTrue(game.screen instanceof BuyCreditsScreen);
    }

    /** A store that is paid, once the test lets it answer. */
    static final class PayingStore extends Store {
        int asked;

        public synchronized boolean purchase(final String product) {
            // Counting calls lets the test prove that a tap while busy starts no second purchase.
            ++asked;
            try {
                // It returns true once woken or after 5 seconds; only an interrupt gives false.
                wait(5000);
            } catch (final InterruptedException e) {
                return false;
            }
            return true;
        }

        synchronized void answer() {
            notifyAll();
        }
    }

    @Test
    public void buyCreditsAddsAPacksCreditsOnlyWhenPaid() throws Exception {
        final GameCanvas game = Emulator.stopped();
        game.openScreen(40);
        // Opening without create fails if no save exists, so one record proves the state was
        // written.
        final RecordStore save = RecordStore.openRecordStore("save", false);
        assertEquals("flushState wrote the save", 1, save.getNumRecords());
        save.closeRecordStore();
        int[] frame = MainMenuTest.frame(game);
        // Three 40 px bars share the room between y 66 and 214: the first from y 89.
        assertEquals(0x405060, frame[95 * 240 + 120]);
        // The same point in each bar lies 63 px below the last.
        assertEquals(0x405060, frame[(95 + 63) * 240 + 120]);
        assertEquals(0x405060, frame[(95 + 126) * 240 + 120]);
        game.coins = 5;
        game.pointerPressed(120, 95);
        Emulator.answered(game);
        assertEquals("unpaid", 5, game.coins);

        final PayingStore store = new PayingStore();
        Store.instance = store;
        game.pointerPressed(120, 95 + 63);
        assertTrue(game.busy);
        Thread.sleep(100);
        frame = MainMenuTest.frame(game);
        assertEquals("the bars give way to the connecting text", 0x202020, frame[95 * 240 + 120]);
        assertTrue(textRows(frame, 130, 142) > 0);
        // This tap on the first bar comes while busy; the count of one afterwards shows it was
        // ignored.
        game.pointerPressed(120, 95);
        store.answer();
        Emulator.answered(game);
        assertEquals(1, store.asked);
        // Pack index 1 is the second bar, the one tapped once paid.
        assertEquals(5 + CreditPacks.getInstance().getCredits(1), game.coins);

        // Ticks run until the counter reaches 99 modulo 100; the next tick is expected to show the
        // bonus icon.
        while (Clock.getTicks() % 100 != 99) {
            game.tick();
        }
        assertFalse(game.bonusIcon.shown);
        game.tick();
        assertTrue(game.bonusIcon.shown);
    }

    @Test
    public void purchaseAsksTheStoreAndATapElsewhereClosesIt() throws Exception {
        final GameCanvas game = Emulator.stopped();
        MainMenuTest.tapButton(game, 0);
        assertEquals(0x302030, MainMenuTest.frame(game)[100 * 240 + 120]);
        game.pointerPressed(20, 150);
        // The tap on the first offer either leaves a store call running or has already answered
        // unpaid.
        assertTrue(game.busy || !game.bonusUnlocked);
        Emulator.answered(game);
        assertFalse("unpaid", game.bonusUnlocked);
        game.pointerPressed(160, 290);
        Emulator.answered(game);
        assertFalse("nothing owned", game.bonusUnlocked);
        // (150, 150) opens the info page but keeps the screen; (120, 40) then closes it.
        game.pointerPressed(150, 150);
        assertTrue(Emulator.shown("http://www.studio.example/info"));
        assertTrue(game.screen instanceof PurchaseScreen);
        game.pointerPressed(120, 40);
        assertNull(game.screen);
    }
}
