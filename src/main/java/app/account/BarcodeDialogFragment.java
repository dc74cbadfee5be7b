/*
 * Shows a full-screen dialog with a coupon's name, store, exchange code and optional ticket
 * number, plus a Code 128 barcode of the exchange code. The four strings travel through the
 * arguments Bundle. newInstance stores them, onCreateView binds the views and reads them back, and
 * showCouponInfo fills the texts and queues a BarcodeBitmapTask, which renders the barcode on a
 * worker thread and sets it on the image. While the dialog is resumed the host window is held at
 * full brightness, and on destroy the window's brightness override is cleared.
 */
package app.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.logging.Logger;
import app.util.DisplayUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeDialogFragment extends DialogFragment implements View.OnClickListener {

    public TextView exchangeCodeText;
    public TextView storeNameText;
    public TextView couponNameText;
    public TextView ticketNumText;
    public ImageView barcodeImage;
    public View closeButton;

    /**
     * The keys must match the ones readArguments uses. Any value may be null, and a null or empty
     * exchange code produces no barcode image.
     */
    public static BarcodeDialogFragment newInstance(String couponName,
                                                    String storeName,
                                                    String exchangeCode,
                                                    String ticketNum) {
        Bundle args = new Bundle();

        args.putString("coupon_name", couponName);
        args.putString("store_name", storeName);
        args.putString("exchange_code", exchangeCode);
        args.putString("ticket_num", ticketNum);

        BarcodeDialogFragment fragment = new BarcodeDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Must run before readArguments, because showCouponInfo writes straight into these views.
     */
    public final void bindViews(View root) {
        barcodeImage = root.findViewById(R.id.barcode_image);
        closeButton = root.findViewById(R.id.close_button_layout);
        exchangeCodeText = root.findViewById(R.id.exchange_code_text);
        storeNameText = root.findViewById(R.id.store_name_text);
        couponNameText = root.findViewById(R.id.coupon_name_text);
        ticketNumText = root.findViewById(R.id.ticket_num_text);

        closeButton.setOnClickListener(this);
    }

    /**
     * With no arguments set, nothing is filled in and the views keep their layout defaults.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }

        String couponName = bundle.getString("coupon_name");
        String storeName = bundle.getString("store_name");
        String exchangeCode = bundle.getString("exchange_code");
        String ticketNum = bundle.getString("ticket_num");

        showCouponInfo(couponName, storeName, exchangeCode, ticketNum);
    }

    /**
     * Takes a value on a 0–255 scale and maps it to the window's 0–1 range, so 255 gives 1.0, full
     * brightness. An input of -1 gives about -0.0039, and any negative window brightness makes the
     * system fall back to the user's own setting.
     */
    public void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    public final void showCouponInfo(String couponName, String storeName, String exchangeCode, String ticketNum) {
        couponNameText.setText(couponName);
        storeNameText.setText(storeName);
        // The label comes from a string resource and the code is appended after " : ". With %s, a
        // null code is printed as "null".
        exchangeCodeText.setText(String.format(getString(R.string.verification_exchange_code) + " : %s", exchangeCode));

        if (ticketNum != null && !ticketNum.isEmpty()) {
            ticketNumText.setText(String.format(getString(R.string.coupon_exchange_dialog_ticket_number) + " : %s", ticketNum));
            ticketNumText.setVisibility(View.VISIBLE);
        } else {
            ticketNumText.setVisibility(View.GONE);
        }
        // The barcode is built off the main thread, at the size the image is laid out at, and set when the task completes.
        barcodeImage.post(() -> new BarcodeBitmapTask(exchangeCode).execute());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run in onCreate, before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppDialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_barcode, container, false);

        bindViews(root);
        readArguments();

        return root;
    }

    @Override
    public void onClick(View v) {
        // Dismisses whatever fragment the activity's manager holds under the tag
        // "BarcodeDisplayDialogFragment". The close button therefore works only when this dialog
        // was shown with that tag, and the cast assumes that tag is used by this type alone.
        if (v == closeButton) {
            Fragment fragment = getActivity()
                    .getFragmentManager()
                    .findFragmentByTag("BarcodeDisplayDialogFragment");
            if (fragment != null) {
                BarcodeDialogFragment dialogFragment = (BarcodeDialogFragment) fragment;
                dialogFragment.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so returning to the dialog brings back full brightness.
        setScreenBrightness(getActivity(), 255f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands brightness back to the system setting once the dialog is destroyed.
        setScreenBrightness(getActivity(), -1f);
    }

    /**
     * A non-static inner task, so it can reach barcodeImage. content is the text to encode, and
     * any arguments passed to execute() are ignored.
     */
    public class BarcodeBitmapTask extends AsyncTask<String, String, Bitmap>
    {
        public String content;
        public BarcodeBitmapTask(String content){
            this.content = content;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            Bitmap bitmap;
            try {
                if (TextUtils.isEmpty(content)) {
                    return null;
                }

                Map<EncodeHintType, Object> hints =
                        new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

                // The encode size starts from the image's laid-out width and height, which are
                // valid here because of the post() in showCouponInfo. Both values are converted
                // with DisplayUtils.dpToPx.
                int w = DisplayUtils.dpToPx((float) barcodeImage.getWidth(), StayFunApplication.getAppContext());
                int h = DisplayUtils.dpToPx((float) barcodeImage.getHeight(), StayFunApplication.getAppContext());
                com.google.zxing.Writer writer = new com.google.zxing.oned.Code128Writer();
                // The returned matrix can differ in size from w and h, so the bitmap below is
                // sized from the matrix itself.
                com.google.zxing.common.BitMatrix matrix = writer.encode(
                        this.content,
                        BarcodeFormat.CODE_128,
                        w,
                        h,
                        hints
                );

                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                // Fills the pixels row by row: pixel (x, y) goes to index y*width + x, black for a
                // set module and white otherwise. For example, in a 200-wide matrix, (5, 2) lands
                // at index 405.
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }

                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                return bitmap;
            }  catch (WriterException e) {
                Logger.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // A null result, from empty content or a failure, leaves the image unchanged.
            if (result == null) {
                return;
            }
            barcodeImage.setImageBitmap(result);
        }
    }
}
