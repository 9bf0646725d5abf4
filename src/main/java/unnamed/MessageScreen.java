/*
 * Shows a single centred white message box, built afresh on every onShow, on a full-width screen.
 * Any tap resets game.clock and is consumed, and so does the select key, which goes through
 * pointerPressed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends BaseScreen
{
	private GameCanvas game;

	private TextBox messageBox;

	public MessageScreen(GameCanvas game)
	{
		this.game = game;
	}

	public final void paint(Graphics g)
	{
		// Stays blank until onShow has created the box.
		if (messageBox != null)
		{
			messageBox.draw(g, game.width / 2, 36);
		}
	}

	public final void setItems(Vector items)
	{
	}

	public final void onShow(int prevScreen)
	{
		String text = game.getText(204);
		// The box is 20 pixels narrower than the screen.
		messageBox = new TextBox(1, text, game.width - 20, 0, true);
		messageBox.centered = true;
		messageBox.setColor(0xffffff, 0xff);
	}

	public final void updateItems(Vector items)
	{
	}

	public final String getTitle()
	{
		return game.getText(203);
	}

	public final boolean isFullWidth()
	{
		return true;
	}

	public final boolean pointerPressed(int x, int y)
	{
		game.clock.reset();
		return true;
	}

	public final boolean isModal()
	{
		return true;
	}

	public final boolean handleKey(int key)
	{
		if (isSelectKey(key))
		{
			return pointerPressed(0, 0);
		}
		return false;
	}

	public final int getBarHeight()
	{
		return 22;
	}
}
