package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import billing.Store;

/**
 * The game's canvas: loads the game, runs its ticks, paints the main menu and the screen open
 * over it, and hands taps and keys to them.
 */
public final class GameCanvas extends Canvas {
    private static final int SCREEN_PURCHASE = 1;
    private static final int SCREEN_MESSAGE = 2;

    public static GameCanvas instance;

    private final MIDlet midlet;
    public int width;
    public int height;
    public BaseFont font = new BaseFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public BaseFont textFont = new BaseFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public BaseFont richText = new BaseFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public ImageSprite barSprite;
    /** Element name to CensorableEntry. */
    public Hashtable entries = new Hashtable();
    public BannerManager banners = new BannerManager();
    /** The hint clock. */
    public Clock clock = new Clock();
    public BonusIcon bonusIcon = new BonusIcon();
    public GameState state = new GameState();
    public Stats stats;
    public Progress progress;
    public SoundPlayer soundPlayer = new SoundPlayer();
    public HistoryPanel history;
    final MainMenuScreen menu = new MainMenuScreen();

    public boolean musicOn = true;
    public boolean soundOn = true;
    public int extraHints;
    public boolean tutorialDone;
    public int lastLevel;
    public int lives;
    public int score;
    public int coins;
    public boolean helpShown;
    public boolean hintsEnabled;
    public boolean bonusUnlocked;
    public boolean saveLoaded;
    public boolean cheatEnabled;
    public String profileName = "";
    public String profileTag = "";
    public String profileNote = "";
    public String profileId = "";

    public volatile boolean loaded;
    public boolean introPending;
    /** Set while the store is asked; the store's answer clears it. */
    public volatile boolean busy;
    public int returnDelay;
    public int currentScreen = GameConstants.SCREEN_MENU;
    public int transition;

    /** Screens by id, and the one open over the menu, or null. */
    private final Hashtable screens = new Hashtable();
    BaseScreen screen;

    public GameCanvas(final MIDlet midlet) {
        instance = this;
        this.midlet = midlet;
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        history = new HistoryPanel(this);
        menu.initialize(this);
        introPending = !saveLoaded;
    }

    public static GameCanvas getInstance() {
        return instance;
    }

    /** Loads the rest of the game, after the menu; until it ends, the menu shows only text 211. */
    final void load() {
        final Vector elements = StringTable.lines("/elements.txt");
        for (int i = 0; i < elements.size(); ++i) {
            final String line = (String) elements.elementAt(i);
            final String name = line.substring(0, line.indexOf('='));
            prepareLoad();
            entries.put(name, new CensorableEntry(name, ImageLoader.loadImage(line.substring(line.indexOf('=') + 1))));
        }
        Translations.getInstance().populate();
        Translations.flagCensoredWords();
        history.reload();
        prepareLoad();
        barSprite = ImageLoader.loadImage("interface/buy_bar.png");
        screens.put(new Integer(SCREEN_PURCHASE), new PurchaseScreen(this));
        screens.put(new Integer(SCREEN_MESSAGE), new MessageScreen(this));
        screens.put(new Integer(10), new OffersScreen(this));
        screens.put(new Integer(11), new InfoScreen(this));
        screens.put(new Integer(23), new HelpScreen(this));
        screens.put(new Integer(24), new CreditsScreen(this));
        screens.put(new Integer(40), new BuyCreditsScreen(this));
        banners.start(midlet.getAppProperty("Banner-URLs"));
        loaded = true;
    }

    /** One tick: the menu's animations, the open screen, a new frame. */
    final void tick() {
        Clock.tick();
        menu.updateAnimations();
        final BaseScreen open = screen;
        if (open != null) {
            open.update();
        }
        repaint();
    }

    /** One tick of play: the hint clock runs. */
    final void updateGame() {
        clock.run();
    }

    protected final void paint(final Graphics g) {
        menu.paint(g);
        final BaseScreen open = screen;
        if (open != null) {
            final int margin = open.isFullWidth() ? 0 : 6;
            g.setColor(0x202020);
            g.fillRect(margin, 0, width - margin * 2, height);
            final String title = open.getTitle();
            font.setColor(255, 255, 255);
            font.drawText(g, title, width / 2 - font.getWidth(title) / 2, 4);
            open.paint(g);
        }
    }

