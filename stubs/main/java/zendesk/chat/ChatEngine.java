/*
 * Stand-in for the chat SDK's chat engine (see Chat), the engine MessagingActivity runs the
 * conversation with.
 */
package zendesk.chat;

public final class ChatEngine {
    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
