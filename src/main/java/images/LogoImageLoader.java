package images;

/**
 * Loads group logos; the same static loaders as image.ImageLoader.
 */
public class LogoImageLoader extends image.ImageLoader {
}
