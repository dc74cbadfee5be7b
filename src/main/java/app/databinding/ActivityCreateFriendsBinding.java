/*
 * Abstract base binding for the create-friends layout that keeps the input field, an image view, a
 * progress bar, the list, the included toolbar binding and the empty text as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCreateFriendsBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final EditText inputEdit;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  public final LayoutStoolbarBinding itemHolder;

  /**
   * Fields are filled by parameter as named here: the subclass's slot 4 arrives as headerLayout
   * and becomes imageView, slot 9 arrives as iconImage and becomes progressBar, and slot 7 arrives
   * as titleText and becomes recyclerView.
   */
  public ActivityCreateFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText inputEdit, ImageView headerLayout, ImageView iv,
      ProgressBar iconImage, RecyclerView titleText, LayoutStoolbarBinding subtitleText,
      TextView searchContainerLayout, TextView searchEnergy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.imageView = headerLayout;
    this.progressBar = iconImage;
    this.recyclerView = titleText;
    this.itemHolder = subtitleText;
    this.emptyText = searchContainerLayout;
  }
}
