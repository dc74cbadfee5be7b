/*
 * Base binding type for the vote screen layout. It holds only the binding of the included toolbar
 * layout, which the constructor sets once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVoteBinding extends ViewDataBinding {
    public ActivityVoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutStoolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
            this.toolbar = toolbar;
    }

    public final LayoutStoolbarBinding toolbar;
}
