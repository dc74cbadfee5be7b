/*
 * Concrete LayoutPrivacyPolicyBinding for a ConstraintLayout screen with two text views, a web
 * view, a checkbox and two buttons. Inflation maps the tree into a seven-slot array, and the array
 * constructor casts slots 1 to 6 in the parent's parameter order and keeps slot 0 as rootLayout.
 * No expressions are bound: executeBindings only clears dirtyFlags, which starts at -1L, so the
 * binding reports pending work until its first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebFormBinding extends LayoutPrivacyPolicyBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Six ids in slots 1 to 6, plus the root in slot 0, account for the 7 passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131298120, 1);
    sViewsWithIds.put(2131298115, 2);
    sViewsWithIds.put(R.id.btn_negative, 3);
    sViewsWithIds.put(R.id.btn_positive, 4);
    sViewsWithIds.put(2131296560, 5);
    sViewsWithIds.put(2131298260, 6);
  }

  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public WebFormBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  public WebFormBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The parent expects the buttons first, so slot 4 (btn_positive) comes before slot 3
    // (btn_negative), and the web view from slot 6 comes last.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[4],
        (AppCompatButton) bindings[3], (AppCompatCheckBox) bindings[5],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1],
        (WebView) bindings[6]);
    this.rootLayout = (ConstraintLayout) bindings[0]; 
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
