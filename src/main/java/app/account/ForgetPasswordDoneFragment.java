/*
 * Confirms that a password-reset email was sent, colours part of the message, and returns to login
 * when submit is tapped. onCreateView caches the views and logs an analytics event.
 * onActivityCreated then sets the toolbar and the highlighted message, once the message view
 * exists.
 */
package app.account;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.FirebaseEventLogger;
import utils.KeyboardUtils;

public class ForgetPasswordDoneFragment extends BaseFragment {

    private Button submitButton;
    private TextView messageText;

    public ForgetPasswordDoneFragment() {

    }

    private void highlightText() {
        initToolbar(R.string.login_send_email);
        SpannableStringBuilder  builder = new SpannableStringBuilder(getString(R.string.login_send_email_done));
        if (KeyboardUtils.isEnglishLocale()) {
            // The spans are fixed character offsets into the localized string. The end is
            // exclusive, so 25 to 27 colours two characters and 2 to 5 colours three. Changing the
            // string's wording shifts the highlight, and a string shorter than the end offset
            // makes setSpan throw.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 25, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageText.setText(builder);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        highlightText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password_done, container, false);
        submitButton = view.findViewById(R.id.btn_submit);
        messageText = view.findViewById(R.id.text_message);
        // The event is logged each time the view is created, so coming back to this screen through
        // the back stack logs it again.
        FirebaseEventLogger.getInstance().logEvent(getString(R.string.analytics_event_send_verification_email), "開啟頁面", "");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new LoginFragment instead of popping back through the recovery screens.
                switchFragment(new LoginFragment());
            }
        });
    }
}
