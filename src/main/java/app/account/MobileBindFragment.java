/*
 * Shows the result screen after a mobile number is bound. The number is split into three digit
 * groups, and the next button decides where the account flow goes. newInstance stores the number
 * and profile in the arguments bundle, and onCreateView finds the views. onActivityCreated then
 * reads the arguments into fields and styles the toolbar and button. The button's listener reads
 * profileInfo when clicked and picks a password step, a profile step, or a success dialog that
 * closes the activity with RESULT_OK.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.crash.CrashReporter;
import app.util.DialogUtils;
import app.util.ViewStyler;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

public class MobileBindFragment extends BaseFragment {

    private static final String KEY_MOBILE_NUMBER = "key_mobile_number";
    private static final String KEY_PROFILE_INFO = "key_profile_info";

    public TextView mobilePart1View;
    public TextView mobilePart2View;
    public TextView mobilePart3View;
    public Button nextButton;

    public String mobileNumber;
    public ProfileInfoEntity profileInfo;

    /**
     * Left empty because the framework recreates fragments through a no-argument constructor, so
     * state has to arrive through the arguments set in newInstance.
     */
    public MobileBindFragment() {
    }

    /**
     * Both values go into a Bundle so they survive fragment recreation, and the profile type has
     * to be Serializable to be stored with putSerializable.
     */
    public static MobileBindFragment newInstance(String mobileNumber, ProfileInfoEntity profileInfo) {
        Bundle args = new Bundle();
        args.putString(KEY_MOBILE_NUMBER, mobileNumber);
        args.putSerializable(KEY_PROFILE_INFO, profileInfo);
        MobileBindFragment fragment = new MobileBindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run in priority order: a pending password update wins over a pending profile update,
     * and the flow finishes only when neither is needed.
     */
    public final View.OnClickListener createNextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profileInfo.isNeedToUpdatePassword()) {
                    switchFragment(PasswordSetupFragment.newInstance(profileInfo));
                } else if (profileInfo.isNeedToUpdateProfile()) {
                    switchFragment(MemberInfoFragment.newInstance(profileInfo));
                } else {
                    DialogUtils.showAutoDismissDialog(baseActivity, 
                            R.string.mobile_bind_success,
                            new DialogUtils.DismissCallback() {
                                @Override
                                public void onDismiss() {
                                    // RESULT_OK tells the activity that launched this screen that
                                    // the binding completed, and finish runs only after the dialog
                                    // has dismissed itself.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            });
                }
            }
        };
    }

    public final void readArguments() {
        if (getArguments() == null) {
            return;
        }

        // A missing number stays null, and showMobileNumber then leaves the three parts as laid
        // out.
        mobileNumber = getArguments().getString(KEY_MOBILE_NUMBER);
        profileInfo = (ProfileInfoEntity)getArguments().getSerializable(KEY_PROFILE_INFO);
        // Logs a breadcrumb with the account id to the crash reporter; this dereferences
        // profileInfo, so the profile argument has to be present.
        CrashReporter.getInstance().log("綁定手機完成頁 AccountID" + profileInfo.getAccountid());
    }

    public final void showMobileNumber() {
        initToolbarTitle(getString(R.string.mobile_bind_success_title), true);
        setToolbarVisible(View.VISIBLE);
        ViewStyler.setupButton(nextButton, createNextClickListener(), R.string.next_step, true);
        setToolbarRightStateIcon(R.drawable.toolbar_check);
        ViewStyler.setStatusBarColor(baseActivity, R.color.text_nearly_black);
        setToolbarBackground(R.color.white);
        setToolbarTitleColor(getResources().getColor(R.color.nearly_black));

        // Shows the number split into 4-3-3 digit groups
        try {
            // For a ten-digit value such as 0123456789 the groups are 0123, 456 and 789, and any
            // characters after the tenth are not shown.
            if (!TextUtils.isEmpty(mobileNumber)) {
                mobilePart1View.setText(mobileNumber.substring(0, 4));
                mobilePart2View.setText(mobileNumber.substring(4, 7));
                mobilePart3View.setText(mobileNumber.substring(7, 10));
            }
        } catch (StringIndexOutOfBoundsException exception) {
            exception.printStackTrace();
            mobilePart1View.setText("");
            mobilePart2View.setText("");
            mobilePart3View.setText("");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        showMobileNumber();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_bind, container, false);
        mobilePart1View = view.findViewById(R.id.mobile_part1);
        mobilePart2View = view.findViewById(R.id.mobile_part2);
        mobilePart3View = view.findViewById(R.id.mobile_part3);
        nextButton = view.findViewById(R.id.next);
        return view;
    }

    @Override
    public boolean isSwipeEnabled() {
        // restartApp runs every time this is queried, before swipe is reported as enabled.
        restartApp();
        return true;
    }

    @Override
    public void navigateNext() {
        // Opens the navigation page, sliding it up on entry and down on exit.
        switchFragmentWithAnimation(
                new NavigationPageFragment(),
                R.anim.slide_in_up,
                R.anim.do_nothing,
                R.anim.stay,
                R.anim.slide_out_down);
    }
}
