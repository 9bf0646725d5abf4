package unnamed;

/**
 * Position, scale and tint of a drawable, with its natural size.
 */
public class Transformable {
    public float[] position = new float[2];
    public float[] scale = {1.0f, 1.0f};
    public float[] tint = {255.0f, 255.0f, 255.0f, 255.0f};
    public float width;
    public float height;
    /** Distance from the top to the bottom edge that labels sit on. */
    public float baseline;

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }

    public final void setColor(final float red, final float green, final float blue, final float alpha) {
        tint[0] = red;
        tint[1] = green;
        tint[2] = blue;
        tint[3] = alpha;
    }
}
