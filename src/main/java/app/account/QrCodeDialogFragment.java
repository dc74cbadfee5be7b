/*
 * Shows a coupon exchange QR code in a dialog at full screen brightness. newInstance stores four
 * strings in the arguments, and onCreateView binds three of them to text views and starts
 * QrCodeBitmapTask with the fourth. The task encodes the QR content in the background and sets the
 * bitmap on the image view when done. onResume raises the window brightness to the maximum and
 * onDestroy hands it back to the system preference.
 */
package app.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.syvaro.stayfun.Application.StayFunApplication;

import androidx.databinding.DataBindingUtil;

import app.databinding.QrCodeDisplayDialogBinding;
import app.logging.Logger;
import app.util.DisplayUtils;

public class QrCodeDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Set in onCreateView; the click handler and the background task both reach the views through
     * it.
     */
    private QrCodeDisplayDialogBinding binding;

    public QrCodeDialogFragment() {
    }

    /**
     * Values are stored by position, not by matching name. Traced through readArguments and
     * bindData: code becomes the subtitle, couponName the title, shopExchangeCode the QR content,
     * and qrExchangeCode the value text.
     */
    public static QrCodeDialogFragment newInstance(String code,String couponName,String shopExchangeCode,String qrExchangeCode) {
        Bundle args = new Bundle();
        args.putString("coupon_name",code);
        args.putString("shop_exchange_code",couponName);
        args.putString("qr_exchange_code",shopExchangeCode);
        args.putString("ticket_name",qrExchangeCode);
        QrCodeDialogFragment fragment = new QrCodeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.QrCodeDialogStyle;
        // STYLE_NORMAL keeps the standard dialog frame, with the look coming from
        // QrCodeDialogStyle.
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode, container, false);
        setupClickListeners();
        readArguments();

        return binding.getRoot();
    }

    private void setupClickListeners() {
        binding.button.setOnClickListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments, the text views stay as inflated and no QR task starts.
        if (args == null) return;
        bindData(
                args.getString("coupon_name"),
                args.getString("shop_exchange_code"),
                args.getString("qr_exchange_code"),
                args.getString("ticket_name")
        );
    }

    private void bindData(String couponName,String shopExchangeCode,String qrExchangeCode,String ticketName) {
        binding.subtitleText.setText(couponName);
        binding.titleText.setText(shopExchangeCode);
        binding.valueText.setText(ticketName);
        // A new task starts on every onCreateView, so a recreated view encodes the QR code again.
        new QrCodeBitmapTask(qrExchangeCode).execute();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_submit) {
            dismissQrDialog();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // 255 maps to a brightness of 1.0, the maximum, for as long as this dialog is shown.
        setWindowBrightness(getActivity(), 255);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 maps to a negative brightness, which WindowManager treats as "use the user's
        // preferred brightness".
        setWindowBrightness(getActivity(), -1);
    }

    private void setWindowBrightness(Activity a, float value) {
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        // Converts a 0 to 255 scale into the 0 to 1 range that screenBrightness uses, for example
        // 255 gives 1.0 and 128 gives about 0.5.
        lp.screenBrightness = value * (1f / 255f);
        a.getWindow().setAttributes(lp);
    }

    private void dismissQrDialog() {
        // Dismisses only a dialog added under this exact tag; one shown under another tag is not
        // found, and nothing happens.
        FragmentManager fm = getActivity().getFragmentManager();
        String fragmentTag = "QRCodeDisplayDialogFragment";
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            ((QrCodeDialogFragment) fragment).dismiss();
        }
    }



    /**
     * The content is passed through the constructor, so execute() is called with no varargs.
     */
    private class QrCodeBitmapTask extends AsyncTask<String, String, Bitmap> {

        private String content;

        QrCodeBitmapTask(String content) {
            this.content = content;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                // Empty or null content returns no bitmap, and the image view keeps its current
                // image.
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                // The target size is given in dp and converted to pixels, so the code covers the
                // same physical area on any screen density.
                int width = DisplayUtils.dpToPx(292f, StayFunApplication.getAppContext());
                int height = DisplayUtils.dpToPx(244f, StayFunApplication.getAppContext());

                String encodeData = content;
                // ZXing builds a module matrix scaled to the requested size; the loops below use
                // the matrix's own width and height.
                com.google.zxing.common.BitMatrix result = new com.google.zxing.qrcode.QRCodeWriter().encode(encodeData, BarcodeFormat.QR_CODE, width, height);
                int[] pixels = new int[result.getWidth() * result.getHeight()];
                for (int y = 0; y < result.getHeight(); y++) {
                    // Pixels are stored row by row, so the pixel at (x, y) sits at y * width + x.
                    int offset = y * result.getWidth();
                    for (int x = 0; x < result.getWidth(); x++) {
                        // Set modules become opaque black and all others opaque white, so the
                        // bitmap has no transparent pixels.
                        pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
                return bitmap;
            } catch (WriterException e) {
                Logger.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread, so the image view can be updated here
            // directly.
            if (bitmap == null) {
                return;
            }
            binding.iconImage.setImageBitmap(bitmap);
        }
    }

}
