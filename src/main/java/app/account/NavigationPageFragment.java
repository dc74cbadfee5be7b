/*
 * Shows a static navigation page with a cyan toolbar and status bar and a white title, and its
 * next action returns to the previous screen.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import app.util.ViewStyler;
import com.syvaro.stayfun_dev.R;

public class NavigationPageFragment extends BaseFragment {

    /**
     * Restyles the whole toolbar for this page, because the screen that opens it leaves a white
     * toolbar and a dark status bar.
     */
    public final void setupToolbar() {
        initToolbarTitle(getString(R.string.navigation_title), false);
        setToolbarRightStateIcon(R.drawable.toolbar_next);
        ViewStyler.setStatusBarColor(baseActivity, R.color.cyan);
        setToolbarBackground(R.color.cyan);
        setToolbarTitleColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_page, container, false);
    }

    @Override
    public void navigateNext() {
        // Goes back instead of opening another page.
        goBack();
    }
}
