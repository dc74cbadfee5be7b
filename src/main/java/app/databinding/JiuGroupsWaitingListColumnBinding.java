/*
 * Declares the base binding for a column layout; the constructor forwards only component, root and
 * local field count to ViewDataBinding, and the class exposes no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class JiuGroupsWaitingListColumnBinding extends ViewDataBinding {

  public JiuGroupsWaitingListColumnBinding(Object component, View root, int localFieldCount, Button button, TextView emptyTitle, TextView emptySubtitle, ImageView emptyIcon, TextView title, TextView subtitle, TextView countText, View dividerSection) {
    super(component, root, localFieldCount);
  }

}
