package unnamed;

/**
 * A rectangle used for hit tests and layout.
 */
public final class Button extends PositionedSprite {
    public Button(final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
