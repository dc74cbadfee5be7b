/*
 * Full-height bottom sheet that previews one image, taken from the image_url argument, and has a
 * close button. The URL may arrive before or after the views exist. setArguments loads the image
 * at once when the image view is ready; otherwise onActivityCreated loads it after onCreateView
 * has found the views. The sheet is kept expanded so that a drag cannot collapse it.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvaro.stayfun.option.layout.view.PinchImageView;
import com.yalantis.ucrop.R;

import image.ImageLoader;

/**
 * 大圖預覽底部彈出層
 */

public class ImagePreviewSheet extends BottomSheetDialogFragment {

    public String imageUrl;
    public View closeButton;
    public PinchImageView imageView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so closeButton and imageView are already set if the layout
        // contained them.
        bindClose();
        if (imageUrl != null && !imageUrl.isEmpty() && imageView != null) {
            ImageLoader.loadWithPlaceholderAndError(imageView, imageUrl, R.raw.img_loading, R.drawable.img_orderlist_ticket);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_image_preview, container, false);
        closeButton = root.findViewById(2131296460);
        imageView = root.findViewById(2131297055);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is never removed, so it runs on every layout pass and applies the expanded
        // state again each time.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The dialog here is the BottomSheetDialog this fragment creates. If the
                        // sheet container is not found, the method returns early and the next
                        // layout pass tries again.
                        final View bottomSheet = ((BottomSheetDialog) getDialog())
                                .findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet == null) {
                            return;
                        }
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // A peek height of 0 leaves no partly shown state for the sheet to settle
                        // into.
                        behavior.setPeekHeight(0);

                        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override public void onSlide(View bottomSheet, float slideOffset) {
                            }

                            @Override
                            public void onStateChanged(View bottomSheet, int newState) {
                                // Any drag is turned back into the expanded state, so the user
                                // cannot swipe the sheet shut.
                                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            }
                        });
                    }
                });
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing or null image_url becomes an empty string, which the check below skips.
            imageUrl = args.getString("image_url", "");
            if (!imageUrl.isEmpty() && imageView != null) {
                ImageLoader.loadWithPlaceholderAndError(imageView, imageUrl, R.raw.img_loading, R.drawable.img_orderlist_ticket);
            }
        }
    }

    public final void bindClose() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dismiss();
                }
            });
        }
    }


}
