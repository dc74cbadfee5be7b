/*
 * Runs the participant-details step of an activity sign-up. From the sign-up, coupons, ticket
 * counts and event detail passed as arguments, it builds one FunActivityUserInfo per payment and
 * lets ParticipantsAdapter render each one's custom columns. onActivityCreated reads the arguments
 * and creates the view model, registers observers, builds the list, takes over the parent step's
 * submit button and only then asks for areas. Each area result feeds setData again. The next
 * button checks the entries for missing values, then for bad formats, and only then submits the
 * order. The order-created observer replaces the parent's child fragment with CheckoutFragment.
 */
package app.address.form;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BaseFragment;
import app.dialog.DialogCallback;
import app.util.DialogUtils;
import cart.list.CheckoutFragment;
import decoration.ItemSpacingDecoration;
import utils.KeyboardUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.main.fun_activity.content.step.first.FunActivityFirstStepFragment;
import com.syvaro.stayfun.option.data.ColumnCustomData;
import com.syvaro.stayfun.option.data.FunActivityCoupon;
import com.syvaro.stayfun.option.data.FunActivityEventsDetail;
import com.syvaro.stayfun.option.data.FunActivityPayment;
import com.syvaro.stayfun.option.data.FunActivityPaymentDetail;
import com.syvaro.stayfun.option.data.FunActivitySignUp;
import com.syvaro.stayfun.option.data.FunActivityUserInfo;
import com.syvaro.stayfun.option.data.OrderData;
import com.syvaro.stayfun.option.data.SignUpValue;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field but areas and nextClickListener stays null until onActivityCreated runs
 * readArguments and setupRecyclerView. The parent fragment must be a FunActivityFirstStepFragment
 * and the host activity a FunActivityEventFragmentActivity, because both are cast without a check.
 */
public class FunActivitySignUpFragment extends BaseFragment {
    private RecyclerView     participantList;

    /**
     * Created in readArguments, which is why onDestroy checks it for null: a fragment destroyed
     * before onActivityCreated never gets one.
     */
    public FunActivityViewModel viewModel;

    private FunActivitySignUp          signUp;
    private ArrayList<FunActivityCoupon>    coupons;
    /**
     * Passed unchanged to the adapter, which walks it to decide which rows reset their columns,
     * and later to CheckoutFragment.
     */
    private ArrayList<SignUpValue>      ticketCounts;
    private OrderData                         order;
    /**
     * Built once in readArguments. The same objects go into every setData call, so values kept in
     * their columns survive area reloads.
     */
    private List<FunActivityUserInfo>       userInfos;
    private ParticipantsAdapter participantsAdapter;
    private boolean stayfunPaymentType;
    private String screenName;
    private FunActivityEventsDetail eventDetail;
    /**
     * Starts empty, so the first setData draws the rows before any area data exists. observeAreas
     * refills it in place.
     */
    private     List<AreaEntity>       areas     = new ArrayList<>();

    /**
     * The keys written here must match the ones readArguments reads back. Both lists travel as
     * Serializable, which is why the parameters are typed as ArrayList.
     */
    public static FunActivitySignUpFragment newInstance(
                      ArrayList<FunActivityCoupon>  coupons,
                      FunActivitySignUp             signUp,
                      ArrayList<SignUpValue>        value,
                      boolean                       stayfunPaymentType,
                      String                        screenName,
                      FunActivityEventsDetail       eventDetail
    ) {
        Bundle args = new Bundle();
        args.putParcelable("funActivityEventsSignUp", signUp);
        args.putSerializable("funActivityEventsCoupon", coupons);
        args.putSerializable("key_ticket_count_list",value);
        args.putBoolean("key_is_stayfun_payment_type", stayfunPaymentType);
        args.putString("key_screen_name",screenName);
        args.putParcelable("key_fun_activity_event_detail",eventDetail);
        FunActivitySignUpFragment fragment = new FunActivitySignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup      parent,
                             final Bundle         savedInstanceState) {
        // Inflate the layout for this fragment
        final View view   = inflater.inflate(R.layout.fragment_participants, parent, false);
        this.participantList = view.findViewById(R.id.participant_list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. readArguments creates the view model that initObservers needs, and
        // setupRecyclerView creates the adapter that the area observer writes to. loadAreas runs
        // last so its result always finds an adapter.
        this.readArguments();
        this.initObservers();
        this.setupRecyclerView();

        this.attachNextButton();

        this.viewModel.loadAreas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.viewModel != null) {
            // Releases what initRepositories set up in readArguments.
            this.viewModel.disposeRepositories();
        }
        // Closes any dialog still open, so none outlives the fragment.
        DialogUtils.dismissDialog();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to this page moves the parent's indicator back to the
        // third step.
        super.onResume();
        ((FunActivityFirstStepFragment)this.getParentFragment())
                        .showStep(FunActivityFirstStepFragment.StepIndicator.THIRD_STEP);
    }

