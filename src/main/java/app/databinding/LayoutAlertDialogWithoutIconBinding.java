/*
 * Holds the two buttons and two text views of an alert dialog layout that has no icon. Each is
 * assigned once from constructor arguments taken in positive, negative, title, message order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAlertDialogWithoutIconBinding extends ViewDataBinding {
public final AppCompatButton positiveButton;
public final AppCompatButton negativeButton;
public final AppCompatTextView titleText;
public final AppCompatTextView messageText;
public LayoutAlertDialogWithoutIconBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatButton positive, AppCompatButton negative, AppCompatTextView title
, AppCompatTextView message) {
super(_bindingComponent, _root, _localFieldCount);
this.positiveButton = positive;
this.negativeButton = negative;
this.titleText = title;
this.messageText = message;
}
}
