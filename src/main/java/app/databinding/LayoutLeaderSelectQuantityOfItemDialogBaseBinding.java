package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for list layouts. Four views are kept as fields. emptyText and loading are accepted but not
 * stored. It is the group-buy sets sheet's binding (GroupBuyOpenDialog): the list, confirm (the action
 * button), cancel (the text) and close (the menu button).
 */
public abstract class LayoutLeaderSelectQuantityOfItemDialogBaseBinding extends DialogBraverenBottomsheetBinding {
    public final AppCompatButton actionButton;
    public final ImageView listImage;
    public final AppCompatImageButton menuButton;
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is forwarded unchanged. LayoutLeaderSelectQuantityOfItemDialogBinding passes 0 because it has no
     * variables.
     */
    public LayoutLeaderSelectQuantityOfItemDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView listImage, AppCompatImageButton menuButton, AppCompatButton actionButton, RecyclerView recyclerView, AppCompatTextView emptyText, View loading) {
        super(_bindingComponent, _root, _localFieldCount, recyclerView, actionButton, emptyText, menuButton);
        this.listImage = listImage;
        this.menuButton = menuButton;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }
}
