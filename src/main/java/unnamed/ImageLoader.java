package unnamed;

/**
 * Image loading utils
 */
public final class ImageLoader
{
	public boolean ready = false;

	/**
	 * Every call builds a new Sprite2; nothing is cached here.
	 */
	public static Sprite2 loadImage(String name)
	{
		return new Sprite2(name);
	}
}