    /** Frees memory before an image loads. */
    final void prepareLoad() {
        System.gc();
    }

    public static String getText(final int i) {
        return StringTable.getInstance().getString(i);
    }

    /** Resets the play state to its defaults. */
    public static void restartGame() {
        final GameCanvas game = instance;
        game.stats = new Stats();
        game.progress = new Progress();
        game.extraHints = 0;
        game.lastLevel = 0;
        game.lives = 0;
        game.score = 0;
        game.coins = 0;
    }

    final boolean hasExtraSpace() {
        return height > 320;
    }

    public static boolean isFullVersion() {
        return !BaseScreen.demo;
    }

    final boolean isDialogOpen() {
        return screen != null;
    }

    /** Shows the screen registered under id over the menu. */
    final void openScreen(final int id) {
        final BaseScreen next = (BaseScreen) screens.get(new Integer(id));
        next.onShow(currentScreen);
        currentScreen = id;
        screen = next;
    }

    /** Play: the full game is behind the purchase. */
    final void openMenu() {
        openScreen(SCREEN_PURCHASE);
    }

    public static void switchScreen(final String name) {
        showScreen(name);
        instance.openScreen(SCREEN_MESSAGE);
    }

    /** Closes the open screen and shows the menu again. */
    final void exitCredits() {
        screen = null;
        currentScreen = GameConstants.SCREEN_MENU;
        menu.reset();
    }

    /** Leaves the program. */
    final void closeMenu() {
        ((GameMIDlet) midlet).exit();
    }

    protected final void pointerPressed(final int x, final int y) {
        BaseScreen.focusVisible = false;
        onPointerPressed(x, y);
    }

    /** A tap goes to the open screen, which closes when it leaves the tap unhandled; else to the menu. */
    final void onPointerPressed(final int x, final int y) {
        final BaseScreen open = screen;
        if (open == null) {
            menu.onPointerPressed(x, y);
        } else if (!open.pointerPressed(x, y)) {
            exitCredits();
        }
    }

    protected final void keyPressed(final int key) {
        BaseScreen.focusVisible = true;
        final BaseScreen open = screen;
        if (open == null) {
            menu.handleKey(key);
        } else if (key == -7) {
            exitCredits();
        } else {
            open.handleKey(key);
        }
    }

    /** Stand-in for the studio's analytics, which is not rebuilt: a line on standard output. */
    public static void showScreen(final String name) {
        System.out.println("Analytics: " + name);
    }

    /** Writes the save. */
    public static void flushState() {
        SaveData.commit();
    }

    /**
     * Buys a credit pack: the store answers on a thread of its own, as over the network, and its
     * answer adds the pack's credits when paid.
     */
    final void startPurchase(final int pack) {
        new Thread() {
            public void run() {
                final CreditPacks packs = CreditPacks.getInstance();
                if (Store.instance.purchase(packs.getName(pack))) {
                    coins += packs.getCredits(pack);
                }
                busy = false;
            }
        }.start();
    }

    final void startUnlock() {
        new Thread() {
            public void run() {
                if (Store.instance.purchase("unlock")) {
                    bonusUnlocked = true;
                }
                busy = false;
            }
        }.start();
    }

    /** Restores what the store says is owned. */
    final void restoreAll() {
        new Thread() {
            public void run() {
                final String[] owned = Store.instance.owned();
                for (int i = 0; i < owned.length; ++i) {
                    bonusUnlocked |= owned[i].equals("unlock");
                }
                busy = false;
            }
        }.start();
    }

    /** Opens url in the platform's browser; null opens the program's info page. */
    final void openUrl(final String url) {
        try {
            midlet.platformRequest(url == null ? midlet.getAppProperty("Info-URL") : url);
        } catch (final Exception e) {
            System.out.println("openUrl: " + e);
        }
    }
}
