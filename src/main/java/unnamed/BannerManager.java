package unnamed;

import java.util.Vector;

/**
 * The banners of the main menu: the list, the one showing and its image.
 */
public final class BannerManager {
    public Vector banners = new Vector();
    public int index = -1;
    public Banner current;
    public ImageSprite image;
    public Clock rotationTimer = new Clock();

    /** Makes one banner for each url in the space-separated list, and fetches them in the background. */
    final void start(final String urls) {
        for (int start = 0, end; urls != null && start < urls.length(); start = end + 1) {
            end = urls.indexOf(' ', start) < 0 ? urls.length() : urls.indexOf(' ', start);
            if (end > start) {
                banners.addElement(new Banner(urls.substring(start, end)));
            }
        }
        new Thread() {
            public void run() {
                for (int i = 0; i < banners.size(); ++i) {
                    final Banner banner = (Banner) banners.elementAt(i);
                    new HttpRequest(banner.url, banner).execute();
                }
            }
        }.start();
    }
}
