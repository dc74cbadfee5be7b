/*
 * Stand-in for the customer-service chat SDK, which no registry serves. It keeps the account key,
 * the visitor and the connection state in memory so the app's calls run; no chat service is reached.
 */
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private final Providers providers = new Providers();

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public boolean isInitialized() {
        return accountKey != null;
    }

    public Providers providers() {
        return providers;
    }

    public void resetIdentity() {
        providers.profile.visitorInfo = null;
    }

    public static final class Providers {
        private final ProfileProvider profile = new ProfileProvider();
        private final ChatProvider chat = new ChatProvider();
        private final ConnectionProvider connection = new ConnectionProvider();

        public ProfileProvider profileProvider() {
            return profile;
        }

        public ChatProvider chatProvider() {
            return chat;
        }

        public ConnectionProvider connectionProvider() {
            return connection;
        }
    }

    public static final class ProfileProvider {
        private VisitorInfo visitorInfo;

        /**
         * The callback is dropped and never called, whereas the chat SDK reports success or
         * failure through it.
         */
        public void setVisitorInfo(VisitorInfo visitorInfo, Object callback) {
            this.visitorInfo = visitorInfo;
        }

        public VisitorInfo getVisitorInfo() {
            return visitorInfo;
        }
    }

    public static final class ChatProvider {
        private boolean chatting;

        /**
         * Here too the callback is never called, unlike in the chat SDK.
         */
        public void endChat(Object callback) {
            chatting = false;
        }
    }

    public static final class ConnectionProvider {
        private boolean connected;

        public void connect() {
            connected = true;
        }

        public void disconnect() {
            connected = false;
        }
    }
}
