/*
 * A ToolbarButton that draws and ticks exactly like its parent but always takes id 4, ignoring the
 * id argument.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WowButton extends ToolbarButton {
    final void draw(final Graphics graphics) {
        super.draw(graphics);
    }

    final void tickPress() {
        super.tickPress();
    }

    public WowButton(final int id, final String path, final float x, final float y) {
        super(4, path, x, y);
    }

}
