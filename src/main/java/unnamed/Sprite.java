package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A positioned image, or a looping animation of the frames that load gives it.
 */
public final class Sprite extends AnimatedSprite {
    public Sprite(final float x, final float y) {
        super(x, y);
    }

    final void load(final String path) {
        load(path, null, null, null);
    }

    /** Null or empty paths are skipped; the size comes from the first frame loaded. */
    final void load(final String path1, final String path2, final String path3, final String path4) {
        final String[] paths = {path1, path2, path3, path4};
        for (int i = 0; i < paths.length; ++i) {
            if (paths[i] != null && paths[i].length() > 0) {
                frames.addElement(loadFrame(paths[i]));
            }
        }
        if (frames.size() > 0) {
            width = ((ImageSprite) frames.elementAt(0)).getWidth();
            height = ((ImageSprite) frames.elementAt(0)).getHeight();
        }
    }

    final void paint(final Graphics graphics) {
        if (frames.size() > 0) {
            ((ImageSprite) frames.elementAt(frameIndex)).draw(graphics, x, y);
        }
    }

    /** Each frame is held for 6 ticks, then the next one shows, starting over after the last. */
    final void update() {
        if (--frameDelay == 0) {
            frameIndex = (frameIndex + 1) % Math.max(1, frames.size());
            frameDelay = 6;
        }
    }
}
