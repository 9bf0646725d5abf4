package unnamed;

/**
 * Image loading utils
 */
public final class ImageLoader
{
	public boolean ready = false;

	/**
	 * Every call builds a new ImageSprite; nothing is cached here.
	 */
	public static ImageSprite loadImage(String name)
	{
		return new ImageSprite(name);
	}
}
