/*
 * Shows a support screen with a live chat button and a help button, and opens the chat SDK's
 * messaging screen when chat is tapped. A chat tap goes through startChatWithOverlayCheck. On
 * Android M and later it first needs the draw-over-other-apps permission; without it, a dialog
 * sends the user to system settings, and onActivityResult retries startChat once the permission is
 * granted. startChat reads preChatFormEnabled when it builds the chat configuration, so
 * setVisitorInfo has to run before the chat opens to affect it. Subclasses customise the screen
 * through the onInitialize hook and the createChatClickListener factory.
 */
package app.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.account.BaseFragment;
import app.logging.Logger;
import app.util.DialogUtils;

import com.syvaro.stayfun.option.util.URLSpanNoUnderline;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

public class ChatFragment extends BaseFragment {

    public Button helpButton;
    public Button chatButton;
    /**
     * Stays true until setVisitorInfo supplies name and email, so the pre-chat form collects them
     * instead.
     */
    public boolean preChatFormEnabled = true;

    /**
     * Overridable factory for the chat button's listener; onViewCreated attaches whatever it
     * returns, so a subclass can change what a chat tap does.
     */
    public View.OnClickListener createChatClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChatWithOverlayCheck();
            }
        };
    }

    /**
     * Returns without action when the fragment is detached, since both the permission check and
     * the dialog need a Context.
     */
    public void startChatWithOverlayCheck() {
        if (getContext() == null) {
            return;
        }
        // Overlay permission is granted at run time only from Android M, so on older versions the
        // chat opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getContext())) {
                startChat();
            } else {
                DialogUtils.showCallbackAlert(
                        getContext(),
                        R.string.app_chat_overlay_alert_title,
                        R.string.app_chat_overlay_alert_message,
                        R.string.app_chat_overlay_alert_button,
                        new DialogUtils.ClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getContext().getPackageName()));
                                // Request code 1 is the value onActivityResult matches to restart
                                // the chat after the user leaves the settings screen.
                                startActivityForResult(intent, 1);
                            }
                        });
            }
        } else {
            startChat();
        }
    }

    public void startChat() {
        if (getContext() == null) {
            return;
        }
        // Name and email are required while phone and department are hidden; these field rules
        // only show when preChatFormEnabled is still true.
        ChatConfiguration configuration =
                ChatConfiguration.builder().withPreChatFormEnabled(preChatFormEnabled)
                        .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                        .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                        .withPhoneFieldStatus(PreChatFormFieldStatus.HIDDEN)
                        .withDepartmentFieldStatus(PreChatFormFieldStatus.HIDDEN).build();

        MessagingActivity.builder().withEngines(ChatEngine.engine())
                .withMultilineResponseOptionsEnabled(true).show(getContext(), configuration);
    }

    public void setVisitorInfo(String cusName, String cusEmail, String countryCode) {
        Logger.logDebug("ZendeskInfo:" + cusName + cusEmail);

        // Only later startChat calls see this, because the configuration is built when the chat
        // opens.
        preChatFormEnabled = false;
        // No callback object is passed, so nothing here learns whether storing the visitor info
        // succeeded.
        Chat.INSTANCE.providers().profileProvider().setVisitorInfo(
                VisitorInfo.builder().withName(cusName).withEmail(cusEmail).build(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs the onInitialize hook once the host activity exists, so subclass toolbar setup can
        // reach it.
        onInitialize();
    }

    public void onInitialize() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(getContext() == null){
            return;
        }
        // resultCode is not used; the permission is checked again directly, and if the user did
        // not grant it the chat stays closed.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getContext())) {
                    startChat();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        helpButton = view.findViewById(R.id.button_help_center);
        chatButton = view.findViewById(R.id.button_chat);
        chatButton.setOnClickListener(createChatClickListener());

        TextView privacyTextView = view.findViewById(R.id.app_textview_privacy);
        TextView termsTextView = view.findViewById(R.id.app_textview_terms);
        // Only Spannable text can be edited in place; replaceUrlSpans returns nothing that is
        // kept, so any change lands in the view's own text object.
        if (privacyTextView.getText() instanceof Spannable) {
            URLSpanNoUnderline.replaceUrlSpans((Spannable) privacyTextView.getText());
        }
        if (termsTextView.getText() instanceof Spannable) {
            URLSpanNoUnderline.replaceUrlSpans((Spannable) termsTextView.getText());
        }

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app web view on a fixed help page, titled with the FAQ string.
                startActivity(FileChooserWebViewActivity.createIntent(getContext(),
                        "https://help.example/Home/QA", getString(R.string.support_faq), false,
                        false, ""));
            }
        });
    }

    @Override
    public void navigateNext() {
        // Forward navigation on this screen just returns to the previous one.
        goBack();
    }
}
