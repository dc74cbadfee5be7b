package lib.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class VersionComponentHolder implements ComponentFactory {
    /**
     * Stateless singleton. Each call of create() builds a new VersionUserAgent from the given
     * container.
     */
    public static final VersionComponentHolder INSTANCE = new VersionComponentHolder();

    public static ComponentFactory getComponent() {
        return INSTANCE;
    }

    @Override
    public Object create(final ComponentContainer componentContainer) {
        return VersionUserAgent.createUserAgent(componentContainer);
    }
}
