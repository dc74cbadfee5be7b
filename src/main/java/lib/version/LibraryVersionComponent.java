/*
 * Turns a name and version into a component added to the set of LibraryVersion values that
 * VersionUserAgent reads.
 */
package lib.version;

import com.google.firebase.components.Component;

public class LibraryVersionComponent {
    public static Component<?> component(final String libName, String version) {
        return Component.intoSet(LibraryVersion.create(libName, version), LibraryVersion.class);
    }
}
