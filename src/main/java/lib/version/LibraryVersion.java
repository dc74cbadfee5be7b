/*
 * Abstract value type for one library's name and version; create builds AutoValue_LibraryVersion,
 * which throws NullPointerException on a null argument.
 */
package lib.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {
    @Nonnull
    public abstract String libraryName();

    @Nonnull
    public abstract String version();

    public static LibraryVersion create(String libName, String version) {
        return new AutoValue_LibraryVersion(libName, version);
    }
}
