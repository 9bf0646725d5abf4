/*
 * Holds a sprite's animation frames and its playback state. MainMenuScreen.updateAnimations steps
 * this state through the package-private fields, and MainMenuScreen.paint reads them directly.
 * loadFrames fills the frame list from image paths and sizes the sprite to its first frame.
 */
package unnamed;

import java.util.Vector;

public class AnimatedSprite extends PositionedSprite {
    Vector frames;
    /**
     * Index into frames of the image being drawn. It is read without a bounds check, so it must
     * stay within the list.
     */
    int frameIndex;
    /**
     * Ticks left before the next frame change; it counts down from 6.
     */
    int frameDelay;
    boolean forward;
    boolean playing;
    /**
     * When true, the frames play back and forth; when false, they wrap to the first frame.
     */
    boolean loop;

    public AnimatedSprite(final float x, final float y) {
        this.frames = new Vector();
        this.frameIndex = 0;
        this.frameDelay = 6;
        this.forward = true;
        this.playing = true;
        this.loop = true;
        this.x = x;
        this.y = y;
    }

    // only the first three paths are loaded; the last parameter is ignored
    final void loadFrames(final String path1, final String path2, final String path3, final String path4) {
        ImageSprite firstFrame = null;
        if (path1 != null && path1.length() > 0) {
            firstFrame = this.loadFrame(path1);
            this.frames.addElement(firstFrame);
        }
        if (path2 != null && path2.length() > 0) {
            this.frames.addElement(this.loadFrame(path2));
        }
        if (path3 != null && path3.length() > 0) {
            this.frames.addElement(this.loadFrame(path3));
        }
        // Only the first path's image sets the size. An empty first path leaves width and height
        // unchanged, even if later frames load.
        if (firstFrame != null) {
            this.width = firstFrame.getWidth();
            this.height = firstFrame.getHeight();
        }
    }

    final ImageSprite loadFrame(final String path) {
        GameCanvas.getInstance().prepareLoad();
        return ImageLoader.loadImage(path);
    }
}
