/*
 * Declares the abstract binding type for a layout of text buttons, a recycler list, a web view, a
 * video container and zoom views. The constructor passes only the binding component, root and
 * local field count to ViewDataBinding; it does not store the view arguments.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PageLayoutBinding extends ViewDataBinding {

    public PageLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView btnAllIn, AppCompatTextView btnCheck, AppCompatTextView btnDraw,
            AppCompatTextView btnRais, AppCompatTextView btnRoom, RecyclerView handRv,
            AppCompatTextView playerCoins, WebView tableWv, AppCompatTextView timeProgress,
            FrameLayout videoContainer, ConstraintLayout voiceLayout, ConstraintLayout zoom, View zoomBg
            , View zoomBg_small) {
        super(bindingComponent, root, localFieldCount);
    }
}
