package constants;

/**
 * Banner types of the public banner list; the fun-activities list asks for its banners with type 7.
 */
public class BannerType {
}
