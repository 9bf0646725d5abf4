package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped to a width, drawn line by line, centred on x when centered is set.
 */
public final class TextBox {
    public boolean centered;
    private final Vector lines;
    private final BaseFont font;

    /** wrap false keeps the text on one line. */
    public TextBox(final int style, final String text, final int width, final int height, final boolean wrap) {
        font = GameCanvas.getInstance().textFont;
        if (wrap) {
            lines = TextRenderer.wrap(font, text, width);
        } else {
            lines = new Vector();
            lines.addElement(text);
        }
    }

    /** The colour is 0xRRGGBB; lcdui text has no alpha. */
    public final void setColor(final int color, final int alpha) {
        font.setColor((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }

    public final void draw(final Graphics graphics, final int x, final int y) {
        for (int i = 0; i < lines.size(); ++i) {
            final String line = (String) lines.elementAt(i);
            final float left = centered ? x - font.getWidth(line) / 2 : x;
            font.drawText(graphics, line, left, y + i * font.getHeight(line));
        }
    }
}
