/*
 * Abstract binding base for a search screen with a KeyBoardEventEditText query input, a submit
 * button, back text, a search icon and a nested title bar binding. It also holds top and result
 * RecyclerViews and title, subtitle, count and hint texts, all placed in root, left and right
 * ConstraintLayouts. A concrete subclass maps the inflated layout and supplies each view through
 * the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.view.ui.KeyBoardEventEditText;

public abstract class SearchBinding extends ViewDataBinding {

    /**
     * All fields are final: each is set once in the constructor and shared by every caller of this
     * binding for its whole life.
     */
    public final androidx.appcompat.widget.AppCompatTextView backText;
    public final androidx.appcompat.widget.AppCompatImageView searchIcon;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    /**
     * This field is a nested binding, not a view. In ActivityConstantUserListPageBindingImpl a field of this kind is
     * registered with setContainedBinding and refreshed together with its parent.
     */
    public final TitleBinding toolbarInclude;
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    public final KeyBoardEventEditText queryInput;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout leftLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rightLayout;
    /**
     * Two RecyclerViews of the same type sit next to each other in the parameter list. A subclass
     * that swaps them still compiles but binds each list to the wrong view.
     */
    public final androidx.recyclerview.widget.RecyclerView topList;
    public final androidx.recyclerview.widget.RecyclerView resultList;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView countText;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView backText, androidx.appcompat.widget.AppCompatImageView searchIcon, androidx.appcompat.widget.AppCompatButton submitButton, TitleBinding toolbarInclude, androidx.appcompat.widget.AppCompatTextView hintText, KeyBoardEventEditText queryInput, androidx.appcompat.widget.AppCompatImageView clearIcon, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout leftLayout, androidx.constraintlayout.widget.ConstraintLayout rightLayout, androidx.recyclerview.widget.RecyclerView topList, androidx.recyclerview.widget.RecyclerView resultList, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView errorText, androidx.appcompat.widget.AppCompatTextView countText) {
        // Only the first three arguments reach ViewDataBinding. toolbarInclude is assigned like
        // the views, so the nested binding has to exist before this constructor is called.
        super(_bindingComponent, _root, _localFieldCount);

        this.backText = backText;
        this.searchIcon = searchIcon;
        this.submitButton = submitButton;
        this.toolbarInclude = toolbarInclude;
        this.hintText = hintText;
        this.queryInput = queryInput;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topList = topList;
        this.resultList = resultList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

}
