package lib.version;

import a5.e_2;
import a5.n_2;
import lib.version.d_2;
import lib.version.h_2;

import java.util.Iterator;
import java.util.Set;

public class VersionUserAgent implements h_2 {
    public final String versionString;
    public final d_2 userAgent;

    public VersionUserAgent(Set<LibraryVersion> versions, d_2 userAgent) {
        // The registered versions are formatted once here. The second set from userAgent is read
        // again on every call of a().
        this.versionString = buildVersionString(versions);
        this.userAgent = userAgent;
    }

    public static a5.d_2<h_2> getComponent() {
        return a5.d_2.a(h_2.class)
                .b(n_2.g(LibraryVersion.class))
                .f(VersionComponentHolder.getComponent())
                .d();
    }

    public static h_2 createUserAgent(e_2 componentContainer) {
        Set<LibraryVersion> userAgentComponents = componentContainer.b(LibraryVersion.class);
        final d_2 userAgent = d_2.a();
        return new VersionUserAgent(userAgentComponents, userAgent);
    }

    /**
     * Example: versions ("x","1") and ("y","2") give "x/1 y/2". An empty set gives "". Order
     * follows the set's iteration order.
     */
    public static String buildVersionString(final Set<LibraryVersion> versions) {
        StringBuilder stringBuilder = new StringBuilder();

        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion libVer = it.next();
            stringBuilder.append(libVer.libraryName())
                    .append('/')
                    .append(libVer.version());
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public String a() {
        // Skips the joining space when the second set is empty, so no trailing space appears.
        if (userAgent.b().isEmpty()) {
            return versionString;
        } else {
            return versionString + " " + buildVersionString(userAgent.b());
        }
    }
}
