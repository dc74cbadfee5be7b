/*
 * Gives typed access to a report form screen: a submit button, three text editors, two radio
 * groups, a toolbar and a title. A concrete subclass passes in every view of the layout, and the
 * constructor stores eight of them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStoreReportBinding extends ViewDataBinding {
public final AppCompatButton button;
public final AppCompatEditText nameEditor;
public final AppCompatEditText startDateEditor;
public final AppCompatEditText typeEditor;
public final RadioGroup genderGroup;
public final RadioGroup typeGroup;
public final Toolbar toolbar;
public final AppCompatTextView title;
/**
 * Parameter order must match what the subclass passes. Several views share a type (three
 * AppCompatEditText, two RadioGroup, eight AppCompatTextView), so a swapped argument still
 * compiles but binds the wrong view.
 */
public ActivityStoreReportBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatButton button, AppCompatEditText userDateDateTimePicker, AppCompatEditText startDateEditor
, AppCompatEditText typeEditor, Guideline flightLabelGuideline, Guideline flightGuideline
, AppCompatImageView flightIcon1, AppCompatImageView flightIcon2, RadioGroup genderGroup
, RadioGroup typeGroup, RadioButton radioButton, RadioButton radioButton2
, RadioButton radioButton3, RadioButton radioButton4, Toolbar mStoolbar
, AppCompatTextView item, AppCompatTextView item2, AppCompatTextView item3
, AppCompatTextView item4, AppCompatTextView item5, AppCompatTextView item6
, AppCompatTextView textView, AppCompatTextView title, View option_underline_1
, View option_underline_2, View option_underline_3) {
super(_bindingComponent, _root, _localFieldCount);
this.button = button;
// The editor passed as userDateDateTimePicker is the one exposed as nameEditor.
this.nameEditor = userDateDateTimePicker;
this.startDateEditor = startDateEditor;
this.typeEditor = typeEditor;
this.genderGroup = genderGroup;
this.typeGroup = typeGroup;
this.toolbar = mStoolbar;
this.title = title;
}
}
