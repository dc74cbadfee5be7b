/*
 * Shows an account error screen whose title, message and action text depend on an integer error
 * code passed in the arguments, and returns to login when the action area is tapped. newInstance
 * stores the code under the key that bindErrorText reads. onCreateView caches the views,
 * onActivityCreated sets the toolbar and binds the text, and onViewCreated wires the click.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvaro.stayfun.option.data.AccountErrorType;

public class AccountErrorFragment extends BaseFragment {

    private View clickableView;
    private TextView titleText;
    private TextView messageText;
    private TextView actionText;

    public AccountErrorFragment() {

    }

    /**
     * The int is compared with AccountErrorType.getErrorType() values, so callers should pass one
     * of those codes.
     */
    public static AccountErrorFragment newInstance(int errorType) {
        Bundle args = new Bundle();
        args.putInt("key_error_account", errorType);
        AccountErrorFragment fragment = new AccountErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindErrorText() {
        // With no arguments or no key, only the message and action are set, and the title keeps
        // its layout text. With a key that matches neither known type, no text is set at all.
        if (getArguments() != null && getArguments().containsKey("key_error_account")) {
            if (getArguments().getInt("key_error_account") == AccountErrorType.ACCOUNT_IS_DISABLE.getErrorType()) {
                titleText.setText(R.string.login_unauthorized);
                messageText.setText(R.string.login_account_disable);
                actionText.setText(R.string.contact_cs);
            } else if (getArguments().getInt("key_error_account") == AccountErrorType.ACCOUNT_IS_NOT_FOUND.getErrorType()) {
                titleText.setText(R.string.login_unauthorized);
                messageText.setText(R.string.login_account_not_found);
                actionText.setText(R.string.register);
            }
        } else {
            messageText.setText(R.string.login_general_error);
            actionText.setText(R.string.retry);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar(R.string.login_forget_password);
        // Runs after onCreateView, so the text views it writes to are already assigned.
        bindErrorText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_error, container, false);
        clickableView = view.findViewById(R.id.rel_retry);
        titleText = view.findViewById(R.id.title_text);
        messageText = view.findViewById(R.id.text_message);
        actionText = view.findViewById(R.id.text_retry);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every error type leads to a new LoginFragment on tap, including when the action text
        // reads register or contact.
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new LoginFragment());
            }
        });
    }
}
