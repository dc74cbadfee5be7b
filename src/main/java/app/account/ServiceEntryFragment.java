/*
 * A single-button screen under the forget_account toolbar title whose next button replaces it with
 * a new LoginFragment.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaro.stayfun.R;

public class ServiceEntryFragment extends BaseFragment {

    public View nextButton;

    public ServiceEntryFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar(R.string.forget_account);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_entry, container, false);
        // Found in onCreateView so that onViewCreated, which runs after it, can attach the click
        // listener.
        nextButton = view.findViewById(R.id.next_button);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tap builds a fresh LoginFragment rather than reusing one.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFragment(new LoginFragment());
            }
        });
    }
}
