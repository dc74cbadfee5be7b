/*
 * Binds a vertical root that holds an included toolbar, a progress bar and a web view, and keeps
 * the progress bar's visibility in step with the loading flag. setLoading and invalidateAll each
 * set a bit in dirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * applies the visibility, then runs the toolbar's own pass. Pending work in the toolbar counts as
 * pending work here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaro.stayfun_dev.R;

/**
 * Binding of layout activity_web_view: the included toolbar, the page's progress bar (shown only
 * while loading) and the web view.
 */
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Four slots: 0 is the root, 1 the toolbar included under the root, and 2 and 3 the
        // progress bar and web view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"layout_stoolbar"}
            , new int[] {1}
            , new int[] {R.layout.layout_stoolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final LinearLayout root;

    public long dirtyFlags = -1L;

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (LayoutStoolbarBinding) bindings[1]
            , (WebView) bindings[3]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment can drop a pending 0x1 bit. That does no harm, because the 0x3
            // check in executeBindings covers both bits.
            dirtyFlags = 0x2L;
        }
        content.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return content.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Either bit triggers the update. With loading true the bar becomes VISIBLE, and with
        // false it becomes GONE and gives up its space.
        if ((dirtyFlags & 0x3L) != 0) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        ViewDataBinding.executeBindingsOn(content);
    }
}
