/*
 * Stand-in for the chat SDK's chat engine (see Chat), the engine MessagingActivity runs the
 * conversation with. It names the Chat the conversation goes through.
 */
package zendesk.chat;

public final class ChatEngine {
    private final Chat chat;

    private ChatEngine(Chat chat) {
        this.chat = chat;
    }

    public static ChatEngine engine() {
        return new ChatEngine(Chat.INSTANCE);
    }

    public Chat getChat() {
        return chat;
    }
}
