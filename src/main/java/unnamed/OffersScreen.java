/*
 * Shows the hint offers: the coin count, a minutes:seconds readout of game.clock.elapsed, and a
 * recharge button. When time has elapsed and coins remain, the recharge button pauses the clock,
 * zeroes the elapsed time and sets transition 10. Assets load from the constructor, and paint
 * retries while assetsLoaded is false. The back button is drawn and tappable only in the full
 * version, and the select key is turned into a tap on the recharge button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OffersScreen extends BaseScreen
{
	private Sprite backButton;
	private Sprite hintsBar;
	private Sprite clockButton;
	private Sprite glowLamp;
	private Sprite rechargeHint;
	private Sprite rechargeButton;
	/**
	 * Shifts most sprites and texts up by this amount; the back button, for example, sits at
	 * height - 95, which is y 225 on a 320-pixel screen.
	 */
	private int topOffset = 40;
	/**
	 * Guards loadAssets so the images load, and the screen is reported, only once.
	 */
	private boolean assetsLoaded = false;
	private GameCanvas game;

	public OffersScreen(GameCanvas game)
	{
		this.game = game;

		backButton = new Sprite(15, game.height - 40 - 15 - topOffset);
		hintsBar = new Sprite(95.25f, 0 + 36);
		glowLamp = new Sprite(72.75f, 243 - 40 - topOffset);
		clockButton = new Sprite(84.5f, 200 - 40 - topOffset);
		rechargeButton = new Sprite(70.5f, 240 - 40 - topOffset);
		rechargeHint = new Sprite(19.5f, 216 - 40 - topOffset);

		loadAssets();
	}

	public final int getBarHeight()
	{
		return 30;
	}

	public final boolean isModal()
	{
		return true;
	}

	public final void paint(Graphics g)
	{
		if (!assetsLoaded)
		{
			loadAssets();
		}

		if (GameCanvas.isFullVersion())
		{
			backButton.paint(g);
		}
		clockButton.paint(g);
		hintsBar.paint(g);

		rechargeHint.paint(g);
		rechargeButton.paint(g);
		hintsBar.paint(g);

		float x = backButton.x;
		float y = backButton.y;
		float width = backButton.width;
		// The button's bottom edge; the label is drawn 24 pixels above it.
		float bottom = backButton.y + backButton.height;
		float w;

		if (GameCanvas.isFullVersion())
		{
			game.font.setColor(255, 255, 255, 255);
			String s = game.getText(209);
			game.font.setBold(s, true);
			w = game.font.getTextWidth(s);
			game.font.drawString(g, s, x + (width - w) / 2 + 10, bottom - 24);
		}

		// This is the same condition the recharge tap checks, so the lamp shows exactly when
		// recharging would act.
		if (game.clock.elapsed > 0 && game.coins > 0)
		{
			glowLamp.paint(g);
		}

		// number of coins
		float numberWidth;

		String s = "" + game.coins;

		numberWidth = game.font.getWidth(s);

		// Cast to int so the count starts on a whole pixel.
		float coinsX = (int) ((game.width - numberWidth) / 2);
		float coinsY = 56 - 4;

		game.font.setColor(255, 255, 255, 255);
		game.font.drawText(g, s, coinsX, coinsY);

		// hints text
		game.font.setColor(142, 142, 142, 255);
		s = game.getText(207);
		game.font.setBold(s, true);
		w = game.font.getTextWidth(s);
		game.font.drawString(g, s, (game.width - w) / 2, 40);

		game.font.setColor(142, 142, 142, 255);
		s = game.getText(208);
		game.font.setBold(s, true);
		w = game.font.getTextWidth(s);
		game.font.drawString(g, s, (game.width - w) / 2, 240 - 95 - topOffset);

		// clock inside this shit
		int totalSeconds = game.clock.elapsed / 20;
		int minutes = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		String stimer;

		if (seconds >= 10)
		{
			stimer = minutes + ":" + seconds;
		}
		else
		{
			stimer = minutes + ":0" + seconds;
		}

		numberWidth = game.font.getWidth(stimer);

		coinsX = (game.width - numberWidth) / 2;
		coinsY = 240 - 43 - topOffset;

		game.font.setColor(255, 255, 255, 255);
		game.font.drawText(g, stimer, coinsX, coinsY);

		// recharge hints
		game.font.setColor(255, 255, 255, 255);
		s = game.getText(206);
		game.font.setBold(s, true);
		w = game.font.getTextWidth(s);
		game.font.drawString(g, s, (game.width - w) / 2, 320 - 40 - topOffset);

		game.font.setColor(255, 255, 255, 255);
	}

	public final boolean pointerPressed(int x, int y)
	{
		if (GameCanvas.isFullVersion() && backButton.contains(x, y))
		{
			game.transition = 0;
			game.openScreen(40);
			game.returnDelay = 30;
		}
		else if (rechargeButton.contains(x, y))
		{
			// Recharging needs both some elapsed time and at least one coin. It pauses the clock,
			// clears the elapsed time and sets transition 10.
			if (game.clock.elapsed > 0 && game.coins > 0)
			{
				game.clock.pause(-1);
				game.clock.elapsed = 0;
				game.transition = 10;
			}
		}

		return true;
	}

	private void loadAssets()
	{
		if (!assetsLoaded)
		{
			backButton.load("interface/offers/moreextra_button1.png");
			clockButton.load("interface/offers/clock.png");
			hintsBar.load("interface/offers/under_hints.png");
			rechargeHint.load("interface/offers/recharge.png");
			rechargeButton.load("interface/offers/recharge_button.png");
			glowLamp.load("interface/offers/glow_lamp.png");

			assetsLoaded = true;

			// Reported only on the first load, together with the images.
			GameCanvas.showScreen("ExtraHintsScr");
		}
	}

	public final void update()
	{
		game.updateGame();
	}

	public final boolean handleKey(int key)
	{
		if (isSelectKey(key))
		{
			// Aims one pixel inside the recharge sprite's top-left corner, so the key is handled
			// like a touch on the recharge button.
			pointerPressed((int) rechargeButton.x + 1, (int) rechargeButton.y + 1);
			return true;
		}
		return false;
	}
}
