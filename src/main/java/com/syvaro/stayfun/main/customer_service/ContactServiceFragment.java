/*
 * Starts a support chat only once the app may draw over other apps. On API 23 and later it checks
 * the overlay permission; if it is missing, an alert's OK button opens the system overlay settings
 * for this package. Returning from that screen re-checks the permission and, if it is now granted,
 * fills in the visitor details and starts the chat. On older versions the chat starts straight
 * away.
 */
package com.syvaro.stayfun.main.customer_service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.ChatFragment;
import app.logging.Logger;
import app.util.DialogUtils;
import com.syvaro.stayfun.R;

/**
 * 連絡客服頁面
 */
public class ContactServiceFragment extends ChatFragment {

    @Override
    public View.OnClickListener createChatClickListener() {
        // Each tap on the chat button goes through the permission check, never straight to the
        // chat.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startChatWithOverlayCheck();
            }
        };
    }

    @Override
    public void startChatWithOverlayCheck() {
        // Returns quietly when the fragment is detached, because both the permission check and the
        // dialog need a context.
        if (getContext() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getContext())) {
                setZendeskVisitorInfo();
            } else {
                DialogUtils.showCallbackAlert(getContext(), R.string.permission_needed_title,
                        R.string.contact_overlay_permission_message,
                        R.string.alert_button_ok, new DialogUtils.ClickListener() {
                            @Override
                            public void onClick(DialogInterface listener, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getContext().getPackageName()));
                                // onActivityResult matches this request code to resume the chat,
                                // so the two values must stay equal.
                                startActivityForResult(intent, 1);
                            }
                        });
            }
        } else {
            setZendeskVisitorInfo();
        }
    }

    /**
     * Sets the visitor to the localized guest name plus the profile's email and client serial
     * number, then starts the chat. A NullPointerException, such as one raised when no profile
     * info is available, is logged and the chat is not started.
     */
    public final void setZendeskVisitorInfo() {
        try {
            setVisitorInfo(getString(R.string.chat_visitor_guest), getProfileInfo().getEmail(),
                    getProfileInfo().getClientserialno());
            startChat();
        } catch (NullPointerException e) {
            Logger.logDebugWithTag("ContactServiceFragment", "---- set zenddesk visitor info error: " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getContext() == null) {
            return;
        }
        // Request code 1 is the overlay permission settings screen
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the user returns without granting the permission, nothing happens; the next tap
            // shows the alert again.
            if (Settings.canDrawOverlays(getContext())) {
                setZendeskVisitorInfo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
