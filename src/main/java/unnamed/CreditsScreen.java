/*
 * Draws the credits page: three centred text lines, the credit sprites, and in the non-demo build
 * a further line, plus rich text when the device has pointer events. The sprites are loaded into
 * the shared GameState only on the first show, guarded by creditsLoaded, and both paint and update
 * walk that same sprite list. A tap on the sprite at list index 1 calls game.exitCredits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import mcf.Application;

public final class CreditsScreen extends BaseScreen
{
	private GameCanvas game;

	public CreditsScreen(GameCanvas game)
	{
		this.game = game;
	}

	public final void onShow(int prevScreen)
	{
		GameState state = game.state;
		if (!state.creditsLoaded)
		{
			state.logoSprite.load("credits/log_bkg.png");
			state.starsSprite.load("",
				"credits/stars_01.png",
				"credits/stars_02.png",
				"credits/stars_03.png");

			// Centres a layout built for a 320-pixel-high screen; on a 400-pixel screen both
			// sprites move down by 40.
			int yOffs = (GameCanvas.getInstance().height - 320) / 2;
			state.logoSprite.y += yOffs;
			state.starsSprite.y += yOffs;

			state.sprites.addElement(state.logoSprite);
			state.sprites.addElement(state.starsSprite);

			state.creditsLoaded = true;
		}
	}

	public final void paint(Graphics g)
	{
		String name = Application.name;

		game.textFont.setColor(255, 255, 255, 255);

		float centerX = game.width / 2;

		float textY = 0;
		float startY = 0;

		float w = game.textFont.getWidth(name);
		float h = game.textFont.getHeight(name);
		textY = 16;
		// Each following line steps down one text height from the line before it.
		startY = textY + (h + 2);
		game.textFont.drawText(g, name, centerX - w / 2, startY);

		String studio = GameCanvas.getText(187) + Application.studio;
		w = game.textFont.getWidth(studio);

		textY = startY + h;
		game.textFont.drawText(g, studio, centerX - w / 2, textY);

		String year = GameCanvas.getText(186) + Application.year;
		w = game.textFont.getWidth(year);

		textY = textY + h;
		game.textFont.drawText(g, year, centerX - w / 2, textY);

		// The sprites are painted after the text, so they cover any text beneath them.
		for (int i = 0; i < game.state.sprites.size(); i++)
		{
			Sprite s = (Sprite) game.state.sprites.elementAt(i);
			s.paint(g);
		}

		// make sure button is in full version only
		if (!BaseScreen.demo)
		{
			String visitSA = GameCanvas.getText(185);

			Button bounds = game.textFont.getBounds(visitSA);
			float sax = game.width / 2 - 10;

			int yOffs = (game.height - 320) / 2;
			// Centres the text on a point 10 pixels left of the screen middle, at y 185 plus the
			// vertical offset.
			game.textFont.drawText(g, visitSA, sax - bounds.width / 2, 175 + 10 - bounds.height / 2 + yOffs);

			game.textFont.setColor(255, 255, 255);

			if (Application.hasPointerEvents())
			{
				PositionedSprite spr = new PositionedSprite();
				spr.x = 170;
				spr.y = 220 + yOffs;
				spr.anchorX = 0;
				spr.anchorY = 0;
				game.richText.drawRich(g, GameCanvas.getText(184), spr, 2, 0);
			}

		}
		else
		{
			String siteText = "(D) www.studio.example";

			game.textFont.setColor(255, 255, 255);
			game.textFont.drawText(g, siteText, 20, 180);
		}
	}

	public final void update()
	{
		for (int i = 0; i < game.state.sprites.size(); i++)
		{
			Sprite s = (Sprite) game.state.sprites.elementAt(i);
			s.update();
		}
	}

	public final boolean pointerPressed(int x, int y)
	{
		// In the demo build, or without pointer events, the tap is left unhandled.
		if (BaseScreen.demo || !Application.hasPointerEvents())
		{
			return false;
		}

		// Depends on the order in which sprites were added to the shared list.
		if (((Sprite) game.state.sprites.elementAt(1)).contains(x, y))
		{
			game.exitCredits();
		}

		return true;
	}

	public final String getTitle()
	{
		return game.getText(183);
	}

	public final int getBarHeight()
	{
		return 24;
	}

	public final boolean isModal()
	{
		return true;
	}

	public final boolean handleKey(int key)
	{
		// Either key code opens the web page through game.openUrl and consumes the key.
		if ((key == 100) || (key == 47))
		{
			game.openUrl("http://www.studio.example");
			return true;
		}
		return false;
	}
}
