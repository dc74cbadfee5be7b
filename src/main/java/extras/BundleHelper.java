package extras;

/**
 * Helper for intent extras bundles. Callers only create it; the bundle work is done on the
 * Bundle itself.
 */
public class BundleHelper {
}
