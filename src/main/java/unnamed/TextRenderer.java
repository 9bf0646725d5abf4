package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws text wrapped at word breaks to the width of a box.
 */
public final class TextRenderer {
    /**
     * Draws text from firstRowChar[0] to end in the box, one line every lineHeight pixels, as
     * many lines as fit; lastRowChar[0] is set to where the drawn text ends.
     */
    public static void draw(final Graphics graphics, final BaseFont font, final Button box, final String text, final int lineHeight,
            final int align, final int[] firstRowChar, final int end, final int[] lastRowChar, final Object styles) {
        final Vector lines = wrap(font, text.substring(firstRowChar[0], end), box.width);
        int position = firstRowChar[0];
        for (int i = 0; i < lines.size() && (i + 1) * lineHeight <= box.height; ++i) {
            final String line = (String) lines.elementAt(i);
            font.drawText(graphics, line, box.x, box.y + i * lineHeight);
            position = text.indexOf(line, position) + line.length();
        }
        lastRowChar[0] = position;
    }

    /** Splits text at spaces into lines no wider than width; a longer word stands alone. */
    static Vector wrap(final BaseFont font, final String text, final float width) {
        final Vector lines = new Vector();
        String line = "";
        for (int start = 0, end; start <= text.length(); start = end + 1) {
            end = text.indexOf(' ', start) < 0 ? text.length() : text.indexOf(' ', start);
            final String word = text.substring(start, end);
            final String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && font.getWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
        return lines;
    }
}
