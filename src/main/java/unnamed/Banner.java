package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A banner downloaded from url. It is loaded once its body arrives and decodes as an image, which
 * ImageLibrary then finds by the url.
 */
public final class Banner implements ResponseListener {
    public final String url;
    public boolean shown;
    private boolean loaded;

    public Banner(final String url) {
        this.url = url;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void onResponse(final byte[] data) {
        if (data == null) {
            return;
        }
        try {
            ImageLibrary.downloads.put(url, Image.createImage(data, 0, data.length));
            loaded = true;
        } catch (final Exception e) {
            System.out.println("banner " + url + ": " + e);
        }
    }
}
