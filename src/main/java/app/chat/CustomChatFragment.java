/*
 * Styles the chat screen's toolbar for this variant of ChatFragment and otherwise keeps the
 * parent's behaviour. onInitialize is called by the parent from onActivityCreated. It sets the
 * title, a right-hand icon and a white title color, and gives the status bar and the toolbar the
 * same color. The other overrides only delegate to the parent.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ViewStyler;

import com.syvaro.stayfun_dev.R;

public class CustomChatFragment extends ChatFragment {

    @Override
    public View.OnClickListener createChatClickListener() {
        return super.createChatClickListener();
    }

    @Override
    public void onInitialize() {
        initToolbarTitle(getString(R.string.InfinoChatActivity), false);
        setToolbarRightStateIcon(R.drawable.ic_livechat_wh);
        // The same color resource id goes to both the status bar and the toolbar setters so the
        // two match.
        int toolbarColor = R.color.app_color_03c3d0;
        ViewStyler.setStatusBarColor(baseActivity, toolbarColor);
        setToolbarBackground(toolbarColor);
        setToolbarTitleColor(getResources().getColor(R.color.app_white));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