    private ParticipantsListener createCallback() {
        // The adapter hands this listener down to each AddressFieldAdapter. A request reloads
        // areas, and the area observer then calls setData again.
        return new ParticipantsListener() {
            @Override
            public void onAreasRequested() {
                viewModel.loadAreas();
            }
        };
    }

    private void initObservers() {
        this.observeLoading();
        this.observeMessage();
        this.observeAreas();
        this.observeSubmit();
    }

    private void observeMessage() {
        this.viewModel.observeError(
                this,
                new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String message) {
                        // Null or empty messages are ignored. Both dialog callbacks are empty, so
                        // confirming or dismissing only closes the dialog.
                        if (message != null && !message.isEmpty()) {
                            showDialog(message, new DialogCallback() {
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    }
                });
    }
    private void observeLoading() {
        this.viewModel.observeLoading(
                this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean loading) {
                        // true shows the loading indicator and false hides it.
                        if (loading) {
                            showLoading();
                        }
                        else {
                            hideLoading();
                        }
                    }
                });
    }

    private void observeAreas() {
        this.viewModel.observeAreas(
                this,
                new Observer<List<AreaEntity>>() {
                    @Override
                    public void onChanged(List<AreaEntity> areaEntities) {
                        // setData resets every column to its default; the fields keep what the
                        // user typed or picked as the default, so typed values stay.
                        areas.clear();
                        areas.addAll(areaEntities);
                        // setData also rewinds the adapter's ticket walk and redraws every row, so
                        // each area update is handled like a fresh bind.
                        participantsAdapter.setData(
                                areas,
                                coupons,
                                userInfos,
                                ticketCounts);
                    }
                });
    }

    /**
     * Makes one user info for each payment of each payment detail, tagged with the detail's coupon
     * serial and the payment's serial. Example: details with 2 and 1 payments give 3 infos, in
     * that order, and rows of one coupon stay next to each other.
     */
    private List<FunActivityUserInfo> buildUserInfos(
                      FunActivitySignUp signUp,
                      final List<FunActivityCoupon> coupons
    ) {
        final List<FunActivityUserInfo> userInfos = new ArrayList<>();
        for (FunActivityPaymentDetail detail : signUp.getPaymentDetailList()) {
            for (FunActivityPayment payment : detail.getPaymentList()) {
                FunActivityUserInfo info = new FunActivityUserInfo();
                info.setCouponSerialno(detail.getCouponSerialno());
                info.setPaymentSerialno(payment.getPaymentSerialno());
                // Picks the first coupon whose serial equals the detail's coupon serial. If none
                // matches, the info's column list is never set.
                for (final FunActivityCoupon coupon : coupons) {
                    if (coupon.getSerialno().equals(detail.getCouponSerialno())) {
                        // Each participant gets its own copied column objects, so typing into one
                        // row does not change another row of the same coupon.
                        info.setKeyValueList(this.copyColumnList(coupon.getColumnStatusList()));
                        break;
                    }
                }
                userInfos.add(info);
            }
        }
        return userInfos;
    }

    private void readArguments() {
        // The view model is created even when there are no arguments, so the observers can always
        // register.
        this.viewModel = ViewModelProviders.of(this)
                                           .get(FunActivityViewModel.class);
        this.viewModel.initRepositories(this.getContext());

        if (getArguments() != null) {
            this.signUp      = getArguments().getParcelable("funActivityEventsSignUp");
            this.coupons       = (ArrayList<FunActivityCoupon>) getArguments().getSerializable("funActivityEventsCoupon");
            this.ticketCounts = (ArrayList<SignUpValue>) getArguments().getSerializable("key_ticket_count_list");
            this.stayfunPaymentType = getArguments().getBoolean("key_is_stayfun_payment_type");
            this.screenName = getArguments().getString("key_screen_name");
            this.eventDetail = getArguments().getParcelable("key_fun_activity_event_detail");
            // The order is keyed by the sign-up's activity serial and order number. signUp and
            // eventDetail must not be null here.
            this.order = new OrderData(this.signUp.getFunActivitySerialno(),
                                       this.signUp.getOrderNumber());
            // The coupons used for the column templates come from the event detail, not from the
            // coupon argument.
            this.userInfos = buildUserInfos(this.signUp,this.eventDetail.getFunActivityCoupons());
        }
    }

    private void setupRecyclerView() {
        // The adapter must exist before setData, and setData must run before the list lays out,
        // because getItemCount reads the participant list that setData creates.
        this.participantsAdapter = new ParticipantsAdapter(this.createCallback());
        this.participantList.setAdapter(this.participantsAdapter);
        this.participantList.setNestedScrollingEnabled(false);
        this.participantsAdapter.setData(
                                  this.areas,
                                  this.coupons,
                                  this.userInfos,
                                  this.ticketCounts);
        this.participantList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.participantList.addItemDecoration(new ItemSpacingDecoration());
        this.participantList.setHasFixedSize(true);
    }

    /**
     * Builds a new ColumnCustomData for each column, in the same order, from the column's fields,
     * including its current value. An empty list gives an empty list.
     */
    private ArrayList<ColumnCustomData> copyColumnList(final List<ColumnCustomData> columns) {
        ArrayList<ColumnCustomData> targetList = new ArrayList<>();
        for (ColumnCustomData column : columns) {
            targetList.add(new ColumnCustomData(
                    column.getSerialNo(),
                    column.getColumnName(),
                    column.getDisplayColumnName(),
                    column.getDefaultValue(),
                    column.getPlaceholder(),
                    column.getColumnType(),
                    column.isRequired(),
                    column.getRequiredInvalidMessage(),
                    column.getKeyboardType(),
                    column.getCheckRule(),
                    column.getOptions(),
                    column.getCustomMutipleLimits(),
                    column.getColumnValue(),
                    column.getPersonalRadioIndex(),
                    column.getTmppersonal()
            ));
        }
        return targetList;
    }

    /**
     * Hands the order serial, order number, event detail and sign-up to the host activity's
     * confirm dialog.
     */
    @Override
    public void onEnterPage() {
        ((FunActivityEventFragmentActivity) this.getActivity())
                .showConfirmDialog(
                        this.order.getFunActivitySerialno(),
                        this.order.getOrderNumber(),
                        this.eventDetail,
                        this.signUp);
    }


    /**
     * Turns the parent step's submit button on, labels it "next" and routes its clicks to
     * nextClickListener.
     */
    private void attachNextButton() {
        ((FunActivityFirstStepFragment)
                this.getParentFragment()).setSubmitButton(
                                          true,
                                          R.string.label_next,
                                          this.nextClickListener);
    }
    /**
     * Set up when the fragment is constructed, so it already exists when attachNextButton passes
     * it to the parent.
     */
    protected View.OnClickListener nextClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final List<FunActivityUserInfo> userInfoList = participantsAdapter.getParticipantInfoList();

                    // With no rows there is nothing to check, and the click does nothing.
                    if (userInfoList == null || userInfoList.isEmpty()){
                        return;
                    }
                    // 1. 使用者資料是否有遺漏
                    boolean userDataClear = FunActivityUserInfo.hasEmptyColumnData(userInfoList) ? false : true;
                    if (!userDataClear) {
                        // Turns on error display in every row before the dialog appears, so the
                        // rows at fault are marked behind it.
                        participantsAdapter.enableErrors();
                        showErrorDialog(getActivity(),
                                   getContext().getString(R.string.err_sign_up_user_data_missing_title_message),
                                   getContext().getString(R.string.err_sign_up_user_data_missing_name_message),
                                   getContext().getString(R.string.message_ok));
                    }
                    // 2. 使用者輸入資料是否有誤
                    else if (FunActivityUserInfo.hasErrorFormatColumn(userInfoList)) {
                        // This check runs only when no required value is missing, so at most one
                        // of the two dialogs appears per click.
                        participantsAdapter.enableErrors();
                        showErrorDialog(getActivity(),
                                   getContext().getString(R.string.err_sign_up_user_data_missing_title_message),
                                   getContext().getString(R.string.err_sign_up_user_data_missing_format_error_message),
                                   getContext().getString(R.string.message_ok));


                    }
                    else {
                        // Reached only when both checks pass. Success comes back through
                        // observeSubmit.
                        viewModel.submitOrder(
                                order,
                                userInfoList
                        );

                    }
                }
            };

    private void observeSubmit() {
        // The emitted Boolean is never read: any emission hides the keyboard and moves on to
        // checkout with the same order and arguments.
        this.viewModel.observeOrderCreated(
                this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean loading) {
                        KeyboardUtils.hideKeyboard(getContext(),getActivity().getCurrentFocus());
                        ((FunActivityFirstStepFragment) getParentFragment()).replaceChildFragment(
                                CheckoutFragment.newInstance(coupons,ticketCounts,stayfunPaymentType,order,screenName, eventDetail, signUp)
                        );
                    }
                });
    }


    /**
     * Shows a dialog with a cancel icon and a single button. The three trailing nulls fill the
     * dialog's remaining arguments.
     */
    private void showErrorDialog(Context context, String title, String message, String buttonText) {
        DialogUtils.showCustomDialog(context,
                R.drawable.ic_cancel,
                title,
                message,
                buttonText,
                null,
                null,
                null
        );
    }

    @Override
    public void navigateNext() {
        // Shows a message that sign-up is incomplete instead of moving on. Moving on happens only
        // through the submit observer.
        DialogUtils.showMessageRes(this.getActivity(),
                R.string.dialog_message_title,
                R.string.err_sign_up_incomplete);
    }

    /**
     * Lets rows deep in the list ask the fragment for area data without holding a reference to the
     * fragment.
     */
    public interface ParticipantsListener {
        void onAreasRequested();
    }
}
