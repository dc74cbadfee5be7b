/*
 * Base binding for the check order screen. It exposes the root and footer layouts, the submit
 * button, a product header include, four form include bindings, two input fields, labels and a
 * toolbar. The constructor receives thirty views and bindings in the order the subclass reads them
 * from its slot array and assigns them to the final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckOrderActivityBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final Button submitButton;
    public final ProductHeaderBinding productHeader;
    public final ImageView logoView;
    public final ConstraintLayout formContainer;
    public final SpinnerFormBinding inputGroupA;
    public final InvoiceMobileBinding inputGroupB;
    public final InvoicePaperBinding inputGroupC;
    public final InvoicePersonBinding inputGroupD;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final EditText nameInput;
    public final EditText emailInput;
    public final ConstraintLayout formRoot;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView hintLabel;
    public final Toolbar toolbar;
    public final TextView footerLabel;
    public final RelativeLayout footerLayout;

    public CheckOrderActivityBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout backgroundLightRelativeView
        , RelativeLayout backgroundLightRelativeView2
        , LinearLayout rootLinearLayout
        , Button confirmView
        , ProductHeaderBinding productHeader
        , ImageView logoView
        , ConstraintLayout optionsConstraintView2
        , LinearLayout optionsLine2Container
        , TextView dateTimeWpView
        , LinearLayout dateTimeLineView2
        , SpinnerFormBinding inputGroupA
        , InvoiceMobileBinding inputGroupB
        , InvoicePaperBinding inputGroupC
        , InvoicePersonBinding inputGroupD
        , LinearLayout dateLine2Container
        , LinearLayout timeLine2Container
        , EditText startTimeView2
        , EditText endTimeView2
        , ImageView logoView4
        , ConstraintLayout optionsConstraintView4
        , TextView dateTimeWpView4
        , FrameLayout dateTimeLineView4
        , TextView returnView4
        , TextView titleView4
        , AppCompatTextView subtitleView5
        , Toolbar toolbar
        , TextView restaurantsView
        , RelativeLayout counterRelativeView1
        , View dataLoadingView
        , RelativeLayout backgroundLightRelativeView3
    ) {
        super(bindingComponent, root, localFieldCount);
        // Field names differ from the parameter names, and each assignment below is the only link
        // between a field and its argument. Reordering the arguments in the subclass therefore
        // changes which view a field holds.
        this.rootLayout = rootLinearLayout;
        this.submitButton = confirmView;
        this.productHeader = productHeader;
        this.logoView = logoView;
        this.formContainer = optionsConstraintView2;
        this.inputGroupA = inputGroupA;
        this.inputGroupB = inputGroupB;
        this.inputGroupC = inputGroupC;
        this.inputGroupD = inputGroupD;
        // sectionOne and sectionTwo come from the date and time line containers.
        this.sectionOne = dateLine2Container;
        this.sectionTwo = timeLine2Container;
        // nameInput and emailInput hold the start and end time fields passed in.
        this.nameInput = startTimeView2;
        this.emailInput = endTimeView2;
        this.formRoot = optionsConstraintView4;
        // titleLabel, subtitleLabel and hintLabel come from dateTimeWpView4, returnView4 and
        // titleView4, in that order.
        this.titleLabel = dateTimeWpView4;
        this.subtitleLabel = returnView4;
        this.hintLabel = titleView4;
        this.toolbar = toolbar;
        // footerLabel is restaurantsView, and footerLayout is the last argument, which the
        // subclass fills from slot 0, the root view.
        this.footerLabel = restaurantsView;
        this.footerLayout = backgroundLightRelativeView3;
    }

}
