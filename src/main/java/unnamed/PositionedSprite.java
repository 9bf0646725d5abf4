package unnamed;

/**
 * A rectangle on the screen, with an anchor.
 */
public class PositionedSprite {
    public float x;
    public float y;
    public float width;
    public float height;
    public int anchorX;
    public int anchorY;

    /** Edges are inclusive. */
    public boolean contains(final int x, final int y) {
        return x >= this.x && x <= this.x + this.width && y >= this.y && y <= this.y + this.height;
    }
}
