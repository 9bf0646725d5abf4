/*
 * Runs the main menu. The constructor places three animated sprites and the banner rectangle.
 * initialize, once only, loads images, shifts positions on taller screens, builds five toolbar
 * buttons and restores saved settings. updateAnimations is the per-tick step: it decays press
 * timers, advances sprite frames, counts down the banner bob, and slides the banner out and back
 * while rotating to the next loaded banner. paint draws the background, frames and banner, then
 * either a loading text or the buttons and focus. Pointer presses hit-test the buttons and
 * dispatch by id; keys move the selection and press the selected button's center.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen {

    private GameCanvas game;
    private boolean initialized = false;
    private int timer = 0;
    private ImageSprite balloonImage;
    private float angle = 0.0F;
    private WowButton wowButton = null;
    private Vector buttons;
    private AnimatedSprite deathAnim;
    private AnimatedSprite devilAnim;
    private AnimatedSprite skeletonAnim;
    private Vector animations;
    /**
     * Counts paint calls; it drives the banner's cosine bob.
     */
    private static int frame = 0;
    private ImageSprite menuBackground;
    private static int ticks;
    private static int blinkCounter;
    private static int hintCounter;
    /**
     * Ticks of banner bob remaining. It restarts at 20 and sets the bob amplitude.
     */
    private static int hintTimer;
    private boolean pulsing;
    /**
     * Grows by 0.05 each tick. Past 15 it starts a new pulse and is reset to 0.
     */
    private static float pulseTimer;
    /**
     * Static, so shared by every instance even though it is written through this. Its square times
     * the banner width is how far the banner slides left.
     */
    private static float pulseScale = 1.0F;
    private static long startTime = -1L;
    private int langIndex;
    private int selectedButton;

    /**
     * Used only as a rectangle holding the banner's position and width.
     */
    private Button bannerBounds;

    final void reset() {
        // Before initialize has run, this also switches the canvas to the menu screen with
        // transition 13.
        if (!this.initialized) {
            GameCanvas.getInstance().currentScreen = GameConstants.SCREEN_MENU;
            GameCanvas.getInstance().transition = 13;
        }
        ++ticks;
        ++blinkCounter;
        // Every second call restarts the 20-tick banner bob.
        if (blinkCounter % 2 == 0) {
            MainMenuScreen.hintTimer = 20;
        }
        this.pulseScale = 1.0f;
        this.pulsing = false;
    }

    public final void initialize(final GameCanvas game) {
        // This guard applies images, buttons and position shifts only once. A second pass would
        // shift the sprites again and add duplicate buttons.
        if (this.initialized) {
            return;
        }
        this.game = game;
        // prepareLoad is called before each image load, here and inside the sprite and button
        // loaders.
        game.prepareLoad();
        this.menuBackground = ImageLoader.loadImage("interface/bkg_menu.png");
        game.prepareLoad();
        ImageLoader.loadImage("interface/fanclub.png");
        game.prepareLoad();
        this.balloonImage = ImageLoader.loadImage("interface/devil_baloon.png");
        // On canvases with extra space, the three sprites move down 80 pixels and the banner moves
        // down 40.
        if (game.hasExtraSpace()) {
            this.deathAnim.y += 80.0f;
            this.devilAnim.y += 80.0f;
            this.skeletonAnim.y += 80.0f;
            this.bannerBounds.y += 40.0f;
        }
        this.deathAnim.loadFrames("anim/death_anim_01.png", "anim/death_anim_02.png", "anim/death_anim_03.png", null);
        this.devilAnim.loadFrames("anim/devils_anim_01.png", "anim/devils_anim_02.png", "anim/devils_anim_03.png", null);
        this.skeletonAnim.loadFrames("anim/sceleton_anim_01.png", "anim/sceleton_anim_02.png", "anim/sceleton_anim_03.png", null);
        // The draw and update order follows this list.
        this.animations.addElement(this.deathAnim);
        this.animations.addElement(this.devilAnim);
        this.animations.addElement(this.skeletonAnim);
        // Spaces five 42-pixel buttons (210 pixels in total) across the width after a 10-pixel
        // left margin. A 240-pixel canvas gives a gap of (240 - 220) / 6 ≈ 3.33 and button x
        // positions 10, 55.33, 100.67, 146 and 191.33.
        final float gap = (GameCanvas.getInstance().width - 10.0f - 210.0f) / 6.0f;
        // Buttons sit 46 pixels above the bottom, or 50 with extra space. A 320-pixel canvas gives
        // y 274.
        final float y = GameCanvas.getInstance().height - 42 - 4 - (game.hasExtraSpace() ? 4 : 0);
        this.buttons.addElement(new ToolbarButton(0, "toolbar/button_play.png", 10.0f, y));
        this.buttons.addElement(new ToolbarButton(1, "toolbar/button_options.png", 10.0f + (gap + 42.0f), y));
        this.buttons.addElement(new ToolbarButton(2, "toolbar/button_credits.png", 10.0f + (gap + 42.0f) * 2.0f, y));
        this.buttons.addElement(new ToolbarButton(3, "toolbar/button_extras.png", 10.0f + (gap + 42.0f) * 3.0f, y));

        this.buttons.addElement(this.wowButton = new WowButton(4, "toolbar/button_wow.png", 10.0f + (gap + 42.0f) * 4.0f, y));
        // restartGame runs before the saved values below are assigned, so those values are applied
        // after it returns.
        GameCanvas.restartGame();
        final Progress progress = GameCanvas.getInstance().progress;
        final GameCanvas instance = GameCanvas.getInstance();
        // Settings are restored only when slot 1 holds true; otherwise the fields keep their
        // current values.
        if (SaveData.getBoolean(1, false)) {
            // Music and sound default to on (1) when their slots are missing; the other ints
            // default to 0.
            instance.musicOn = (SaveData.getInt(3, 1) == 1);
            instance.soundOn = (SaveData.getInt(7, 1) == 1);
            SaveData.getLong(763, Clock.now());
            progress.startedAt = SaveData.getLong(779, Clock.now());
            progress.lastSeenAt = SaveData.getLong(795, Clock.now());
            progress.lastPlayedAt = SaveData.getLong(811, Clock.now());
            // Health is stored in units of 20, so a stored 3 restores 60.
            instance.stats.health = SaveData.getInt(11, 0) * 20;
            instance.stats.level = SaveData.getInt(15, 0);
            instance.stats.experience = SaveData.getInt(19, 0);
            instance.extraHints = SaveData.getInt(23, 0);
            instance.tutorialDone = (SaveData.getInt(27, 0) == 1);
            instance.lastLevel = SaveData.getInt(31, 0);
            instance.lives = SaveData.getInt(39, 0);
            instance.stats.startTime = SaveData.getLong(827, 0L);
            instance.stats.lastPlayTime = SaveData.getLong(843, 0L);
            instance.score = SaveData.getInt(43, 0);
            instance.coins = SaveData.getInt(47, 0);
            instance.helpShown = (SaveData.getInt(51, 0) == 1);
            instance.hintsEnabled = (SaveData.getInt(55, 0) == 1);
            instance.bonusUnlocked = (SaveData.getInt(59, 0) == 1);
            instance.saveLoaded = true;
            instance.cheatEnabled = (SaveData.getInt(67, 0) == 1);
            progress.musicEnabled = (SaveData.getInt(75, 0) == 1);
            progress.soundEnabled = (SaveData.getInt(71, 0) == 1);
            instance.profileName = SaveData.getString(875, "");
            instance.profileTag = SaveData.getString(1899, "");
            instance.profileNote = SaveData.getString(2923, "");
            instance.profileId = SaveData.getString(3947, "");
            // Runs after all saved values are in place.
            ConfigLoader.apply();
        }
        this.initialized = true;
    }

    public static void onEnter() {
    }

    public final void paint(final Graphics graphics) {
        // Any exception during painting is printed and swallowed, so painting continues on the
        // next call.
        try {
            if (menuBackground != null) {
                menuBackground.drawScaled(graphics, 0f, 0f, game.width, game.height);
            }
            for (int i = 0; i < this.animations.size(); ++i) {
                AnimatedSprite animItem = (AnimatedSprite) this.animations.elementAt(i);

                // Reads the current frame without a bounds check; updateAnimations keeps
                // frameIndex within the frame list.
                ImageSprite sprite = (ImageSprite) animItem.frames.elementAt(animItem.frameIndex);

                sprite.draw(graphics, animItem.x, animItem.y);
            }
            ++MainMenuScreen.frame;
            final BannerManager banners = this.game.banners;
            if (banners.image != null) {
                final float x = this.bannerBounds.x;
                // With a width of 100, a pulseScale of 1 places the banner at -120, off screen. A
                // pulseScale of 0 places it at -20, and 0.5 places it at -45.
                final float shrink = this.bannerBounds.width * this.pulseScale * this.pulseScale;
                final double y = this.bannerBounds.y;
                // The vertical offset is cos(frame * 0.3) * hintTimer * 8 / 20. The bob is
                // therefore ±8 pixels at hintTimer 20 and fades to nothing at 0.
                final double cos = Math.cos(MainMenuScreen.frame * 0.3f);
                final int hint = MainMenuScreen.hintTimer;
                // the banner bobs while the hint timer runs down
                banners.image.draw(graphics, x - shrink, (float) (y + cos * hint * 8.0 / 20.0));
            }
            // Until the canvas reports loaded, only text 211 is drawn, centered 20 pixels above
            // the bottom. The method then returns before drawing the buttons and focus.
            if (!GameCanvas.instance.loaded) {
                GameCanvas.instance.font.setColor(255, 255, 255, 255);
                final String s = GameCanvas.getText(211);
                final BaseFont font = GameCanvas.instance.font;
                final int textHeight = (int) font.getTextHeight(s);
                final Button bounds = new Button(0.0f, 0.0f, font.getTextWidth(s), textHeight);
                font.setText(s);
                final float textX = GameCanvas.instance.width / 2 - bounds.width / 2f;
                final int textY = GameCanvas.instance.height - 20;
                font.drawText(graphics, s, textX, textY);
                return;
            }
            for (int j = 0; j < this.buttons.size(); ++j) {
                final ToolbarButton tb = (ToolbarButton) this.buttons.elementAt(j);
                tb.draw(graphics);
            }
            // The focus box is 42 by 37 pixels, starting 38 pixels above the bottom. It is shifted
            // 2 pixels left for the fifth button.
            if (BaseScreen.focusVisible) {

                final float buttonX = ((ToolbarButton) this.buttons.elementAt(this.selectedButton)).x;
                final float focusY = GameCanvas.getInstance().height - 42 - 1;
                float focusX = buttonX;
                if (this.selectedButton == 4) {
                    focusX -= 2;
                }
                BaseScreen.drawFocus(graphics, focusX, focusY + 5.0f, 42f, 37f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void paintOverlay(final Graphics graphics) {
    }

    public final void updateAnimations() {
        // startTime is stamped once the canvas is loaded, so the intro switch happens at most once
        // while startTime stays set.
        if (this.game.loaded && this.game.stats.startTime == 0L) {
            this.game.stats.startTime = Clock.now();
            if (this.game.introPending) {
                this.game.introPending = false;
                GameCanvas.switchScreen("MainMenuIntro");
            }
        }
        for (int i = 0; i < this.buttons.size(); ++i) {
            ((ToolbarButton) this.buttons.elementAt(i)).tickPress();
        }
        int anyPlaying = 0;
        for (int j = 0; j < this.animations.size(); ++j) {
            final AnimatedSprite animatedSprite = (AnimatedSprite) this.animations.elementAt(j);
            if (animatedSprite.playing) {
                // Each frame lasts 6 ticks.
                --animatedSprite.frameDelay;
                if (animatedSprite.frameDelay == 0) {
                    // With loop set, three frames play 0, 1, 2, 1, 0, 1, 2: reaching the end
                    // reverses to the second-to-last frame, and going below 0 resumes forward from
                    // 1. Without loop they play 0, 1, 2, 0, 1, 2. The loop branch needs at least
                    // two frames, or frameIndex becomes -1.
                    animatedSprite.frameIndex = (animatedSprite.forward ? (animatedSprite.frameIndex + 1) : (animatedSprite.frameIndex - 1));
                    if (animatedSprite.frameIndex < 0) {
                        animatedSprite.frameIndex = 1;
                        animatedSprite.forward = true;
                    } else if (animatedSprite.frameIndex == animatedSprite.frames.size()) {
                        if (animatedSprite.loop) {
                            animatedSprite.forward = false;
                            animatedSprite.frameIndex = animatedSprite.frames.size() - 2;
                        } else {
                            animatedSprite.frameIndex = 0;
                        }
                    }
                    animatedSprite.frameDelay = 6;
                }
                anyPlaying = 1;
            } else if (anyPlaying == 0 && !animatedSprite.playing) {
                anyPlaying = 0;
            } else {
                anyPlaying = 1;
            }
        }
        if (MainMenuScreen.hintTimer > 0) {
            --MainMenuScreen.hintTimer;
        }
        // The bob counts down by one each call and restarts at 20 every 200 calls.
        if (++MainMenuScreen.hintCounter % 200 == 0) {
            MainMenuScreen.hintTimer = 20;
        }
        // While a pulse runs, pulseScale rises by 0.05 per tick up to 1, sliding the banner off to
        // the left; then the next banner is picked. Otherwise pulseScale falls back toward 0,
        // sliding the banner back in. Each direction takes about 20 ticks.
        if (this.game.loaded && this.pulsing) {
            if (this.pulseScale < 1.0f) {
                this.pulseScale += 0.05f;
            } else {
                this.pulseScale = 1.0f;
                this.pulsing = false;
                final BannerManager banners = this.game.banners;
                if (banners.banners.size() == 0) {
                    banners.current = null;
                    banners.image = null;
                } else {
                    int attempts = 0;
                    boolean found;
                    // advance to the next banner that is loaded, trying each one at most once
                    do {
                        found = true;
                        // The index wraps around the banner list. The loop stops only once
                        // attempts exceeds the count, so three banners allow up to four attempts.
                        banners.index = (banners.index + 1) % banners.banners.size();
                        banners.current = (Banner) banners.banners.elementAt(banners.index);
                        final Banner banner = banners.current;
                        if (!banner.shown) {
                            banner.shown = true;
                        }
                        ++attempts;
                        if (!banners.current.isLoaded()) {
                            found = false;
                        } else {
                            System.out.println(new StringBuffer().append("SetNextBanner url ").append(banners.current.url).append(" enable ").append(banners.current.isLoaded()).toString());
                        }
                    } while (attempts <= banners.banners.size() && !found);
                    // When no loaded banner is found, current and image are cleared so paint skips
                    // the banner.
                    if (!found) {
                        banners.current = null;
                        banners.image = null;
                    } else {
                        if (banners.current != null && banners.current.isLoaded()) {
                            // The rotation timer restarts, and the image is loaded from the
                            // banner's url.
                            banners.rotationTimer.reset();
                            banners.image = ImageLoader.loadImage(banners.current.url);
                        }
                    }
                }
            }
        } else if (this.pulseScale > 0.0f) {
            this.pulseScale -= 0.05f;
        } else {
            this.pulseScale = 0.0f;
        }
        // A new pulse starts about 300 ticks (15 / 0.05) after the previous one began.
        MainMenuScreen.pulseTimer += 0.05f;
        if (!this.pulsing && MainMenuScreen.pulseTimer > 15.0f) {
            this.pulsing = true;
            MainMenuScreen.pulseTimer = 0.0f;
        }
    }

    final void onPointerPressed(final int x, final int y) {
        // Touches are ignored until the canvas is loaded.
        if (!GameCanvas.instance.loaded) {
            return;
        }
        for (int i = 0; i < this.buttons.size(); ++i) {
            final ToolbarButton tb = (ToolbarButton) this.buttons.elementAt(i);
            // Touches on the edges count as hits.
            final boolean hit = x >= tb.x && x <= tb.x + tb.width && y >= tb.y && y <= tb.y + tb.height;
            if (hit) {
                // A value of 0.1 lets tickPress clear the enlarged look after two ticks.
                tb.pressTimer = 0.1f;
            }
            if (hit) {
                switch (tb.buttonId) {
                    case 0: {
                        // While a dialog is open, Play opens screen 11 instead of the menu.
                        if (GameCanvas.getInstance().isDialogOpen()) {
                            GameCanvas.getInstance().openScreen(11);
                            break;
                        }
                        GameCanvas.instance.openMenu();
                        break;
                    }
                    case 1: {
                        GameCanvas.instance.openScreen(23);
                        break;
                    }
                    case 2: {
                        GameCanvas.getInstance().openScreen(24);
                        break;
                    }
                    case 3: {
                        GameCanvas.getInstance().openScreen(10);
                        break;
                    }
                    case 4: {
                        MainMenuScreen.ticks = 0;
                        ImageLibrary.clearCache();
                        break;
                    }
                    // Restarts the game and returns before the click sound.
                    case 5: {
                        GameCanvas.restartGame();
                        return;
                    }
                }
                // The click sound plays after each handled hit except id 5.
                this.game.soundPlayer.play(0);
            }
        }
    }

    public final boolean isOverlay() {
        return false;
    }

    public final void pause() {
    }

    final void resume() {
    }

    public final boolean handleKey(final int keyCode) {
        // Keys are ignored until the canvas is loaded; false means the key was not consumed.
        if (!GameCanvas.instance.loaded) {
            return false;
        }
        if (BaseScreen.isLeftKey(keyCode) && this.langIndex > 0) {
            --this.langIndex;
        }
        // Right is checked before select in a single chain, so a key matching both only moves the
        // language index.
        if (BaseScreen.isRightKey(keyCode)) {
            if (this.langIndex < StringTable.getInstance().languages.length - 1) {
                ++this.langIndex;
            }
        } else if (BaseScreen.isSelectKey(keyCode)) {
            this.game.closeMenu();
            return true;
        }
        // The selection is clamped to the five button ids, 0 to 4.
        if (BaseScreen.isUpKey(keyCode)) {
            if (this.selectedButton > 0) {
                --this.selectedButton;
            }
        } else if (BaseScreen.isDownKey(keyCode) && this.selectedButton < 4) {
            ++this.selectedButton;
        }
        // Fire finds the button whose id equals the selection and sends a press at its center to
        // the canvas's pointer handler. True means the key was consumed.
        if (BaseScreen.isFireKey(keyCode) && this.selectedButton >= 0 && this.buttons != null && this.selectedButton < this.buttons.size()) {
            final int size = this.buttons.size();
            ToolbarButton toolbarButton = null;
            for (int i = 0; i < size; ++i) {
                toolbarButton = (ToolbarButton) this.buttons.elementAt(i);
                if (toolbarButton != null && toolbarButton.buttonId == this.selectedButton) {
                    final int centerX = (int) (toolbarButton.x + toolbarButton.width / 2.0f);
                    final int centerY = (int) (toolbarButton.y + toolbarButton.height / 2.0f);
                    this.game.onPointerPressed(centerX, centerY);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets fixed starting positions; initialize may later move them down and fills in the frames.
     */
    public MainMenuScreen() {
        this.buttons = new Vector();
        this.deathAnim = new AnimatedSprite(141.75f, 102.3f);
        this.devilAnim = new AnimatedSprite(30.75f, 196.02f);
        this.skeletonAnim = new AnimatedSprite(87.75f, 147.84001f);
        this.animations = new Vector();
        this.pulsing = false;
        this.selectedButton = 0;
        this.bannerBounds = new Button(-20f, 98.340004f, 100f, 100f);
    }

}
