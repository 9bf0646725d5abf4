/*
 * Offers unlock, get and restore actions as image buttons over a full-screen background. onShow
 * loads each image once and rebuilds the three buttons from the image sizes, so it must run before
 * pointerPressed or the button drawing uses them. Unlock and restore are drawn and answered only
 * in the full version. Taps that hit no button fall through to BaseScreen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PurchaseScreen extends BaseScreen
{
	private ImageSprite background;
	private ImageSprite unlockImage;
	private ImageSprite getImage;
	private ImageSprite restoreImage;

	private Button unlockButton;
	private Button getButton;
	private Button restoreButton;
	
	private GameCanvas game;

	public PurchaseScreen(GameCanvas game)
	{
		this.game = game;
	}

	public final void paint(Graphics g)
	{
		if (background != null)
		{
			background.draw(g, 0, 0);
		}

		if (unlockImage != null && GameCanvas.isFullVersion())
		{
			unlockImage.draw(g, unlockButton.x, unlockButton.y);			
		}
		if (getImage != null)
		{
			getImage.draw(g, getButton.x, getButton.y);
		}
		if (restoreImage != null && GameCanvas.isFullVersion())
		{
			restoreImage.draw(g, restoreButton.x, restoreButton.y);
		}
	}

	public final void setItems(Vector items)
	{
	}

	public final void onShow(int prevScreen)
	{
		// Each image is loaded once, with prepareLoad called before each load.
		if (background == null)
		{
			game.prepareLoad();
			background = ImageLoader.loadImage("interface/bkg_full.png");
		}
		if (unlockImage == null)
		{
			game.prepareLoad();
			unlockImage = ImageLoader.loadImage("interface/unlock_full.png");
		}
		if (getImage == null)
		{
			game.prepareLoad();
			getImage = ImageLoader.loadImage("interface/get_full.png");
		}
		if (restoreImage == null)
		{
			game.prepareLoad();
			restoreImage = ImageLoader.loadImage("interface/restore_full.png");
		}

		int yOffs = 0;
		// On screens taller than 320 pixels, all three buttons move down by 50.
		if (game.height > 320)
		{
			yOffs = 50;
		}
		unlockButton = new Button(7, 138 + yOffs, unlockImage.width, unlockImage.height);
		getButton = new Button(140, 138 + yOffs, getImage.width, getImage.height);
		restoreButton = new Button(152, 272 + yOffs, restoreImage.width, restoreImage.height);
	}

	public final void updateItems(Vector items)
	{
	}

	public final String getTitle()
	{
		return " ";
	}

	public final boolean pointerPressed(int x, int y)
	{
		// Buttons are checked in the order unlock, get, restore, and the first match wins; an
		// unlock tap also sets game.busy before game.startUnlock runs.
		if (unlockButton.contains(x,y) && GameCanvas.isFullVersion())
		{
			game.busy = true;
			game.startUnlock();
			return true;
		}
		else if (getButton.contains(x,y))
		{
			game.openUrl(null);
			return true;
		}
		else if (restoreButton.contains(x,y) && GameCanvas.isFullVersion())
		{
			game.restoreAll();
			return true;
		}
		else
		{
			return super.pointerPressed(x,y);
		}
	}

	public final boolean isModal()
	{
		return true;
	}

	public final int getBarHeight()
	{
		return 11;
	}
}
