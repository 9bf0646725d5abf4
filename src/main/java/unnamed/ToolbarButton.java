/*
 * A toolbar button with an id, an icon sized from its image, and a press timer. While pressTimer
 * is positive, draw stretches the icon; tickPress lowers the timer by 0.05 per call, down to zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ToolbarButton extends PositionedSprite {
    int buttonId;
    private ImageSprite icon;
    float pressTimer;

    void draw(final Graphics graphics) {

        if (this.pressTimer > 0.0f) {
            // Draws the icon two pixels wider, offset one pixel left and up, so it stays centered
            // horizontally.
            this.icon.drawScaled(graphics, this.x - 1f, this.y - 1f, this.width + 2f, this.height);
        } else {
            this.icon.draw(graphics, this.x, this.y);
        }
    }

    void tickPress() {
        if (this.pressTimer > 0.0f) {
            this.pressTimer -= 0.05f;
            if (this.pressTimer < 0.0f) {
                this.pressTimer = 0.0f;
            }
        }
    }

    ToolbarButton(final int id, final String path, final float x, final float y) {
        this.buttonId = id;
        this.pressTimer = 0.0f;
        GameCanvas.getInstance().prepareLoad();
        this.icon = ImageLoader.loadImage(path);
        this.width = this.icon.getWidth();
        this.height = this.icon.getHeight();
        this.x = x;
        this.y = y;
    }
}
