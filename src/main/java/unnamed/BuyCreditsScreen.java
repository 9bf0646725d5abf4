/*
 * Shows the credit packs as tappable bars and starts a purchase when one is tapped. While
 * game.busy is set, paint shows an animated connecting message instead of the bars, and
 * pointerPressed ignores taps. buyCredits sets that flag before it hands the pack index to
 * game.startPurchase. Each paint also moves the hit boxes onto the bars it draws, so taps are
 * tested against the last painted layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BuyCreditsScreen extends BaseScreen
{
	private GameCanvas game;

	/**
	 * These are starting rectangles only; drawBar overwrites all four fields of the matching
	 * button on every paint.
	 */
	private Button firstBuyButton = new Button(18, 77, 100, 37);
	private Button secondBuyButton = new Button(18, 133, 100, 37);
	private Button thirdBuyButton = new Button(18, 193, 100, 37);

	public BuyCreditsScreen(GameCanvas game)
	{
		this.game = game;
	}

	public final void onShow(int screenTo)
	{
		super.onShow(screenTo);

		GameCanvas.flushState();

		GameCanvas.showScreen("BuyCreditsScr");
	}

	public final void update()
	{
		super.update();

		game.bonusIcon.update();

		// A bonus icon is offered only when nothing is pending, no icon is already up, and the
		// tick count is a multiple of 100.
		if (!game.busy && !game.bonusIcon.shown && Clock.getTicks() % 100 == 0)
		{
			// show bonus
			game.bonusIcon.shown = true;
			game.bonusIcon.frame = 0;
			switch (Clock.getTicks() % 4)
			{
				case 0:
					game.bonusIcon.y = 122;
					break;
				case 1:
					game.bonusIcon.y = 191;
					break;
				case 2:
					game.bonusIcon.y = 256;
					break;
				case 3:
					game.bonusIcon.y = 320;
					break;
				default:
					break;
			}
		}

		game.updateGame();
	}

	/**
	 * Static, so all instances share it; it counts paints while busy to pace the dots.
	 */
	private static int dotTick = 1;

	public final void paint(Graphics g)
	{
		if (game.busy)
		{
			String connectingText = game.getText(198);
			dotTick++;
			// (dotTick / 10) % 3 runs from 0 to 2, so one to three dots are added and each count
			// holds for ten paints; at dotTick 25 the bound is 2 and three dots show.
			for (int i = 0; i <= (dotTick / 10) % 3; i++)
			{
				connectingText += '.';
			}

			float w = game.font.getWidth(connectingText);

			game.font.setColor(255, 255, 255);
			game.font.setText(connectingText);
			game.font.drawString(g, connectingText, game.width / 2 - w / 2, game.height / 2 - 20);
		}
		else
		{
			game.font.setColor(188, 176, 108, 255);

			float buttonHeight = game.barSprite.getHeight();
			float bottomEdge = game.height - 66 - getBarHeight();

			if (GameCanvas.isFullVersion())
			{
				int numPacks = CreditPacks.getInstance().getCount();
				// Splits the free height into numPacks + 1 equal gaps around the bars; with height
				// 320, bar height 40 and three packs, bottomEdge is 214, each gap is (214 - 120) /
				// 4 = 23.5, and the first bar starts at 89.5.
				float spaceBetweenRectangles = (bottomEdge - buttonHeight * numPacks) / (numPacks + 1);
				float y = 66 + spaceBetweenRectangles;
				for (int i = 0; i < numPacks; i++)
				{
					String name = CreditPacks.getInstance().getName(i);
					String credits = "" + CreditPacks.getInstance().getCredits(i);

					// Indexes 0 and 1 have their own buttons; every later index shares the third
					// one.
					Button buyBtn = i == 0 ? firstBuyButton : (i == 1 ? secondBuyButton : thirdBuyButton);
					drawBar(g, (int) y, buyBtn, name, credits);

					y += buttonHeight + spaceBetweenRectangles;
				}
			}
		}
	}

	private void drawBar(Graphics g, int y, Button buyButton, String name, String credits)
	{
		float w2 = game.barSprite.getWidth() / 2.0f;
		float h2 = game.barSprite.getHeight() / 2.0f;

		float x = game.width / 2 - w2;

		buyButton.x = x;
		buyButton.y = y;
		buyButton.width = w2 * 2;
		buyButton.height = h2 * 2;

		game.barSprite.draw(g, x, y);

		int textOffset = (int) (y + (h2 + game.font.stringHeight(name) / 2));
		game.font.setColor(255, 255, 255, 255);

		float w = game.font.getWidth(name);
		game.font.setText(name);
		// The name is centred on x + 42 and the credits on x + 141, with both baselines half a
		// text height below the bar's middle.
		game.font.drawString(g, name, x + 42 - w / 2, textOffset);

		w = game.font.getWidth(credits);
		game.font.setText(credits);
		game.font.drawString(g, credits, x + 141 - w / 2, textOffset);
	}

	public final boolean pointerPressed(int x, int y)
	{
		if (game.busy)
		{
			return true;
		}

		if (firstBuyButton.contains(x, y))
		{
			buyCredits(0);
		}
		else if (secondBuyButton.contains(x, y))
		{
			buyCredits(1);
		}
		else if (thirdBuyButton.contains(x, y))
		{
			buyCredits(2);
		}

		return true;
	}

	private void buyCredits(int packIndex)
	{
		// Set before the purchase starts, so further taps are dropped and paint shows the
		// connecting text until the flag is cleared.
		game.busy = true;
		game.startPurchase(packIndex);

		String id = "BuyCreditsBtn" + packIndex;
		GameCanvas.showScreen(id);
	}

	public final String getTitle()
	{
		return game.getText(199);
	}

	public final int getBarHeight()
	{
		return 40;
	}

	public final boolean isModal()
	{
		return true;
	}
}
