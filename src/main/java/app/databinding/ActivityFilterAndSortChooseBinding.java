/*
 * Abstract binding for a filter-and-sort chooser screen that exposes a cancel button, a menu
 * button, a title view and three section bindings for the sort, category and area-or-offer lists.
 * The constructor stores these once in final fields; a subclass must pass arguments in the
 * declared order, since the three section parameters share a type and a swap would compile yet
 * bind the wrong section.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFilterAndSortChooseBinding extends ViewDataBinding {

    public final AppCompatButton cancelButton;
    public final GuidedListBinding sortSection;
    public final GuidedListBinding categorySection;
    public final GuidedListBinding areaOrOfferSection;
    public final AppCompatImageButton menuButton;
    public final TextView titleView;

    public ActivityFilterAndSortChooseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton cancelButton
        , GuidedListBinding sortSection
        , GuidedListBinding categorySection
        , GuidedListBinding areaOrOfferSection
        , Toolbar toolbar
        , AppCompatImageButton menuButton
        , TextView titleView
        , AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.sortSection = sortSection;
        this.categorySection = categorySection;
        this.areaOrOfferSection = areaOrOfferSection;
        this.menuButton = menuButton;
        this.titleView = titleView;
    }

}
