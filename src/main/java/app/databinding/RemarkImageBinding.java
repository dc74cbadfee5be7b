/*
 * Abstract binding base for a row with an image, two LinearLayout panels and a ConstraintLayout
 * root. It also carries an Expanded flag that subclasses update through setExpanded.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the remark image row with an icon, two side panels and a root layout.
 */
public abstract class RemarkImageBinding extends ViewDataBinding {

    /**
     * A public field that stays false until it is written.
     */
    public boolean Expanded;
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout leftPanel;
    public final android.widget.LinearLayout rightPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RemarkImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.LinearLayout leftPanel, android.widget.LinearLayout rightPanel, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so the concrete binding decides how a new value is stored and what rebinding it
     * triggers.
     */
    public abstract void setExpanded(boolean Expanded);

}
