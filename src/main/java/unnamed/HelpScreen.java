/*
 * Reuses InfoScreen unchanged except for a bar height of 12 instead of 8.
 */
package unnamed;

public final class HelpScreen extends InfoScreen
{
	public HelpScreen(GameCanvas game)
	{
		super(game);
	}

	public final int getBarHeight()
	{
		return 12;
	}
}
