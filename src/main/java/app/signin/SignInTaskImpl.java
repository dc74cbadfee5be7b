/*
 * Submits a sign-in record for one form and activity, adding a payment serial number supplied
 * later, through a FunActivityApi backed by FunActivityPresenter. The constructor stores the
 * request fields and builds the service, so signIn can be called right away. signIn sends the
 * request; the callback shows and hides the host activity's loading dialog and passes either an
 * error message or the returned log to the listener.
 */
package app.signin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.FunActivitySignLog;
import com.syvaro.stayfun_dev.entity.FunActivitySignInEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import app.util.DialogUtils;

import repository.FunActivityPresenter;
import repository.RefundRepository;

import app.repository.contracts.FunActivityApi;

public class SignInTaskImpl extends SignInTask {

    /**
     * Set to true as soon as submitSignIn returns, before any response arrives; it is not read
     * within this class.
     */
    public boolean signedIn;
    public BaseActivity activity;
    public FunActivityApi signInService;
    public SignInListener listener;
    public String formSerialno;
    public String activitySerialno;
    public int modifyStatus;

    /**
     * Dialog click handler that finishes the host activity, whichever button was pressed.
     */
    public DialogUtils.ClickListener finishOnClick = new DialogUtils.ClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            activity.finish();
        }
    };



    /**
     * Receives either a display message on failure or the sign-in log on success.
     */
    public interface SignInListener{
        void onError(String error);
        void onSuccess(FunActivitySignLog signInData);
    }

    /**
     * The activity must be a BaseActivity, or the cast throws ClassCastException; its loading
     * dialog methods are used by the request callback.
     */
    public SignInTaskImpl(Activity activity, String formSerialno, String activitySerialno,int modifyStatus, SignInListener listener) {
        this.activity = (BaseActivity) activity;
        this.formSerialno = formSerialno;
        this.activitySerialno = activitySerialno;
        this.modifyStatus = modifyStatus;
        this.listener = listener;
        initServices(activity);
    }

    @Override
    public void signIn(String paymentSerialno, SignInListener listener) {
        // The listener passed here replaces the one given at construction, so results go to the
        // most recent caller.
        this.listener = listener;
        // the loaded string is not used
        this.activity.getString(R.string.signing_in);
        submitSignIn(paymentSerialno);
        this.signedIn = true;
    }

    /**
     * Combines the stored form serial, activity serial and modify status with the given payment
     * serial into one request entity.
     */
    public final void submitSignIn(String paymentSerialno) {
        FunActivitySignInEntity params = new FunActivitySignInEntity();

        params.setSigninFormSerialno(formSerialno);

        params.setFunActivitySerialno(activitySerialno);

        params.setPaymentSerialno(paymentSerialno);

        params.setModifyStatus(modifyStatus);

        // onComplete, which the repository calls before sending, shows the loading dialog. Both
        // failure and success hide it before the listener is told.
        this.signInService.getSignInLog(params, new IApiCallback<FunActivitySignLog>() {
            @Override
            public void onError(Throwable t) {
                activity.stopDialogLoading();
                // Defaults to a generic localized error from the application context; an
                // ApiException replaces it with its own display message.
                String message = StayFunApplication.getAppContext().getString(R.string.error_try_again_later);
                if (t instanceof ApiException) {
                    ApiException ex = (ApiException) t;
                    message = ex.getDisplayMessage();
                }
                listener.onError(message);
            }

            @Override
            public void onComplete() {
                activity.startDialogLoading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FunActivitySignLog funActivitySignLog) {
                activity.stopDialogLoading();
                listener.onSuccess(funActivitySignLog);
            }
        });
    }

    /**
     * signInService is a FunActivityPresenter created with the given context.
     */
    public final void initServices(Context context) {
        new RefundRepository(context);
        this.signInService = new FunActivityPresenter(context);
    }
}
