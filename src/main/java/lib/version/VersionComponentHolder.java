package lib.version;

import a5.e_2;
import a5.g_2;

public final class VersionComponentHolder implements g_2 {
    /**
     * Stateless singleton. Each call of a() builds a new VersionUserAgent from the given
     * container.
     */
    public static final VersionComponentHolder INSTANCE = new VersionComponentHolder();

    public static g_2 getComponent() {
        return INSTANCE;
    }

    @Override
    public Object a(final e_2 componentContainer) {
        return VersionUserAgent.createUserAgent(componentContainer);
    }
}
