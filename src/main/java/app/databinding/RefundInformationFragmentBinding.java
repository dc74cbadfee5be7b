/*
 * Stores final references to the views of a refund information form. A subclass hands them to the
 * constructor by position, and only the field assignments are done here: there are no variables,
 * dirty flags or binding logic. Field order follows the layout's view order, but the numbering of
 * the row fields drifts from the parameter names, so it is safest to trace a field back through
 * the assignments before reading or changing one.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base form binding. Field names do not follow parameter names, so each field holds whichever view
 * the constructor assigns to it.
 */
public abstract class RefundInformationFragmentBinding extends ViewDataBinding {
  /**
   * The fields are marked non-null, but the constructor stores each argument as given, so a
   * subclass must pass a real view in every stored position.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button cancelButton;

  /**
   * This is the first row's text view, taken from the rowOne parameter.
   */
  @NonNull
  public final TextView titleText;

  /**
   * This is the second text view in parameter order, right after rowNameContainer's slot and
   * before rowPhoneContainer's.
   */
  @NonNull
  public final TextView rowOneLabel;

  @NonNull
  public final LinearLayout rowTwoLayout;

  @NonNull
  public final TextView rowTwoLabel;

  @NonNull
  public final LinearLayout rowThreeLayout;

  @NonNull
  public final TextView rowThreeLabel;

  @NonNull
  public final LinearLayout rowFourLayout;

  @NonNull
  public final TextView rowFourLabel;

  /**
   * Labels five and six sit directly after rowFourLabel in the parameters, with no container
   * between them, so there are no rowFiveLayout or rowSixLayout fields.
   */
  @NonNull
  public final TextView rowFiveLabel;

  @NonNull
  public final TextView rowSixLabel;

  /**
   * This is the container passed as rowStartTimeContainer, the first layout after the two unpaired
   * labels.
   */
  @NonNull
  public final LinearLayout rowSevenLayout;

  @NonNull
  public final TextView rowSevenLabel;

  @NonNull
  public final LinearLayout rowEightLayout;

  @NonNull
  public final TextView rowEightLabel;

  @NonNull
  public final LinearLayout rowNineLayout;

  @NonNull
  public final TextView rowNineLabel;

  @NonNull
  public final LinearLayout rowTenLayout;

  @NonNull
  public final TextView rowTenLabel;

  @NonNull
  public final LinearLayout rowElevenLayout;

  @NonNull
  public final TextView rowElevenLabel;

  @NonNull
  public final LinearLayout rowTwelveLayout;

  @NonNull
  public final TextView rowTwelveLabel;

  @NonNull
  public final LinearLayout rowThirteenLayout;

  @NonNull
  public final TextView rowThirteenLabel;

  @NonNull
  public final LinearLayout rowFourteenLayout;

  @NonNull
  public final TextView rowFourteenLabel;

  /**
   * This is the only numbered layout with no label field after it.
   */
  @NonNull
  public final LinearLayout rowFifteenLayout;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  /**
   * This is the view passed as buttonsContainer; the footer text container lives in footerLayout
   * instead.
   */
  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Four parameters are not stored: rowNameContainer, rowPhoneContainer, buttonPositive and
   * buttonBar. Callers must still pass them in this order.
   */
  public RefundInformationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer, LinearLayout bodyContainer, EditText edtName, Button btnNext,
      EditText edtPhone, Button btnExit, LinearLayout rowNameContainer, TextView rowOne,
      LinearLayout rowPhoneContainer, TextView rowOneLabel, LinearLayout rowDateContainer,
      TextView rowTwoLabel, LinearLayout rowMealContainer, TextView rowThreeLabel,
      LinearLayout rowSeatsContainer, TextView rowFourLabel, TextView rowFiveLabel,
      TextView rowSixLabel, LinearLayout rowStartTimeContainer, TextView rowSevenLabel,
      LinearLayout rowEndTimeContainer, TextView rowEightLabel, LinearLayout rowActionsContainer,
      TextView rowNineLabel, LinearLayout rowBulkContainer, TextView rowTenLabel,
      LinearLayout rowNotesContainer, TextView rowElevenLabel, LinearLayout rowUsersContainer,
      TextView rowTwelveLabel, LinearLayout rowRolesContainer, TextView rowThirteenLabel,
      LinearLayout rowSlotContainer, TextView rowFourteenLabel, LinearLayout rowToggle,
      TextView footerTitle, TextView footerSubtitle, LinearLayout footerTextContainer,
      TextView footerText, LinearLayout buttonsContainer, View buttonPositive,
      LinearLayout buttonBar) {
    // The three base arguments pass through unchanged, and only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerContainer;
    this.bodyLayout = bodyContainer;
    // emailInput holds the view passed as edtPhone.
    this.nameInput = edtName;
    // submitButton is the view passed as btnNext, and cancelButton the one passed as btnExit.
    this.submitButton = btnNext;
    this.emailInput = edtPhone;
    this.cancelButton = btnExit;
    // titleText holds rowOne, not a header view.
    this.titleText = rowOne;
    this.rowOneLabel = rowOneLabel;
    // Layout numbering starts at two. rowTwoLayout holds the date container, and each following
    // number holds the next container in parameter order.
    this.rowTwoLayout = rowDateContainer;
    this.rowTwoLabel = rowTwoLabel;
    this.rowThreeLayout = rowMealContainer;
    this.rowThreeLabel = rowThreeLabel;
    this.rowFourLayout = rowSeatsContainer;
    this.rowFourLabel = rowFourLabel;
    this.rowFiveLabel = rowFiveLabel;
    this.rowSixLabel = rowSixLabel;
    this.rowSevenLayout = rowStartTimeContainer;
    this.rowSevenLabel = rowSevenLabel;
    this.rowEightLayout = rowEndTimeContainer;
    this.rowEightLabel = rowEightLabel;
    this.rowNineLayout = rowActionsContainer;
    this.rowNineLabel = rowNineLabel;
    this.rowTenLayout = rowBulkContainer;
    this.rowTenLabel = rowTenLabel;
    this.rowElevenLayout = rowNotesContainer;
    this.rowElevenLabel = rowElevenLabel;
    this.rowTwelveLayout = rowUsersContainer;
    this.rowTwelveLabel = rowTwelveLabel;
    this.rowThirteenLayout = rowRolesContainer;
    this.rowThirteenLabel = rowThirteenLabel;
    // This is the view passed as rowSlotContainer; rowToggle goes to rowFifteenLayout.
    this.rowFourteenLayout = rowSlotContainer;
    this.rowFourteenLabel = rowFourteenLabel;
    // rowFifteenLayout holds rowToggle. There is no fifteenth label field.
    this.rowFifteenLayout = rowToggle;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    // footerLayout holds footerTextContainer, while footerContainer holds buttonsContainer.
    this.footerLayout = footerTextContainer;
    this.footerText = footerText;
    this.footerContainer = buttonsContainer;
  }
}
