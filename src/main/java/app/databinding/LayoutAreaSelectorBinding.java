/*
 * Exposes five views of an area selector layout as public final fields: an action button, an icon,
 * two constraint panels and a list. Each is filled from a constructor argument.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutAreaSelectorBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public final ConstraintLayout panel;
    public final ConstraintLayout secondPanel;
    public final RecyclerView list;

    /**
     * Arguments arrive in the subclass's slot order; rootLayout is stored as panel and
     * sectionLayout as secondPanel.
     */
    public LayoutAreaSelectorBinding(Object component, View view, int count, AppCompatButton actionButton, AppCompatImageView iconView, AppCompatImageView subIcon, ConstraintLayout rootLayout, ConstraintLayout sectionLayout, View bottomDivider, RecyclerView list, AppCompatTextView actionText, AppCompatTextView subtitleText) {
        super(component, view, count);

        this.actionButton = actionButton;
        this.iconView = iconView;
        this.panel = rootLayout;
        this.secondPanel = sectionLayout;
        this.list = list;
    }
}
