/*
 * Holds the label text view of a title layout that pairs an image with text; the image view is
 * passed to the constructor, but only the label is stored as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
public final AppCompatTextView label;
public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatImageView image, AppCompatTextView label) {
super(_bindingComponent, _root, _localFieldCount);
this.label = label;
}
}
