/*
 * Wraps one lcdui font and a packed RGB colour so callers can measure and draw text. Every draw
 * goes through the private draw, which sets both on the Graphics first, so the latest setColor or
 * setBold applies to all later draws. Widths and heights are the font's pixel sizes returned as
 * floats.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in one lcdui font and colour. drawText places the text's top at y, drawString its
 * baseline.
 */
public final class BaseFont {
    private Font font;
    private int color = 0xFFFFFF;

    public BaseFont(final Font font) {
        this.font = font;
    }

    /**
     * The alpha value is not used; only the RGB overload takes effect.
     */
    public final void setColor(final int red, final int green, final int blue, final int alpha) {
        setColor(red, green, blue);
    }

    public final void setColor(final int red, final int green, final int blue) {
        // Packs the components as 0xRRGGBB, so (255, 128, 0) gives 0xFF8000; each component must
        // be 0 to 255 or it spills into the next channel.
        color = (red << 16) | (green << 8) | blue;
    }

    public final void setBold(final String text, final boolean bold) {
        // Face and size are kept and only the style changes; the text argument is ignored.
        font = Font.getFont(font.getFace(), bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, font.getSize());
    }

    /** lcdui draws text as it is given; there is nothing to prepare. */
    public final void setText(final String text) {
    }

    public final float getWidth(final String text) {
        return font.stringWidth(text);
    }

    public final float getTextWidth(final String text) {
        return getWidth(text);
    }

    /**
     * Height is the font's line height, the same for any text.
     */
    public final float getHeight(final String text) {
        return font.getHeight();
    }

    public final float getTextHeight(final String text) {
        return getHeight(text);
    }

    public final int stringHeight(final String text) {
        return (int) getHeight(text);
    }

    /**
     * The box sits at the origin, so callers must move it to where the text is drawn.
     */
    public final Button getBounds(final String text) {
        return new Button(0, 0, getWidth(text), getHeight(text));
    }

    public final void drawText(final Graphics graphics, final String text, final float x, final float y) {
        draw(graphics, text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawString(final Graphics graphics, final String text, final float x, final float y) {
        draw(graphics, text, x, y, Graphics.BASELINE | Graphics.LEFT);
    }

    /** Draws a link: the text at the sprite's position less its anchor, underlined. */
    public final void drawRich(final Graphics graphics, final String text, final PositionedSprite at, final int style, final int flags) {
        // The top-left corner is the sprite's position minus its anchor; style and flags are not
        // used.
        final int x = (int) at.x - at.anchorX;
        final int y = (int) at.y - at.anchorY;
        drawText(graphics, text, x, y);
        // The underline runs one pixel below the baseline for the full width of the text.
        graphics.drawLine(x, y + font.getBaselinePosition() + 1, x + font.stringWidth(text), y + font.getBaselinePosition() + 1);
    }

    private void draw(final Graphics graphics, final String text, final float x, final float y, final int anchor) {
        graphics.setFont(font);
        graphics.setColor(color);
        // Float coordinates are truncated to whole pixels.
        graphics.drawString(text, (int) x, (int) y, anchor);
    }
}
