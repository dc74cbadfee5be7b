/*
 * Shows the app's dialogs and tracks at most one of them in the static dialog field. Most show
 * methods first close the tracked dialog with dismissDialog. They then build a dialog and hand it
 * to showDialog, which records it, sets whether it can be cancelled and shows it; showBuilder does
 * the same for an AlertDialog builder. Because the field is replaced on every show, dismissDialog
 * always targets the most recently shown dialog. DialogParams and the two listener interfaces
 * supply titles, messages, button labels and click handlers to the builder-based variants.
 */
package app.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.databinding.DataBindingUtil;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.Calendar;
import java.util.Objects;

import app.databinding.LayoutAlertDialogBinding;
import app.databinding.ProgressBarBinding;

@Deprecated
public class DialogUtils {
    /**
     * The tracked dialog. showDialog sets it, and dismissDialog clears it to null even when
     * dismissal fails.
     */
    public static Dialog dialog;

    public static void dismissDialog() {
        // An IllegalArgumentException from dismiss is printed and swallowed; the finally block
        // still drops the reference, so the next show starts from a clean state.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    /**
     * Applies titleResId as the dialog's title. getIdentifier gives a name that is a decimal
     * number back as that number, so any positive id is applied; otherwise the builder is left
     * unchanged.
     */
    public static void setTitleIfExists(Context context, Builder builder, int titleResId) {
        int resId = context.getResources()
                           .getIdentifier(String.valueOf(titleResId),
                                          "string",
                                          context.getPackageName());

        if ( resId > 0 ) builder.setTitle(titleResId);
    }

    public static void showDialog(Dialog dialog, boolean isCancelable) {
        // The dialog is stored before it is shown so that dismissDialog, including calls from
        // button handlers, can reach it. The cancelable flag set here on the created dialog
        // overrides any value the builder was given.
        DialogUtils.dialog = dialog;
        dialog.setCancelable(isCancelable);
        DialogUtils.dialog.show();
    }

    public static void showBuilder(Builder builder, boolean isCancelable) {
        dialog = builder.create();
        showDialog(dialog, isCancelable);
    }

    public static void showCustomDialog(Context context, int icon, String counter, String message, String cancelText, final View.OnClickListener cancelListener, String okText, final View.OnClickListener okListener) {
        DialogUtils.dismissDialog();

        LayoutAlertDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.button_bar, null, false);

        binding.counterView.setText(counter);
        binding.messageView.setText(message);
        binding.iconView.setImageResource(icon);
        // A null or empty cancelText falls back to the app's default cancel label.
        binding.cancelButton.setText(TextUtils.isEmpty(cancelText) ? StayFunApplication.getAppContext().getString(R.string.cancel_btn_text) : cancelText);
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not have it closed right afterwards.
                DialogUtils.dismissDialog();
                if ( cancelListener != null ) cancelListener.onClick(v);
            }
        });

        binding.okButton.setText(okText);
        // The OK button is hidden when okText is null or empty, leaving only the cancel button.
        binding.okButton.setVisibility((okText != null && !okText.isEmpty()) ? View.VISIBLE : View.GONE);
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog();
                if ( okListener != null ) okListener.onClick(v);
            }
        });

        Builder builder = new Builder(context, R.style.FuDialog);
        builder.setView(binding.getRoot());

        Dialog dialog = builder.create();
        // Set on the created, not yet shown dialog; the custom drawable replaces the default
        // window background.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_custom_dialog);
        DialogUtils.showDialog(dialog, false);
    }

    public static void showAlert(Context context, int title, int message, int button) { showAlertWithCallback(context, title, message, button, null); }

    public static void showAlertWithCallback(Context context, int title, int message, int button, final ClickListener callback) {
        // context must be an Activity, or the cast throws. A finishing Activity gets no dialog,
        // and nothing is dismissed.
        if ( ((Activity) context).isFinishing() ) return;

        DialogUtils.showAlertDialog(
                context,
                context.getString(title),
                context.getString(message),
                button,
                false,
                false,
                callback
        );
    }

    /**
     * Shows a layout with an icon, title, message and one button. The icon is visible only when
     * isDefaultIcon is true. isCallback swaps its image for the close drawable, which is seen only
     * if isDefaultIcon is also true. An empty title hides the title view, and buttonTextRes is a
     * string resource id.
     */
    public static void showAlertDialog(Context context, String title, String message, int buttonTextRes, boolean isDefaultIcon, boolean isCallback, final ClickListener clickListener) {
        DialogUtils.dismissDialog();

        Builder builder  = new Builder(context);
        View    content = LayoutInflater.from(context).inflate(R.layout.dialog_activity_weather, null, false);

        ImageView imageView    = content.findViewById(R.id.image_view);
        TextView  titleView   = content.findViewById(R.id.title_view);
        TextView  messageView = content.findViewById(R.id.message_view);
        Button    okButton    = content.findViewById(R.id.ok_button);

        imageView.setVisibility(isDefaultIcon ? View.VISIBLE : View.GONE);
        titleView.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);

        if ( isCallback ) imageView.setImageResource(R.drawable.ic_dialog_close);
        titleView.setText(title);
        messageView.setText(message);
        okButton.setText(buttonTextRes);

        builder.setView(content);
        final AlertDialog alertDialog = builder.create();

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_custom_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets -1, the value of DialogInterface.BUTTON_POSITIVE, and then
                // this dialog is dismissed directly. The static field keeps pointing at it until
                // the next dismissDialog call, which finds it no longer showing.
                if ( clickListener != null ) clickListener.onClick(alertDialog, -1);
                alertDialog.dismiss();
            }
        });

        DialogUtils.showDialog(alertDialog, false);
    }

    /**
     * message is a string resource id. The dialog closes itself after 3000 ms and only then runs
     * the callback; if something else dismissed it first, the callback is skipped.
     */
    public static void showAutoDismissDialog(Context context, int message, final DismissCallback callback) {
        DialogUtils.dismissDialog();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_simple_loading);
        // A zero-colour drawable makes the window background fully transparent, so only the
        // loading layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView textView = dialog.findViewById(R.id.loading_counter);
        textView.setText(message);

        showDialog(dialog, false);
        // new Handler() binds to the calling thread's looper, so this method must be called from a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ( dialog != null && dialog.isShowing() ) {
                    dialog.dismiss();
                    if ( callback != null ) callback.onDismiss();
                }
            }
        }, 3000);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * An offset of -1 or any other negative value leaves that bound unset. For startDateOffset 45,
     * the max date is one month plus 15 days after today. For endDateOffset 40, the min date is
     * one month and 10 days before today.
     */
    public static void showDatePicker(Context context, int startDateOffset, int endDateOffset, DatePickerDialog.OnDateSetListener listener) {
        DialogUtils.dismissDialog();

        Calendar cal = Calendar.getInstance();
        int      y   = cal.get(Calendar.YEAR);
        int      m   = cal.get(Calendar.MONTH);
        int      d   = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme, listener, y, m, d);

        // offsets are in days, counted as 30-day months plus remaining days
        if ( startDateOffset != -1 && startDateOffset >= 0 ) {
            // Calendar rolls overflowing fields over, so a day past the end of the month moves
            // into the next month. Both bounds are built from the saved y, m and d, so the second
            // set does not build on the first.
            cal.set(y, m + (startDateOffset / 30), d + (startDateOffset % 30));
            datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        }

        if ( endDateOffset != -1 && endDateOffset >= 0 ) {
            cal.set(y, m - (endDateOffset / 30), d - (endDateOffset % 30));
            datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        }

        DialogUtils.showDialog(datePickerDialog, false);
    }

    public static void showListDialog(Context context, String title, String[] array, DialogInterface.OnClickListener listener) {
        DialogUtils.dismissDialog();

        // This dialog is shown cancelable, unlike most here; the listener receives the index of
        // the tapped item in array.
        Builder builder = new Builder(context, R.style.FuDialog);

        if ( title != null && !title.isEmpty() ) builder.setTitle(title);

        builder.setItems(array, listener);
        DialogUtils.showBuilder(builder, true);
    }

    public static void showLayoutDialog(Context context) {
        DialogUtils.dismissDialog();

        // Dismissal runs before this check, so an earlier dialog is closed even when a null or
        // finishing context means nothing new is shown.
        if ( context == null || (context instanceof Activity && ((Activity) context).isFinishing()) ) return;

        Builder builder = new Builder(context, R.style.fullscreen_dialog_style);

        ProgressBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.progress_bar, null, false);

        builder.setView(binding.getRoot());

        // The fullscreen progress layout cannot be cancelled, so it stays up until dismissDialog
        // runs or another show replaces it.
        DialogUtils.showDialog(builder.create(), false);
    }

    /**
     * Common Params Usage
     */

    public static class DialogParams {
        /**
         * Resource ids and a message for the params-based dialogs. The getters swap zero or
         * negative button ids for defaults. titleRes has no default and is filtered by
         * setTitleIfExists instead.
         */
        public int    titleRes;
        public int    positiveTextRes;
        public int    negativeTextRes;
        public String message;

        public String getMessage() { return message; }

        public int getNegativeTextRes() {
            // 0 means unset, so a freshly created DialogParams still yields the default cancel
            // label.
            return negativeTextRes <= 0 ? R.string.cancel_text : negativeTextRes;
        }

        public int getPositiveTextRes() {
            return positiveTextRes <= 0 ? R.string.ok_content : positiveTextRes;
        }

        public int getTitleRes() { return titleRes; }

        public void setMessage(String message) { this.message = message; }

        public void setNegativeTextRes(int negativeTextRes) {
            this.negativeTextRes = negativeTextRes;
        }

        public void setPositiveTextRes(int positiveTextRes) {
            this.positiveTextRes = positiveTextRes;
        }

        public void setTitleRes(int titleRes) { this.titleRes = titleRes; }
    }

    public static void showParamsDialog(Context context, DialogParams params, final OnButtonClickListener onButtonClickListener) {
        showParamsDialogWithCancel(context, params, onButtonClickListener, false);
    }

    /**
     * The builder is made non-cancelable, but showDialog then applies cancel to the created
     * dialog, so cancel decides how the back button behaves. The positive button has no listener
     * and only closes the dialog; negative taps go to onButtonClickListener.
     */
    public static void showParamsDialogWithCancel(Context context, DialogParams params, final OnButtonClickListener onButtonClickListener, boolean cancel) {
        DialogUtils.dismissDialog();

        Builder builder = new Builder(context);
        builder.setCancelable(false);

        setTitleIfExists(context, builder, params.getTitleRes());
        if ( !TextUtils.isEmpty(params.getMessage()) ) builder.setMessage(params.getMessage());

        builder.setPositiveButton(params.getPositiveTextRes(), null);

        // getNegativeTextRes substitutes the cancel default for unset values, so default params
        // pass this check and still get a negative button.
        if ( params.getNegativeTextRes() > 0 )
            builder.setNegativeButton(params.getNegativeTextRes(), onButtonClickListener);

        DialogUtils.showBuilder(builder, cancel);
    }

    public static void showMessageRes(Context context, int title, int message) {
        showMessage(context, title, context.getString(message), false);
    }

    /**
     * The OK button has no listener. The title is applied only when it resolves through
     * setTitleIfExists.
     */
    public static void showMessage(Context context, int title, String message, boolean cancel) {
        DialogUtils.dismissDialog();

        Builder builder = new Builder(context);
        builder.setCancelable(false);

        setTitleIfExists(context, builder, title);

        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok_content, null);

        DialogUtils.showBuilder(builder, cancel);
    }

    /**
     * The message resource is resolved to a string here. The dialog cannot be cancelled, and the
     * listener runs when OK is tapped.
     */
    public static void showMessageResWithCallback(Context context, int title, int messages, ClickListener listener) {
        showMessageWithCallback(context, title, context.getString(messages), listener, false);
    }

    public static void showMessageWithCallback(Context context, int title, String messages, ClickListener listener, boolean cancel) {
        DialogUtils.dismissDialog();

        Builder builder = new Builder(context);
        builder.setCancelable(false);

        setTitleIfExists(context, builder, title);

        builder.setMessage(messages);
        // The listener is the positive button's click handler; AlertDialog buttons also close the
        // dialog.
        builder.setPositiveButton(R.string.ok_content, listener);

        DialogUtils.showBuilder(builder, cancel);
    }

    /**
     * Works like showAlertWithCallback, but shows the default icon and skips the Activity cast and
     * the isFinishing check.
     */
    public static void showCallbackAlert(Context context, int title, int message, int buttonText, ClickListener listener) {
        DialogUtils.showAlertDialog(
                context,
                context.getString(title),
                context.getString(message),
                buttonText,
                true,
                false,
                listener
        );
    }

    public static void showTimePicker(Context context, boolean is24HourView, TimePickerDialog.OnTimeSetListener listener) {
        DialogUtils.dismissDialog();

        Calendar calendar  = Calendar.getInstance();
        int      mHour     = calendar.get(Calendar.HOUR_OF_DAY);
        int      mMinute   = calendar.get(Calendar.MINUTE);
        // The picker starts at the current hour and minute; is24HourView picks the clock style.
        Dialog   timePiker = new TimePickerDialog(context, R.style.FuDialog, listener, mHour, mMinute, is24HourView);
        DialogUtils.showDialog(timePiker, false);
    }

    public static void showParamsWithCallback(Context context,
                                              DialogParams params,
                                              final ClickListener clickListener,
                                              final OnButtonClickListener onButtonClickListener) {
        showParamsWithCallbackAndCancel(context, params, clickListener, onButtonClickListener, false);
    }

    /**
     * Follows the same flow as showParamsDialogWithCancel, but positive taps go to
     * positiveListener and negative taps to negativeListener.
     */
    public static void showParamsWithCallbackAndCancel(Context context,
                                                       DialogParams params,
                                                       final ClickListener positiveListener,
                                                       final OnButtonClickListener negativeListener,
                                                       boolean cancel) {
        DialogUtils.dismissDialog();

        Builder builder = new Builder(context);
        builder.setCancelable(false);

        setTitleIfExists(context, builder, params.getTitleRes());
        if ( !TextUtils.isEmpty(params.getMessage()) ) builder.setMessage(params.getMessage());

        builder.setPositiveButton(params.getPositiveTextRes(), positiveListener);

        if ( params.getNegativeTextRes() > 0 )
            builder.setNegativeButton(params.getNegativeTextRes(), negativeListener);

        DialogUtils.showBuilder(builder, cancel);
    }

    /**
     * Marker subtypes of DialogInterface.OnClickListener that name the role a listener plays; both
     * are passed straight to the builder.
     */
    public interface OnButtonClickListener extends DialogInterface.OnClickListener {}

    public interface ClickListener extends DialogInterface.OnClickListener {
        @Override void onClick(DialogInterface dialog, int which);
    }
}
