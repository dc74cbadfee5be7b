/*
 * Builds a user-agent string of library/version pairs for Firebase's UserAgentPublisher.
 * getComponent declares a dependency on the set of LibraryVersion components and uses
 * VersionComponentHolder as its factory. That factory calls createUserAgent, which pairs the
 * container's set with the global version registrar. getUserAgent returns the string fixed at
 * construction, followed by the registrar's current entries when there are any.
 */
package lib.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class VersionUserAgent implements UserAgentPublisher {
    public final String versionString;
    public final GlobalLibraryVersionRegistrar userAgent;

    public VersionUserAgent(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar userAgent) {
        // The registered versions are formatted once here. The second set from userAgent is read
        // again on every call of getUserAgent().
        this.versionString = buildVersionString(versions);
        this.userAgent = userAgent;
    }

    public static Component<UserAgentPublisher> getComponent() {
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(VersionComponentHolder.getComponent())
                .build();
    }

    public static UserAgentPublisher createUserAgent(ComponentContainer componentContainer) {
        Set<LibraryVersion> userAgentComponents = componentContainer.setOf(LibraryVersion.class);
        final GlobalLibraryVersionRegistrar userAgent = GlobalLibraryVersionRegistrar.getInstance();
        return new VersionUserAgent(userAgentComponents, userAgent);
    }

    /**
     * Joins entries as name/version with single spaces in the set's iteration order; for example
     * {a 1, b 2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    public static String buildVersionString(final Set<LibraryVersion> versions) {
        StringBuilder stringBuilder = new StringBuilder();

        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion libVer = it.next();
            stringBuilder.append(libVer.libraryName())
                    .append('/')
                    .append(libVer.version());
            // The separator goes only between entries, so the result has no trailing space.
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public String getUserAgent() {
        // Only a non-empty registrar adds a space and its entries; for example, versionString
        // "a/1" with registrar entry c/3 gives "a/1 c/3".
        if (userAgent.getRegisteredVersions().isEmpty()) {
            return versionString;
        } else {
            return versionString + " " + buildVersionString(userAgent.getRegisteredVersions());
        }
    }
}
