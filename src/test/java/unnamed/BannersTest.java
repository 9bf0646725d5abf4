/*
 * Checks banner rotation against a local HTTP server. fetch serves two real images and one 404,
 * hands a new BannerManager the space-separated URL list, and waits for the good ones to load.
 * next then ticks the canvas until the chosen banner changes. Tests take a stopped game from
 * Emulator, so only their own tick calls advance the rotation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class BannersTest {
    /** Fetches the banners at these paths of a server on 127.0.0.1 that has /a.png and /b.png, and waits for them. */
    static BannerManager fetch(final GameCanvas game, final String[] paths) throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the URLs are
        // built.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            // /missing.png gets an empty body, /a.png one bundled image, and every other path,
            // /b.png included, another.
            final byte[] body = path.equals("/missing.png") ? new byte[0] : Files.readAllBytes(Paths.get("src/main/resources",
                path.equals("/a.png") ? "credits/log_bkg.png" : "interface/buy_bar.png"));
            // A length of -1 sends the 404 with no body, so the following write of zero bytes adds
            // nothing.
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String urls = "";
        for (int i = 0; i < paths.length; ++i) {
            // Full URLs, such as the refused one on port 1, pass through unchanged; every URL is
            // followed by a space.
            urls += (paths[i].startsWith("http") ? "" : "http://127.0.0.1:" + server.getAddress().getPort()) + paths[i] + " ";
        }
        game.banners = new BannerManager();
        game.banners.start(urls);
        int good = 0;
        for (int i = 0; i < paths.length; ++i) {
            // Only the two served images can load, so good is the count to wait for: 2 in the
            // rotation test and 0 in the cleared one.
            good += paths[i].equals("/a.png") || paths[i].equals("/b.png") ? 1 : 0;
        }
        // At most 100 waits of 50 ms, 5 s in all; with good at 0 the loop does not wait at all.
        for (int i = 0; i < 100 && loaded(game.banners) < good; ++i) {
            Thread.sleep(50);
        }
        server.stop(0);
        return game.banners;
    }

    static int loaded(final BannerManager banners) {
        int loaded = 0;
        for (int i = 0; i < banners.banners.size(); ++i) {
            loaded += ((Banner) banners.banners.elementAt(i)).isLoaded() ? 1 : 0;
        }
        return loaded;
    }

    /** Ticks until the chosen banner changes, at most 400 ticks. */
    static Banner next(final GameCanvas game) {
        final Banner before = game.banners.current;
        // If 400 ticks pass with no change, the same banner is returned.
        for (int i = 0; i < 400 && game.banners.current == before; ++i) {
            game.tick();
        }
        return game.banners.current;
    }

    @Test
    public void loadedBannersRotateAndTheOthersAreSkipped() throws Exception {
        final GameCanvas game = Emulator.stopped();
        // Index 1 answers 404 and index 3 is refused, so only indices 0 and 2 load.
        final BannerManager banners = fetch(game, new String[] {"/a.png", "/missing.png", "/b.png", "http://127.0.0.1:1/refused.png"});
        assertTrue(((Banner) banners.banners.elementAt(0)).isLoaded());
        assertFalse("404", ((Banner) banners.banners.elementAt(1)).isLoaded());
        assertTrue(((Banner) banners.banners.elementAt(2)).isLoaded());
        assertFalse("refused", ((Banner) banners.banners.elementAt(3)).isLoaded());
        final String a = ((Banner) banners.banners.elementAt(0)).url;
        final String b = ((Banner) banners.banners.elementAt(2)).url;
        // The rotation goes a, b, a, so the two failed banners between them are never chosen.
        assertEquals(a, next(game).url);
        // These 25 extra ticks let the chosen banner slide in before the frame is sampled at x 40,
        // y 130.
        for (int i = 0; i < 25; ++i) {
            game.tick();
        }
        // Slid in: the banner's colour at the left, below the menu's top.
        assertEquals(0x602060, MainMenuTest.frame(game)[130 * 240 + 40]);
        assertEquals(b, next(game).url);
        assertEquals(a, next(game).url);
    }

    @Test
    public void withNoLoadedBannerTheImageIsCleared() throws Exception {
        final GameCanvas game = Emulator.stopped();
        fetch(game, new String[] {"/missing.png"});
        // An image is set by hand, so the test can see the manager clear it when no banner has
        // loaded.
        game.banners.image = ImageLoader.loadImage("interface/fanclub.png");
        for (int i = 0; i < 400 && game.banners.image != null; ++i) {
            game.tick();
        }
        assertNull(game.banners.image);
        assertNull(game.banners.current);
    }
}
