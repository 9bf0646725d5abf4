package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Images by id (see idOf), loaded from resources on first use and cached. A downloaded
 * image is found by its url.
 */
public final class ImageLibrary {
    /** Image paths by id: id 1 is the first element. */
    static final Vector paths = new Vector();
    static final Hashtable cache = new Hashtable();
    /** Downloaded images by url; clearCache keeps them. */
    static final Hashtable downloads = new Hashtable();

    /** The id of an image path, 1 and up, the same for the same path; -1 for null. */
    public static int idOf(final String path) {
        if (path == null) {
            return -1;
        }
        final int index = paths.indexOf(path);
        if (index >= 0) {
            return index + 1;
        }
        paths.addElement(path);
        return paths.size();
    }

    public static Image getImage(final int id) {
        if (id < 1 || id > paths.size()) {
            return null;
        }
        final String path = (String) paths.elementAt(id - 1);
        Image image = (Image) cache.get(path);
        if (image != null) {
            return image;
        }
        image = (Image) downloads.get(path);
        if (image == null) {
            try {
                image = Image.createImage("/" + path);
            } catch (final Exception e) {
                System.out.println("no image " + path);
                return null;
            }
        }
        cache.put(path, image);
        return image;
    }

    public static void drawImage(final Graphics graphics, final int id, final int x, final int y, final int anchor) {
        final Image image = getImage(id);
        if (image != null) {
            graphics.drawImage(image, x, y, anchor);
        }
    }

    public static void fillRect(final Graphics graphics, final int x, final int y, final int width, final int height, final int color) {
        graphics.setColor(color);
        graphics.fillRect(x, y, width, height);
    }

    /** The width of the full image, 0 when it is missing. */
    public static int getWidth(final int id) {
        final Image image = getImage(id);
        return image == null ? 0 : image.getWidth();
    }

    public static void clearCache() {
        cache.clear();
    }
}
