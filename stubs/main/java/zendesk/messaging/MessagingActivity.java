/*
 * Stand-in for the messaging SDK's conversation screen (zendesk.messaging.MessagingActivity, not
 * served by any registry). builder()...show(context, configs) opens this activity as the SDK does;
 * as no chat service is reached, the screen shows the visitor it would chat as and that the chat
 * service is not connected.
 */
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.VisitorInfo;

public class MessagingActivity extends Activity {
    public static final String EXTRA_PRE_CHAT_FORM = "zendesk.messaging.preChatForm";
    public static final String EXTRA_MULTILINE = "zendesk.messaging.multiline";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisitorInfo visitor = Chat.INSTANCE.providers().profileProvider().getVisitorInfo();
        String who = visitor != null && visitor.getName() != null ? visitor.getName() : "(pre-chat form)";
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("Chat as " + who + "\nChat service not connected (stand-in)");
        setContentView(text);
    }

    public static final class Builder {
        private Object[] engines = new Object[0];
        private boolean multilineResponseOptionsEnabled;

        public Builder withEngines(Object... engines) {
            // The engines are kept but never read, unlike the SDK, where they run the
            // conversation.
            this.engines = engines;
            return this;
        }

        public Builder withMultilineResponseOptionsEnabled(boolean enabled) {
            multilineResponseOptionsEnabled = enabled;
            return this;
        }

        public Intent intent(Context context, Object... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            for (Object configuration : configurations) {
                // Only the pre-chat flag is carried over; the field statuses the SDK's screen
                // applies are dropped.
                if (configuration instanceof ChatConfiguration) {
                    intent.putExtra(EXTRA_PRE_CHAT_FORM, ((ChatConfiguration) configuration).isPreChatFormEnabled());
                }
            }
            intent.putExtra(EXTRA_MULTILINE, multilineResponseOptionsEnabled);
            return intent;
        }

        public void show(Context context, Object... configurations) {
            Intent intent = intent(context, configurations);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
