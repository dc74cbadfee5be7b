/*
 * Checks whether the user has accepted the current privacy terms and drives the dialogs around
 * that check. fetchPrivacy asks PrivacyRepository. On success it notifies the PrivacyListener; a
 * 404 warning opens the web privacy dialog and keeps the returned Privacy; other failures show an
 * error dialog. Accepting in the web dialog posts the stored version through PrivacyDialogCallback
 * and notifies the listener on success. Dismissing it logs out and restarts at the splash screen.
 * Dialogs are created lazily and shared across calls.
 */
package app.privacy;

import android.content.Context;

import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.dialog.SecondLayoutDialogProvider;
import app.dialog.WebDialogProvider;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Privacy;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;
import com.syvaro.stayfun_dev.networks.exceptions.ApiWarningException;

import repository.PrivacyRepository;

public class PrivacyPresenter {

    public Context context;
    public PrivacyRepository privacyRequest;
    /**
     * Set by each checkPrivacy call, replacing any earlier listener; it may be null, and each use
     * checks for that.
     */
    public PrivacyListener listener;
    /**
     * Created lazily by getApiClient. The request callbacks show it in onComplete and dismiss it
     * in onStart, onError or onSuccess.
     */
    public SecondLayoutDialogProvider apiClient;
    /**
     * Created lazily by getPrivacyApi, with a PrivacyDialogCallback as its listener.
     */
    public WebDialogProvider privacyApi;
    /**
     * Holds the error dialog most recently built by showDialog; each new one dismisses the
     * previous one.
     */
    public MessageDialogProvider loadingDialog;
    /**
     * Set only from the payload of a 404 warning; PrivacyDialogCallback reads its version name.
     */
    public Privacy privacy;

    public PrivacyPresenter(Context context) {
        this.context = context;
        privacyRequest = new PrivacyRepository(context);
    }

    /**
     * isShowLoading is unboxed, so a null value throws NullPointerException when onStart or
     * onComplete reads it.
     */
    public void fetchPrivacy(Boolean isShowLoading){
        privacyRequest.checkPrivacy(new IApiCallback<Privacy>() {
            @Override
            public void onStart() {
                // With loading enabled, the start of the request dismisses the shared
                // second-layout dialog and completion shows it.
                if(isShowLoading) {
                    getApiClient().dismissDialog();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof ApiWarningException){
                    ApiWarningException e = (ApiWarningException) throwable;
                    // On 404 the web privacy dialog is shown, and the payload is kept for the
                    // later acceptance post.
                    if(e.getCode() == 404){
                        getPrivacyApi().showDialog();
                        privacy = e.getData(Privacy.class);
                    }else {
                        // Other warning codes show the server's system message; both callback
                        // methods do nothing.
                        showDialog(e.getSysMsg(), new DialogCallback() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                    }
                }else if(throwable instanceof ApiException){
                    showDialog(((ApiException) throwable).getDisplayMessage(), new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }else {
                    // Any throwable that is not an ApiException is reported as an unstable
                    // network.
                    showDialog(StayFunApplication.getAppContext().getString(R.string.network_is_not_stable), new DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
                if(isShowLoading) {
                    getApiClient().showDialog();
                }
            }

            @Override
            public void onSuccess(Privacy privacy) {
                // The returned Privacy is not stored; only the listener is told.
                if (listener != null) {
                    listener.onAccepted();
                }
            }
        });
    }


    /**
     * Same as the two-argument form with loading set to true.
     */
    public void checkPrivacy(PrivacyListener listener) {
        this.listener = listener;
        fetchPrivacy(true);
    }

    public void checkPrivacy(PrivacyListener listener, Boolean showLoading) {
        this.listener = listener;
        fetchPrivacy(showLoading);
    }

    /**
     * Dismisses the previous error dialog and builds a new one titled with the error string, so at
     * most one is held at a time. The callback is attached before the dialog is shown.
     */
    public final MessageDialogProvider showDialog(String message, DialogCallback callback) {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = new MessageDialogProvider(context,
                R.mipmap.ic_dialog_alert,
                context.getString(R.string.error),
                message,
                context.getString(R.string.logout),
                null
        );
        loadingDialog.setListener(callback);
        loadingDialog.showDialog();
        return loadingDialog;
    }

    /**
     * Creates the privacy web dialog on first use and reuses it after that.
     */
    public final WebDialogProvider getPrivacyApi() {
        if(privacyApi == null){
            privacyApi = new WebDialogProvider(context, "https://privacy.example/Home/Privacy");
            privacyApi.setListener(new PrivacyDialogCallback());
        }
        return privacyApi;
    }

    public final SecondLayoutDialogProvider getApiClient() {
        if(apiClient == null) {
            apiClient = new SecondLayoutDialogProvider(context);
        }
        return apiClient;
    }

    /**
     * Logs out through ApiUrl, then opens the splash screen.
     */
    public final void restartApp(){
        ApiUrl.getInstance().logout(context);
        context.startActivity(SplashActivity.newIntent(context));
    }

    /**
     * Listener of the privacy web dialog: confirm posts acceptance, dismiss restarts the app.
     */
    public class PrivacyDialogCallback implements DialogCallback{
        @Override
        public void onConfirm() {
            // Posts the version name of the stored Privacy, or null when no 404 payload was kept.
            privacyRequest.postCheckPrivacy(privacy != null?privacy.getVersionName():null, new IApiCallback<Privacy>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(Throwable throwable) {
                    if(throwable instanceof ApiException){
                        showDialog(((ApiException) throwable).getDisplayMessage(), new DialogCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                    }else {
                        showDialog(StayFunApplication.getAppContext().getString(R.string.network_is_not_stable), new DialogCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                    }
                    // The second-layout dialog is dismissed after the error dialog is shown.
                    getApiClient().dismissDialog();
                }

                @Override
                public void onComplete() {
                    getApiClient().showDialog();
                }

                @Override
                public void onSuccess(Privacy privacy) {
                    // Success closes both dialogs before notifying the listener.
                    getApiClient().dismissDialog();
                    getPrivacyApi().dismissDialog();
                    if (listener != null) {
                        listener.onAccepted();
                    }
                }
            });
        }

        @Override
        public void onDismiss() {
            // privacyApi is non-null here, because this callback is only attached inside
            // getPrivacyApi after that field is created.
            privacyApi.dismissDialog();
            restartApp();
        }
    }

    /**
     * Dismisses only the dialogs already created; the error dialog in loadingDialog is left alone.
     */
    public void release() {
        if(apiClient != null){
            apiClient.dismissDialog();
        }
        if(privacyApi != null){
            privacyApi.dismissDialog();
        }
    }

    /**
     * Called after the check succeeds, or after acceptance is posted successfully.
     */
    public interface PrivacyListener {
        void onAccepted();
    }
}
