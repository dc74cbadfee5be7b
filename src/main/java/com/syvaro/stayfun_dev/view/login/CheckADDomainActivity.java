/*
 * Collects an AD domain from the user, asks the view model to validate it, and once a valid domain
 * comes back opens WebADLoginActivity at its URL with request code 45. The text watcher keeps the
 * confirm button enabled only for input the view model accepts, and the keyboard action forwards
 * to that same button. When the web screen returns RESULT_OK, its extras are flattened into a map
 * for viewModel.signIn. A non-null profile from the view model then triggers the privacy check,
 * and acceptance starts SplashActivity and finishes this screen. onCreate must set binding,
 * viewModel, its repository and sessionHelper before the setup and observe methods run, since they
 * all dereference those fields.
 */
package com.syvaro.stayfun_dev.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.ContentDialogProvider;
import app.dialog.DialogCallback;

import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.entity.ValidDomainEntity;
import com.syvaro.stayfun_dev.view.base.BaseActivity;
import com.syvaro.stayfun_dev.view.customer_service.CustomerServiceActivity;
import com.syvaro.stayfun_dev.viewmodel.login.CheckADDomainViewModel;

import java.util.HashMap;

import app.databinding.ActivityCheckAddomainBinding;

import app.privacy.PrivacyPresenter;

import repository.AuthRepository;

/**
 * AD 的第一步填寫的地方
 */
public class CheckADDomainActivity extends BaseActivity {
    /**
     * Created lazily by getDialog and otherwise null, which is why onDestroy checks it before
     * dismissing.
     */
    public ContentDialogProvider dialog;

    public CheckADDomainViewModel viewModel;
    public ActivityCheckAddomainBinding binding;
    public PrivacyPresenter sessionHelper;

    /**
     * Builds the domain hint dialog on the first call and returns the same instance afterwards;
     * confirming only dismisses it, and a dismiss needs no extra handling.
     */
    public final ContentDialogProvider getDialog() {
        if (dialog == null) {
            dialog = new ContentDialogProvider(this, getString(R.string.hint_ad_domain), getString(R.string.confirm), getString(R.string.next), null);
            dialog.setListener(new DialogCallback() {
                @Override
                public void onConfirm() {
                    dialog.dismissDialog();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        return dialog;
    }

    public final void observeAlertMessage() {
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null and empty messages produce no alert, so only real error text reaches
                // showAlertDialog.
                if (message != null && !message.isEmpty()) {
                    showAlertDialog(message, null);
                }
            }
        });
    }

    public final void setupSubmitButton() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Editable textEditable = binding.searchInput.getText();
                // A missing Editable is passed on as null, so validateDomain receives null rather
                // than an empty string in that case.
                String text = textEditable == null ? null : textEditable.toString();
                viewModel.validateDomain(text);
            }
        });
    }

    public final void setupDialogOnClick(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().showDialog();
            }
        });
    }

    public final void setupEditorAction() {
        // Registers KEYCODE_ENTER as the custom IME action id, which is why onEditorAction
        // compares actionId against that key code rather than an EditorInfo constant.
        binding.searchInput.setImeActionLabel(getString(R.string.next), KeyEvent.KEYCODE_ENTER);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == KeyEvent.KEYCODE_ENTER) {
                    // An empty field triggers nothing, yet the action is still consumed by
                    // returning true; any other action id returns false so default handling
                    // applies.
                    if (binding.searchInput.getText() != null && !binding.searchInput.getText().toString().isEmpty()) {
                        binding.confirmButton.callOnClick();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The value arrives as a boxed Boolean, so null is skipped before it is unboxed in
                // the check below.
                if (isLoading == null) {
                    return;
                }

                if (isLoading) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public final void observeProfile() {
        viewModel.observeProfileInfo(this, new Observer<ProfileInfoEntity>() {
            @Override
            public void onChanged(ProfileInfoEntity entity) {
                if (entity != null) {
                    // Navigation waits for the privacy check: only onAccepted starts the splash
                    // screen, and finish removes this screen from the back stack.
                    sessionHelper.checkPrivacy(new PrivacyPresenter.PrivacyListener() {
                        @Override
                        public void onAccepted() {
                            startActivity(SplashActivity.newIntent(CheckADDomainActivity.this));
                            finish();
                        }
                    });
                }
            }
        });
    }

    public final void setupTextWatcher() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable text = binding.searchInput.getText();
                // Recomputed after every edit, for example clearing the field gives false and
                // disables the button; the enabled state always follows isValidDomain.
                boolean isEnabled = text != null && viewModel.isValidDomain(text.toString());
                binding.confirmButton.setEnabled(isEnabled);
            }
        });
    }

    /**
     * 有了合法的 domain 後，導向其跳轉頁面的 url
     */
    public final void observeValidDomain() {
        viewModel.observeValidDomain(this, new Observer<ValidDomainEntity>() {
            @Override
            public void onChanged(ValidDomainEntity entity) {
                // The request code 45 here must match the check in onActivityResult, or the
                // returned login parameters are never used.
                startActivityForResult(WebADLoginActivity.createIntent(CheckADDomainActivity.this,
                        entity.getUrl()), 45);
            }
        });
    }

    /**
     * Copies every key of the bundle into a new map; any exception ends the copy and the entries
     * copied so far are returned, so callers always get a non-null map.
     */
    public final HashMap<String, Object> bundleToMap(Bundle bundle){
        HashMap<String, Object> result = new HashMap<>();
        try {
            for (String key : bundle.keySet()) {
                result.put(key, bundle.get(key));
            }
        } catch (Exception e) {}
        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with extras from the request 45 web login signs in; closing the web
        // screen finishes it without setting a result, so nothing happens here.
        if (resultCode == RESULT_OK && requestCode == 45 && data != null && data.getExtras() != null){
            HashMap<String, Object> params = bundleToMap(data.getExtras());
            viewModel.signIn(params);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation mirrors the bottom slide-in set in onCreate.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_animation);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_ad_domain);
        viewModel = ViewModelProviders.of(this).get(CheckADDomainViewModel.class);
        // The view model gets its repository here, before any listener registered below can
        // trigger a request.
        viewModel.setApi(new AuthRepository(this));
        sessionHelper = new PrivacyPresenter(this);

        setBinding(binding.toolbar);
        setHomeButtonEnabled(true);
        setIconButton(R.mipmap.icon_customer_service, customerServiceClickListener);
        setToolbarTitle(getString(R.string.title_ad_login));

        setupDialogOnClick(binding.closeButton);
        observeLoading();
        observeAlertMessage();
        setupTextWatcher();
        setupSubmitButton();
        setupEditorAction();
        observeValidDomain();
        observeProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
        sessionHelper.release();
    }

    /**
     * Field initializers run at construction, so this listener already exists when onCreate passes
     * it to setIconButton.
     */
    public View.OnClickListener customerServiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(view.getContext(), CustomerServiceActivity.class));
        }
    };
}
