/*
 * Draws an image looked up by path in ImageLibrary at a stored position, optionally scaled, with a
 * smaller variant used for narrow draws of "groups/" paths. The constructor resolves image ids and
 * reads the size. Then draw and drawScaled set position, and scale for drawScaled, before sharing
 * drawSprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite extends Transformable {

    // vars
    private int imageId;
    private int smallImageId;
    private String path;
    private boolean isElement;

    // initializers
    public ImageSprite(String path) {
        this.path = path;

        isElement = path != null && path.startsWith("elements/");
        boolean isPart = path != null && path.startsWith("groups/");

        imageId = ImageLibrary.idOf(path);
        loadSize();

        if (isPart) {
            // For "groups/a.png", indexOf("/") is 6, so the small path becomes
            // "groups_small/a.png".
            String smallPath = "groups_small" + path.substring(path.indexOf("/"));
            smallImageId = ImageLibrary.idOf(smallPath);
            loadSize();
        } else {
            smallImageId = -1;
        }
    }

    private void loadSize() {
        // An id of zero or below is reported as an error, and width and height keep their prior
        // values.
        if (imageId > 0) {
            Image image = ImageLibrary.getImage(imageId);
            if (image == null) {
                ConfigLoader.reportError();
            } else {
                width = image.getWidth();
                height = image.getHeight();
                baseline = height;
            }
        } else {
            ConfigLoader.reportError();
        }
    }

    // render
    public final void draw(Graphics dc, float x, float y) {
        position[0] = x;
        position[1] = y;

        drawSprite(dc, 0);
    }

    public final void drawScaled(Graphics dc, float x, float y,
            float width, float height) {
        position[0] = x;
        position[1] = y;
        // For example, a 64-wide image drawn at width 32 gives a scale of 0.5.
        scale[0] = width / this.width;
        scale[1] = height / this.height;

        // Passing the requested width lets drawSprite pick the small image, while draw passes 0,
        // which never swaps.
        drawSprite(dc, width);
        // Scale is reset so later draw calls render unscaled.
        scale[0] = 1.0f;
        scale[1] = 1.0f;
    }

    private void drawSprite(Graphics dc, float width) {
        // skip drawing when fully transparent
        if (tint != null && tint.length > 3 && tint[3] == 0) {
            return;
        }

        // only draw with a valid image id
        if (imageId >= 0) {
            int x = (int) position[0];
            int y = (int) position[1];
            int offset = isElement ? 2 : 0;

            int imgId = imageId;

            // use the small version when the requested width is below the full image's width
            if (smallImageId >= 0 && width > 0 && ImageLibrary.getWidth(imageId) > width) {
                imgId = smallImageId;
            }

            ImageLibrary.drawImage(dc, imgId, x + offset, y + offset,
                    Graphics.TOP | Graphics.LEFT);

            if (isElement) {
                ImageLibrary.fillRect(dc, x + 1, y + 1,
                        42,
                        42,
                        0xFFFFFF);
            }
        }
    }
}
