package lib.version;

import a5.d_2;

public class LibraryVersionComponent {
    public static d_2<?> component(final String libName, String version) {
        // Both arguments must be non-null, because LibraryVersion.create rejects nulls.
        return d_2.g(LibraryVersion.create(libName, version), LibraryVersion.class);
    }
}
