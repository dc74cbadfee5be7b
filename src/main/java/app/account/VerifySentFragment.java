/*
 * Confirmation screen shown after a verification code is sent: it shows the description text
 * passed in by newInstance, and its confirm button moves on to a new LoginFragment.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.EventLogger;

import com.syvaro.stayfun.R;

public class VerifySentFragment extends BaseFragment {

    public View confirmButton;

    public TextView sentTypeText;

    public VerifySentFragment() {
    }

    /**
     * ForgetAccountHintFragment passes the already resolved description string of the chosen
     * lookup type, stored under "key_sent_type".
     */
    public static VerifySentFragment newInstance(String sentType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_sent_type", sentType);
        VerifySentFragment fragment = new VerifySentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbarTitle(getString(R.string.verify), false);

        // getArguments is read without a null check, so the fragment must be built through
        // newInstance.
        sentTypeText.setText(getArguments().getString("key_sent_type"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_sent, container, false);
        sentTypeText = view.findViewById(R.id.sent_type_text);
        confirmButton = view.findViewById(R.id.confirm_button);

        // Logs a page-open event every time the view is created.
        EventLogger.getInstance().logEvent(getString(R.string.action_verify_sent), "開啟頁面", "");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming replaces this screen with a new LoginFragment.
                switchFragment(new LoginFragment());
            }
        });
    }
}
