/*
 * Shows one block of game text, fetched on each onShow and wrapped in a box inset 10 pixels from
 * each side, starting at y 85 and 240 pixels tall. Of its own methods, only getBarHeight is not
 * final.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class InfoScreen extends BaseScreen
{
	private GameCanvas game;

	private String text;

	public InfoScreen(GameCanvas game)
	{
		this.game = game;
	}

	public final void paint(Graphics g)
	{
		game.textFont.setColor(255, 255, 255, 255);

		final int contentsY = 85;
		final int offset = 10;
		int[] firstRowChar = { 0 };
		int[] lastRowChar = { 0 };

		// Nothing is drawn before the first onShow.
		if (text != null)
		{
			TextRenderer.draw(g, game.textFont, new Button(offset, contentsY, game.width - offset * 2, 240), text, 13, 0, firstRowChar, text.length(), lastRowChar, null);
		}
	}

	public final void onShow(int screenTo)
	{
		text = game.getText(224);
	}

	public final String getTitle()
	{
		return game.getText(223);
	}

	public int getBarHeight()
	{
		return 8;
	}

	public final boolean isModal()
	{
		return true;
	}
}
