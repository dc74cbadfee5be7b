/*
 * Gives typed access to the views of the add-friends layout. The constructor receives the views
 * once and stores them in public final fields, which the screen then reads directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the member picker screen: toolbar include, search box, contact list and the list of
 * chosen members.
 */
public abstract class ActivityAddFriendsBinding extends ViewDataBinding {

    public final ConstraintLayout selectedLayout;
    public final EditText searchInput;
    public final ImageView clearSearchButton;
    public final RecyclerView selectedList;
    public final RecyclerView contactList;
    public final LayoutStoolbarBinding includedLayout;
    public final TextView emptyText;
    public final TextView selectedCountText;
    public final LayoutStoolbarBinding toolbar;

    /**
     * The views after _localFieldCount are matched to parameters by position, not by name, so a
     * subclass must pass them in exactly this order.
     */
    protected ActivityAddFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout selectedLayout
            , EditText searchInput
            , ImageView clearSearchButton
            , ImageView searchIcon
            , RecyclerView selectedList
            , RecyclerView contactList
            , LayoutStoolbarBinding includedLayout
            , TextView emptyText
            , TextView selectedCountText
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedLayout = selectedLayout;
        this.searchInput = searchInput;
        this.clearSearchButton = clearSearchButton;
        this.selectedList = selectedList;
        this.contactList = contactList;
        this.includedLayout = includedLayout;
        this.emptyText = emptyText;
        this.selectedCountText = selectedCountText;
        // toolbar is a second name for the same included toolbar binding as includedLayout, so
        // both fields reach the same views.
        this.toolbar = includedLayout;
    }



}
