package loader;

/**
 * The loader animations the app uses.
 */
public enum LoaderStyle {
    THREE_BOUNCE
}
