/*
 * Checks element data and drawing: the censored flags and sprite size after loading, the two-way
 * string table, and the labels the history draws. label fills a 60x60 image with grey, has
 * game.history draw a name at (4, 4) at scale 1, and returns the pixels for the checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ElementsTest {
    @Test
    public void loadingFlagsTheCensoredElements() throws Exception {
        final GameCanvas game = Emulator.start();
        assertTrue(((CensorableEntry) game.entries.get("Man")).censored);
        assertTrue(((CensorableEntry) game.entries.get("Tobacco")).censored);
        assertFalse(((CensorableEntry) game.entries.get("Fire")).censored);
        // The name Censored is listed, yet it gets no entry of its own.
        assertNull("listed, with no entry", game.entries.get("Censored"));
        // Fire's sprite is 44 pixels wide, which is why the label checks scan x and y from 4 up to
        // 48.
        assertEquals(44, (int) ((CensorableEntry) game.entries.get("Fire")).sprite.width);
    }

    @Test
    public void theStringTableMapsTextsAndIndicesBothWays() throws Exception {
        final StringTable table = StringTable.getInstance();
        assertEquals("Loading...", table.getString(211));
        assertEquals(211, table.indexOf("Loading..."));
        assertEquals("", table.getString(999));
        assertEquals(-1, table.indexOf("Unobtainium"));
        // The empty string has no index, just as an absent text has none.
        assertEquals(-1, table.indexOf(""));
        assertEquals(3, table.languages.length);
        // localize is checked only after the game has started, with the misspelt element name as
        // its key.
        Emulator.start();
        assertEquals("Psychology", table.localize("Psycology"));
        assertEquals("Fire", table.localize("Fire"));
    }

    /** Draws a label on a grey image, and returns the image's pixels. */
    static int[] label(final GameCanvas game, final String name) {
        final Image image = Image.createImage(60, 60);
        final Graphics g = image.getGraphics();
        g.setColor(0x808080);
        g.fillRect(0, 0, 60, 60);
        game.history.drawLabel(g, name, 4, 4, 1.0f);
        final int[] rgb = new int[60 * 60];
        image.getRGB(rgb, 0, 60, 0, 0, 60, 60);
        return rgb;
    }

    @Test
    public void drawLabelDrawsTheIconWithItsNameOnTheBottomEdge() throws Exception {
        final GameCanvas game = Emulator.stopped();
        final int[] known = label(game, "Psycology");
        // The point (10, 10) lies inside the icon, whose tile is white.
        assertEquals("icon tile", 0xFFFFFF, known[10 * 60 + 10] & 0xFFFFFF);
        int dark = 0;
        for (int y = 4; y < 48; ++y) {
            for (int x = 4; x < 48; ++x) {
                dark += (known[y * 60 + x] & 0xFFFFFF) < 0x404040 ? 1 : 0;
            }
        }
        assertTrue("name drawn on the icon", dark > 10);
        // measure ignores the text, and size 38 picks the medium font, so textTop is 48 minus that
        // font's height and the name rests on the icon's bottom edge.
        final int textTop = 4 + 44 - TextUtil.measure("Psychology", 38);
        for (int x = 4; x < 48; ++x) {
            assertTrue("nothing dark above the name", (known[(textTop - 2) * 60 + x] & 0xFFFFFF) >= 0x404040);
        }

        // An empty name draws nothing, so every pixel keeps the grey fill.
        final int[] empty = label(game, "");
        for (int i = 0; i < empty.length; ++i) {
            assertEquals(0x808080, empty[i] & 0xFFFFFF);
        }

        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to catch the missing-asset message, and the finally block restores
        // it even if label throws.
        System.setOut(new PrintStream(printed, true));
        try {
            label(game, "Unobtainium");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().indexOf("Missing asset: Unobtainium") >= 0);
    }
}
