/*
 * Immutable value holding a library name and version, the concrete type built by
 * LibraryVersion.create. The constructor rejects null for either field and checks the name first,
 * so a call with both null reports the name. equals accepts any LibraryVersion with an equal name
 * and version. hashCode mixes the same two fields, so equal values hash alike in sets.
 */
package lib.version;

import javax.annotation.Nonnull;

public final class AutoValue_LibraryVersion extends LibraryVersion {

    public final String libraryName;
    public final String version;

    public AutoValue_LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Nonnull
    @Override
    public String libraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String version() {
        return version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName
                + ", version=" + version
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return (this.libraryName.equals(that.libraryName()))
                    && (this.version.equals(that.version()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes ((1 * 1000003) ^ nameHash) * 1000003 ^ versionHash with wrapping int overflow;
        // because the fields are mixed in order, swapping name and version usually changes the
        // hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

}
