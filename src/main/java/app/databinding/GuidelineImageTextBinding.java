/*
 * Abstract binding base for a row with a guideline, an icon and two text views. It holds the icon
 * as iconLat and the texts as textLat and textLong. LayoutOrderDetailInfoItem6BindingImpl extends
 * it and supplies these views from its mapped bindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineImageTextBinding extends ViewDataBinding {
    public final AppCompatImageView iconLat;
    public final AppCompatTextView textLat;
    public final AppCompatTextView textLong;

    public GuidelineImageTextBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, Guideline vLoader_,
            AppCompatImageView iconLat_, AppCompatTextView textLat_, AppCompatTextView textLong_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.iconLat = iconLat_;
        this.textLat = textLat_;
        this.textLong = textLong_;
    }
}
