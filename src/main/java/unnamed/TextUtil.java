package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text at a pixel size, in the nearest lcdui font size.
 */
public final class TextUtil {
    private static Font fontOf(final int size) {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size >= 40 ? Font.SIZE_LARGE : (size >= 24 ? Font.SIZE_MEDIUM : Font.SIZE_SMALL));
    }

    /** The height the text takes at that size. */
    public static int measure(final String text, final int size) {
        return fontOf(size).getHeight();
    }

    public static void drawText(final Graphics graphics, final String text, final int x, final int y, final int size) {
        graphics.setFont(fontOf(size));
        // Dark, to read on an element's white tile.
        graphics.setColor(0x000000);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
