package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen shown over the main menu. The defaults do nothing and leave taps and keys unhandled.
 */
public abstract class BaseScreen {
    /** True in the demo build, from the application properties. */
    public static boolean demo;
    /** True after a key press, false after a tap: the focus box shows only for keys. */
    public static boolean focusVisible;

    public void onShow(final int prevScreen) {
    }

    public void update() {
    }

    public void paint(final Graphics g) {
    }

    public boolean pointerPressed(final int x, final int y) {
        return false;
    }

    public boolean handleKey(final int key) {
        return false;
    }

    public String getTitle() {
        return "";
    }

    public int getBarHeight() {
        return 0;
    }

    public boolean isModal() {
        return false;
    }

    public boolean isFullWidth() {
        return false;
    }

    public static void drawFocus(final Graphics graphics, final float x, final float y, final float width, final float height) {
        graphics.setColor(0xFFFF00);
        graphics.drawRect((int) x, (int) y, (int) width, (int) height);
    }

    public static boolean isLeftKey(final int key) {
        return key == -3 || key == Canvas.KEY_NUM4;
    }

    public static boolean isRightKey(final int key) {
        return key == -4 || key == Canvas.KEY_NUM6;
    }

    public static boolean isUpKey(final int key) {
        return key == -1 || key == Canvas.KEY_NUM2;
    }

    public static boolean isDownKey(final int key) {
        return key == -2 || key == Canvas.KEY_NUM8;
    }

    public static boolean isFireKey(final int key) {
        return key == -5 || key == Canvas.KEY_NUM5;
    }

    /** Select is the left soft key. */
    public static boolean isSelectKey(final int key) {
        return key == -6;
    }
}
