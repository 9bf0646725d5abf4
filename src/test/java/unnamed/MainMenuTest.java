/*
 * Drives the main menu of a stopped game through taps, keys and ticks, and checks the results in
 * painted pixels. frame paints the canvas into an offscreen image and returns it as 0xRRGGBB
 * values. tapButton presses the centre of a toolbar button, and Sounds takes the place of
 * game.soundPlayer to record which sound ids are requested.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MainMenuTest {
    /**
     * These are the expected colours of the menu background and of the toolbar buttons.
     */
    static final int BACKGROUND = 0x203040;
    static final int BUTTON = 0xC08030;

    /** A frame the canvas paints now, as 0xRRGGBB by y * width + x. */
    static int[] frame(final GameCanvas game) {
        final Image image = Image.createImage(game.width, game.height);
        game.paint(image.getGraphics());
        final int[] rgb = new int[game.width * game.height];
        image.getRGB(rgb, 0, game.width, 0, 0, game.width, game.height);
        // The alpha byte is dropped, so that pixels compare against plain 0xRRGGBB constants.
        for (int i = 0; i < rgb.length; ++i) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    @Test
    public void startShowsLoadingTextThenTheMenu() throws Exception {
        final GameCanvas game = Emulator.stopped();
        assertEquals(240, game.width);
        assertEquals(320, game.height);
        int[] frame = frame(game);
        assertEquals(BACKGROUND, frame[100 * 240 + 5]);
        for (int i = 0; i < 5; ++i) {
            // The buttons are sampled at x 30 + 45 i, one pixel left of tapButton's centre, on row
            // 300.
            assertEquals("button " + i, BUTTON, frame[300 * 240 + 30 + i * 45]);
        }
        // Clearing loaded paints the loading frame, and loaded is set back at once so later calls
        // see the menu again.
        game.loaded = false;
        frame = frame(game);
        game.loaded = true;
        assertEquals(BACKGROUND, frame[300 * 240 + 30]);
        int white = 0;
        for (int x = 0; x < 240; ++x) {
            white += frame[306 * 240 + x] == 0xFFFFFF ? 1 : 0;
        }
        // Text 211 is the string table's "Loading...", drawn in white across row 306, where the
        // buttons were.
        assertTrue("text 211 drawn", white > 0);
    }

    @Test
    public void resetBeforeInitializeSelectsTheMenu() throws Exception {
        final GameCanvas game = Emulator.stopped();
        // A screen value other than the menu's, so the test can see reset choose SCREEN_MENU.
        game.currentScreen = 24;
        new MainMenuScreen().reset();
        assertEquals(GameConstants.SCREEN_MENU, game.currentScreen);
        assertEquals(13, game.transition);
    }

    @Test
    public void toolbarButtonFiveDrawsItsIconAndLeavesThePlayAlone() throws Exception {
        final GameCanvas game = Emulator.stopped();
        game.coins = 7;
        final Image image = Image.createImage(50, 50);
        // Button 5 is drawn at (0, 0) with 7 coins set, so any change to coins would show in the
        // second check.
        new ToolbarButton(5, "toolbar/button_play.png", 0f, 0f).draw(image.getGraphics());
        final int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 10, 10, 1, 1);
        assertEquals(BUTTON, rgb[0] & 0xFFFFFF);
        assertEquals(7, game.coins);
    }

    @Test
    public void animationsPingPongSixTicksAFrame() throws Exception {
        final GameCanvas game = Emulator.stopped();
        final StringBuffer seen = new StringBuffer();
        for (int i = 0; i < 60; ++i) {
            // Frame n of the death animation is red 0x68 + 40 * n.
            seen.append(((frame(game)[126 * 240 + 165] >> 16) - 0x68) / 40);
            game.tick();
        }
        // Six ticks a frame, going 0, 1, 2, 1. Four copies give 96 characters, so any 60-sample
        // run, whatever its starting phase, fits inside.
        final String cycle = "000000111111222222111111";
        assertTrue(seen.toString(), (cycle + cycle + cycle + cycle).indexOf(seen.toString()) >= 0);
    }

    /** Records the sounds the game asks for, in place of playing them. */
    static final class Sounds extends SoundPlayer {
        final StringBuffer played = new StringBuffer();

        /**
         * The id is recorded instead of calling the superclass, so nothing is played.
         */
        public void play(final int id) {
            played.append(id);
        }
    }

    /** The centre of toolbar button i. */
    static void tapButton(final GameCanvas game, final int i) {
        // Button i is centred at x 31 + 45 i; button 4, the wow button, is at x 211, y 295.
        game.pointerPressed(31 + i * 45, 295);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        final GameCanvas game = Emulator.stopped();
        final Class<?>[] screens = {PurchaseScreen.class, HelpScreen.class, CreditsScreen.class, OffersScreen.class};
        final Sounds sounds = new Sounds();
        game.soundPlayer = sounds;
        for (int i = 0; i < screens.length; ++i) {
            tapButton(game, i);
            assertEquals(screens[i], game.screen.getClass());
            // The opened screen is closed before the next tap, so that each tap reaches the menu's
            // toolbar.
            game.exitCredits();
        }
        // Each of the four taps asks for sound 0, the click.
        assertEquals("click sounds", "0000", sounds.played.toString());
    }

    @Test
    public void wowHighlightsAndReloadsTheImages() throws Exception {
        final GameCanvas game = Emulator.stopped();
        assertEquals(BACKGROUND, frame(game)[273 * 240 + 190]);
        ImageLibrary.cache.put("cached", "image");
        // Tapping button 4 opens no screen, but it empties the image cache and then loads the menu
        // images again.
        tapButton(game, 4);
        assertFalse(ImageLibrary.cache.containsKey("cached"));
        assertEquals(null, game.screen);
        // The press highlight draws the button 1 px up and left.
        assertEquals(BUTTON, frame(game)[273 * 240 + 190]);
        assertTrue(ImageLibrary.cache.containsKey("interface/bkg_menu.png"));
        // Three ticks are enough for the press highlight to end and the background to show again
        // at (190, 273).
        game.tick();
        game.tick();
        game.tick();
        assertEquals(BACKGROUND, frame(game)[273 * 240 + 190]);
    }

    @Test
    public void tapsBeforeLoadingOrOffTheButtonsDoNothing() throws Exception {
        final GameCanvas game = Emulator.stopped();
        final Sounds sounds = new Sounds();
        game.soundPlayer = sounds;
        // This point lies above the toolbar; the second tap hits button 0 while loading, and
        // neither tap may open a screen or play a sound.
        game.pointerPressed(120, 100);
        game.loaded = false;
        tapButton(game, 0);
        game.loaded = true;
        assertEquals(null, game.screen);
        assertEquals("", sounds.played.toString());
    }

    @Test
    public void keysMoveTheFocusAndFirePressesIt() throws Exception {
        final GameCanvas game = Emulator.stopped();
        // Six presses for five buttons; the check expects the focus to end on the last one, the
        // wow button.
        for (int i = 0; i < 6; ++i) {
            game.keyPressed(-2);
        }
        // The focus box over the wow button starts 2 px left of it.
        assertEquals(0xFFFF00, frame(game)[300 * 240 + 189]);
        game.keyPressed(-5);
        assertEquals("wow pressed", BUTTON, frame(game)[273 * 240 + 190]);
        for (int i = 0; i < 6; ++i) {
            // Six presses the other way, and the focus box shows at x 10, at the first button,
            // whose press opens the purchase screen.
            game.keyPressed(-1);
        }
        assertEquals(0xFFFF00, frame(game)[300 * 240 + 10]);
        game.keyPressed(-5);
        assertTrue(game.screen instanceof PurchaseScreen);
    }

    @Test
    public void selectLeavesTheProgram() throws Exception {
        final GameCanvas game = Emulator.stopped();
        final GameMIDlet midlet = Emulator.midlet();
        // After this sequence of three keys, the emulator's current MIDlet is no longer the
        // game's.
        game.keyPressed(-3);
        game.keyPressed(-4);
        game.keyPressed(-6);
        assertTrue(org.microemu.MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
