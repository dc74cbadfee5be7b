/*
 * Shows a form for claiming a gift, collects the recipient's delivery details and submits them
 * through GiftBoxIndexViewModel. The gift and its activity arrive as Parcelable arguments.
 * onActivityCreated reads them, registers LiveData observers, wires the views and asks the view
 * model for the area list. Area and town lists from the view model fill list dialogs, and the
 * choices made there fill the address inputs. Each text watcher and the checkbox listener re-run
 * isFormInvalid to enable or disable the host activity's submit button. The state returned after
 * submitting opens a confirm dialog that either opens the mall screen or returns the order number
 * to the caller.
 */
package app.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.core.widget.CompoundButtonCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.ad_gift.CollectGiftActivity;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.data.CollectGift;
import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.CollectGiftDeliveryInfo;
import com.syvaro.stayfun.option.data.CollectGiftState;
import com.syvaro.stayfun.option.data.DefaultAddressEntity;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;
import com.syvaro.stayfun_dev.viewmodel.giftbox.GiftBoxIndexViewModel;

import app.databinding.DialogCollectGiftBinding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;
import app.logging.Logger;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.InputValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CollectGiftFragment extends BaseFragment {

    /**
     * Colour pairs for the agree checkbox. Both tints share the checked colour and differ only in
     * the unchecked colour, so ErrorButtonTint changes the box only while it is still unticked.
     */
    public enum ButtonTint {

        NormalButtonTint(R.color.colorSelected, R.color.colorSelected),
        ErrorButtonTint(R.color.colorSelected, R.color.colorMainLight);

        private int mCheckedColor;
        private int mUnCheckedColor;

        ButtonTint(int checkedColor, int unCheckedColor) {
            mCheckedColor = checkedColor;
            mUnCheckedColor = unCheckedColor;
        }

        public int getCheckedColor() {
            return mCheckedColor;
        }

        public int getUnCheckedColor() {
            return mUnCheckedColor;
        }
    }

    /**
     * Read from the fragment arguments in initViewModel. bindViews and buildDeliveryInfo
     * dereference both fields, so they must be set before those run.
     */
    public CollectGiftContent giftContent;
    public CollectGift gift;

    public GiftBoxIndexViewModel viewModel;

    /**
     * Filled by observeAreas and observeTowns. Dialog row indexes map straight into these lists,
     * so their order must stay the same while a picker dialog is open.
     */
    public ArrayList<AreaEntity> areas = new ArrayList<>();
    public ArrayList<TownEntity> towns = new ArrayList<>();

    /**
     * Name of the city last picked in the city dialog. It stays null until the first pick, and
     * bindTownPicker refuses to load towns while it is null or empty.
     */
    public String cityName;
    public TownEntity town;

    /**
     * Set by loadTowns so the town picker can open once the requested towns arrive. It is never
     * reset in this class.
     */
    public DialogInterface.OnClickListener pendingTownListener;

    public DialogCollectGiftBinding binding;
    /**
     * The single dialog this fragment keeps open. showDialog and showConfirm dismiss it before
     * replacing it, and onDestroy dismisses it.
     */
    public MessageDialogProvider messageDialog;

    /**
     * Row chosen in the default-address picker. It keeps 0 if the user never opens the picker, so
     * getAddressText then uses the first default address.
     */
    public int addressIndex = 0;


    /**
     * The argument keys must match the ones initViewModel reads. Otherwise giftContent and gift
     * stay null and bindViews fails on them.
     */
    public static CollectGiftFragment newInstance(CollectGiftContent giftContent, CollectGift gift, String sn) {
        Bundle args = new Bundle();
        args.putParcelable("key_collect_gift_content" ,giftContent);
        args.putParcelable("key_collect_gift" ,gift);
        args.putString("key_screen_name" ,sn);
        CollectGiftFragment fragment = new CollectGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity's button runs this. When the terms box is unticked it scrolls to the
     * bottom, where the checkbox sits, and tints the box with ErrorButtonTint instead of
     * submitting.
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (giftContent == null) return;

            //確定是否同意條款
            if(!binding.agreeCheckBox.isChecked()){
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
                CompoundButtonCompat.setButtonTintList(binding.agreeCheckBox , buildTextColor(ButtonTint.ErrorButtonTint));
                return ;
            }

            submitDelivery();
        }
    };


    public final void observeAreas() {
        // Replaces the whole list on each emission rather than appending, so a repeated loadAreas
        // leaves no duplicate rows. It does not open the city dialog, so after a reload the user
        // has to tap again.
        viewModel.observeAreas(this, new Observer<List<AreaEntity>>() {
            @Override
            public void onChanged(List<AreaEntity> areaEntities) {

                areas.clear();
                areas.addAll(areaEntities);
            }
        });
    }

    public final void observeCollectState() {
        viewModel.observeGiftState(this, new Observer<CollectGiftState>() {
            @Override
            public void onChanged(CollectGiftState state) {

                // 道別窗 !
                showConfirm(getString(R.string.giftbox_collect_title)
                        , (TextUtils.isEmpty(state.getRemindMsg()) ? getString(R.string.common_success) : state.getRemindMsg())
                        , (TextUtils.isEmpty(state.getRedirectUrl()) ? "查看好康" : state.getClickLabel() )
                        , getString(R.string.giftbox_gift_return)
                        , new DialogCallback() {

                            private void openRedirect(CollectGiftState state) {
                                startActivity(WebViewActivity.createIntent(getContext(), state.getRedirectUrl() , null , true));
                            }


                            @Override
                            public void onDismiss() {
                                // 取消退回頁有序號
                                returnOrderNo(state.getOrderNo());
                            }

                            @Override
                            public void onConfirm() {
                                Context con = getContext();
                                if (con != null) {

                                    if (!TextUtils.isEmpty(state.getRedirectUrl())) { // 有目標頁

                                        // The mall screen opens first. The redirect web page is
                                        // posted 100 ms later on the main-thread Handler, so the
                                        // web view starts after the main activity.
                                        startActivity(MainActivity.createIntent(con, new String[]{"mall"}, new Bundle(), new Bundle()));

                                        // 延遲
                                        Handler handler = new Handler();
                                        handler.postDelayed(() -> openRedirect(state), 100);
                                    } else {
                                        startActivity(MainActivity.createIntent(con, new String[]{"mall"}, new Bundle(), new Bundle()));
                                    }
                                }
                            }

                        })
                        .showDialog();
            }
        });
    }

    public final void observeTowns() {

        // After a new town list arrives, the picker opens only if loadTowns stored a listener and
        // a city is chosen. The listener stays set, so each later town list delivered while
        // cityName is set opens the picker again.
        viewModel.observeTowns(this, new Observer<ArrayList<TownEntity>>() {
            @Override
            public void onChanged(ArrayList<TownEntity> townEntities) {
                towns.clear();
                towns.addAll(townEntities);
                // 已有 对应的城市回调。则。重新呼叫
                if (pendingTownListener != null) {

                    if (cityName != null) {
                        if (baseActivity == null) return;
                        showTownPicker(baseActivity, pendingTownListener);
                    }

                }

            }
        });
    }


    /**
     * Must run after initViewModel, because each observer calls into viewModel, which is null
     * until then.
     */
    public final void initObservers() {
        observeLoading();
        observeMessage();
        observeError();
        observeAreas();
        observeTowns();
        observeCollectState();
    }


    public final void observeMessage() {

        // Registers on the view model's observeError stream and shows a dialog for each non-empty
        // message. Its two callbacks do nothing, so closing that dialog keeps the user on the
        // form.
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {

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

    public final void initViewModel() {
        // init my view model !
        viewModel = ViewModelProviders.of(this).get(GiftBoxIndexViewModel.class);
        // The repositories set up here are released in onDestroy through disposeRepositories.
        viewModel.initRepositories(getContext());

        // Without arguments, giftContent and gift stay null. The view model and repositories are
        // still created first.
        if (getArguments() == null) {
            return;
        }

        // 參數 . 禮品盒細節
        giftContent = getArguments().getParcelable("key_collect_gift_content");
        // 參數 . 領取禮品細節
        gift = getArguments().getParcelable("key_collect_gift");

        getArguments().getString("key_screen_name");


    }

    public final void bindViews() {
        ((CollectGiftActivity) getActivity()).setButton(submitClickListener, R.string.collect_gift_label_submit_button_20180717);

        if (getActivity() instanceof CollectGiftActivity) {
            ((CollectGiftActivity) getActivity()).updateButton(false);
        }

        // Price and value views are both tied to isDisplayPrice, so they are shown or hidden
        // together.
        binding.priceView.setVisibility(giftContent.isDisplayPrice() ? View.VISIBLE : View.GONE);
        binding.valueView.setVisibility(giftContent.isDisplayPrice() ? View.VISIBLE : View.GONE);

        binding.noteView.setText(giftContent.getActivityName());
        binding.titleView.setText(baseActivity.getString(R.string.collect_gift_expire_gift_dead_line_20180718) + giftContent.getEndTime());
        binding.labelView.setText(gift.getGiftGroupName());
        binding.valueView.setText(gift.getGiftGroupPrice());
        // needFillReceiveInfo picks the subtitle and also shows or hides extraLayout below.
        // isFormInvalid relies on that visibility to choose between a checkbox-only check and the
        // full check.
        binding.subtitleView.setText((gift.needFillReceiveInfo() ? R.string.collect_gift_fill_tips_20180718 : R.string.collect_gift_fill_tips_no_receive_info_20180718));

        // load gift images
        ImageLoader.load(baseActivity, gift.getGiftGroupImageUrl(), false).setPlaceholderAndError(R.drawable.ic_launcher_background)
                .loadInto(binding.iconView);

        //預設不顯示 title 與內容 !
        binding.extraLayout.setVisibility((gift.needFillReceiveInfo() ? View.VISIBLE : View.GONE));

        binding.contentLayout.setVisibility(gift.needHideArrivalDate() ? View.GONE : View.VISIBLE);

        // 指定日期 . 選取 !
        binding.nameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The absolute value is passed on, so a lead time of -5 and one of 5 both give the
                // picker 5.
                int oneYearDays = gift.getLeadTime();
                int leadDays = Math.abs(oneYearDays);

                DialogUtils.showDatePicker(getContext(), 30, leadDays, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Sundays are rejected after picking. The field is cleared and a message
                        // is shown, so a Sunday can never remain in nameInput.
                        if (isSunday(year, monthOfYear, dayOfMonth)) {
                            binding.nameInput.setText("");
                            DialogUtils.showMessageRes(getActivity(), -1, R.string.collect_gift_sunday_can_not_20180720);
                            return;
                        }

                        // 有回传。更换到指定日期
                        binding.nameInput.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);

                    }
                });
            }
        });

        // 姓名輸入時
        binding.firstNameInput.addTextChangedListener(createNameWatcher());

        // 個人資料狀態變化時
        binding.lastNameInput.addTextChangedListener(createDetailWatcher());

        // 手機狀況時
        binding.cityInput.addTextChangedListener(createPhoneWatcher());

        // 同意條款 . 改勾選 !
        binding.agreeCheckBox.setOnCheckedChangeListener(createCheckedListener());

        bindAddressPicker();
    }

    /**
     * Calendar months also start at 0, which matches the monthOfYear the DatePicker passes in, so
     * no adjustment is needed. Fields not set here keep the current time, which does not change
     * the weekday.
     */
    public final boolean isSunday(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Order matters here. initViewModel fills viewModel, giftContent and gift, the observers
        // need viewModel, and bindViews reads the gift fields. loadAreas runs last, so its result
        // reaches an already registered observer.
        initViewModel();
        initObservers();
        bindViews();
        binding.setEditable(true);

        bindCityPicker();
        bindTownPicker();
        bindAddressWatchers();

        // 先取得縣市列表 . 再從縣市載入選擇 !
        viewModel.loadAreas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is created here, before onActivityCreated, which is where every later method
        // reads it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.dialog_collect_gift, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (messageDialog != null) {
            messageDialog.dismissDialog();
        }

        // Releases what initRepositories set up. Submitting or loading after this point is outside
        // the supported lifecycle.
        viewModel.disposeRepositories();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs all four address parts (remark, email, address and phone inputs) to be non-empty. When
     * the gift has default addresses it returns true regardless, because one of those is sent
     * instead of the typed parts.
     */
    public final boolean isAddressComplete() {

        String remark = binding.remarkInput.getText() != null ? binding.remarkInput.getText().toString() : "";
        String email = binding.emailInput.getText() != null ? binding.emailInput.getText().toString() : "";
        String address = binding.addressInput.getText() != null ? binding.addressInput.getText().toString() : "";
        String phone = binding.phoneInput.getText() != null ? binding.phoneInput.getText().toString() : "";

        boolean isComplete = !remark.isEmpty()
                && !email.isEmpty()
                && !address.isEmpty()
                && !phone.isEmpty();

        if(gift.getDefaultAddress().size() > 0 ){
            return true;
        }

        return isComplete;
    }

    public final boolean isFormInvalid() {


        // A hidden extraLayout means no receive info is needed, so only the terms checkbox decides
        // validity.
        if (binding.extraLayout != null && binding.extraLayout.getVisibility() == View.GONE) {
            return !binding.agreeCheckBox.isChecked();
        }

        // Checks run in order and the first failure wins: empty first-name field, invalid
        // lastNameInput, incomplete address, and a non-empty cityInput that has a validator error.
        // An empty cityInput is accepted.
        if (gift.needFillReceiveInfo() && binding.firstNameInput.getText().toString().isEmpty()) {
            return true;
        }

        if (!InputValidator.isValid(binding.lastNameInput)) {
            return true;
        }

        if (!isAddressComplete()) {
            return true;
        }

        if (!binding.cityInput.getText().toString().isEmpty() && InputValidator.hasError(binding.cityInput)) {
            return true;
        }

        // The checkbox counts only while it is visible. A hidden checkbox never blocks the form at
        // this step.
        return binding.agreeCheckBox.getVisibility() == View.VISIBLE && !binding.agreeCheckBox.isChecked();

    }

    public final void submitDelivery() {
        CollectGiftDeliveryInfo info = buildDeliveryInfo();
        viewModel.submitDeliveryInfo(info);
    }

    /**
     * The long constructor is used only when receive info is needed. Its arguments come in this
     * order: first name, combined address, lastNameInput, picked date, codeInput, cityInput.
     * Otherwise only the two serial numbers are sent.
     */
    public final CollectGiftDeliveryInfo buildDeliveryInfo() {

        if(gift.needFillReceiveInfo()){
            return new CollectGiftDeliveryInfo(giftContent.getGiftActivitySerialno() ,
                    gift.getGiftGroupSerialno() ,
                    binding.firstNameInput.getText().toString() ,
                    getAddressText() ,
                    binding.lastNameInput.getText().toString() ,
                    binding.nameInput.getText().toString() ,
                    binding.codeInput.getText().toString() ,
                    binding.cityInput.getText().toString()
            );
        }


        return new CollectGiftDeliveryInfo(giftContent.getGiftActivitySerialno() ,
                gift.getGiftGroupSerialno());
    }

    /**
     * A chosen default address wins, using addressIndex. Otherwise the four inputs are joined with
     * no separator, for example zip "100", city, town and street become one string starting "100".
     * Any exception, such as an index outside the default list, gives an empty string.
     */
    public final String getAddressText() {
        try {

            // 如果有達到指定地址 . 將直接採用
            if(gift.getDefaultAddress().size() > 0){
                DefaultAddressEntity address = gift.getDefaultAddress().get(addressIndex);
                return address.getValue();
            }

            return binding.remarkInput.getText() + binding.emailInput.getText().toString() + binding.addressInput.getText().toString() + binding.phoneInput.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public final MessageDialogProvider showDialog(int type, String title, String message, String buttonText) {

        // Only one dialog is kept. The previous one is dismissed before messageDialog is replaced, so a
        // later call never leaves an older dialog open.
        if (messageDialog != null) {
            messageDialog.dismissDialog();
        }

        // Builds the dialog but does not show it. Callers chain .showDialog() on the returned
        // provider.
        messageDialog = new MessageDialogProvider(requireContext(), type, title, message, buttonText, null);
        messageDialog.setCallback(null);

        return messageDialog;
    }


    public final MessageDialogProvider showConfirm(String title, String message, String buttonText1, String buttonText2, DialogCallback callback) {

        if (messageDialog != null) {
            messageDialog.dismissDialog();
        }

        // 兩個參數紅色變色與文字 .
        messageDialog = new MessageDialogProvider(requireContext(), R.drawable.bg_transform_corner, title, message, buttonText1, buttonText2);
        // The callback decides what the two buttons do. observeCollectState uses it to return the
        // order number or to open the mall.
        messageDialog.setCallback(callback);

        return messageDialog;
    }

    /**
     * Each of these listeners casts the host to CollectGiftActivity inside try. A different host
     * or a detached fragment only prints the exception, and the button state is left unchanged.
     */
    public final CompoundButton.OnCheckedChangeListener createCheckedListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {
                    // 回復外部狀況判斷, 改進化方法
                    ((CollectGiftActivity) requireActivity()).updateButton(!isFormInvalid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    public final SimpleTextWatcher createNameWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // 輸入狀況.
                try {

                    // 回復外部狀況判斷, 改進化方法
                    ((CollectGiftActivity) requireActivity()).updateButton(!isFormInvalid());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The summary error view is hidden for empty input, because isFormInvalid accepts an empty
     * cityInput. For non-empty input it is shown only while the validator reports an error.
     */
    public final SimpleTextWatcher createPhoneWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // 輸入狀況.
                    // 更新錯誤畫面
                    if (s.toString().isEmpty()) {
                        binding.summaryView.setVisibility(View.GONE);
                    } else {
                        binding.summaryView.setVisibility((!InputValidator.hasError(binding.cityInput) ? View.GONE : View.VISIBLE));
                    }

                    // 回復外部狀況判斷, 改進化方法
                    ((CollectGiftActivity) requireActivity()).updateButton(!isFormInvalid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * totalView works as the error hint for lastNameInput. It is visible while InputValidator
     * rejects the field.
     */
    public final SimpleTextWatcher createDetailWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                try {
                    binding.totalView.setVisibility((InputValidator.isValid(binding.lastNameInput) ? View.GONE : View.VISIBLE));

                    // 回復外部狀況判斷, 改進化方法
                    ((CollectGiftActivity) requireActivity()).updateButton(!isFormInvalid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public final void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The Boolean is unboxed here, so the view model must never post null.
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public final void observeError() {

        // Unlike observeMessage, confirming this dialog leaves the screen through
        // returnOrderNo(null), so the caller gets RESULT_OK with no order number.
        viewModel.observeErrorMessage(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {

                if (errorMsg != null && !errorMsg.isEmpty()) {
                    showDialog(errorMsg, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // 失敗則退回上一頁
                            returnOrderNo(null);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            }
        });
    }


    /**
     * Used in two places: with the real order number when the success dialog is dismissed, and
     * with null after an error. Either way the activity is finished with RESULT_OK.
     */
    public final void returnOrderNo(String orderNo) {

        Intent intent = null;

        try {

            intent = new Intent();
            intent.putExtra("key_gift_order_no", orderNo);

            // 傳回訂單編號 !
            requireActivity().setResult(Activity.RESULT_OK, intent);

            // 關閉頁面資訊 .
            getActivity().finish();

        } catch (Exception ex) {
            ex.printStackTrace();
            // Reached when, for example, requireActivity throws because the fragment is no longer
            // attached. Nothing is returned to the caller in that case.
            Logger.logDebugWithTag(className, "====領好禮返回訊息強失敗");
        }

    }

    public final void bindCityPicker() {
        // 鎖定編輯選單 !
        binding.emailInput.setFocusable(false);
        binding.emailInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (areas.size() > 0) {

                    // 縣市選單挑選
                    Context con = binding.getRoot().getContext();
                    DialogUtils.showListDialog(con, StayFunApplication.getAppContext().getString(R.string.common_label_choose_city_20170509), getAreaNames(areas), cityClickListener);

                } else {
                    // 開始取得資料
                    viewModel.loadAreas();
                }

            }
        });
    }

    public final void bindAddressPicker() {

        updateAddressVisibility();

        binding.zipInput.setFocusable(false);
        binding.zipInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens only when default addresses exist. The key goes into zipInput, the value
                // is shown in statusView, and the row index is saved for getAddressText.
                if (gift.getDefaultAddress().size() > 0) {
                    Context con = binding.getRoot().getContext();
                    DialogUtils.showListDialog(con, "請選擇收件地點", gift.getDefaultAddressArray(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            binding.statusView.setVisibility(View.VISIBLE);
                            binding.statusView.setText(gift.getDefaultAddress().get(which).getValue());
                            binding.zipInput.setText(gift.getDefaultAddress().get(which).getKey());
                            addressIndex = which;
                        }
                    });

                }
            }
        });
    }

    /**
     * With default addresses, headerLayout (the picker) replaces footerLayout (the manual fields).
     * statusView stays hidden until a row is picked.
     */
    public final void updateAddressVisibility() {

        if (gift.getDefaultAddress().size() > 0) {
            binding.statusView.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.GONE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
        }

    }

    public final void bindTownPicker() {

        // 鎖定編輯選單 !
        binding.addressInput.setFocusable(false);
        binding.addressInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Towns depend on the chosen city, so without one it shows an error dialog instead
                // of loading.
                if (cityName == null || cityName.isEmpty()) {

                    showDialog(-1, StayFunApplication.getAppContext().getString(R.string.common_error_area_not_choose_20180720), "", getString(R.string.common_label_confirm_20170509)).showDialog();

                } else {
                    loadTowns(v.getContext(), cityName, townClickListener);
                }
            }
        });
    }

    /**
     * Setting text in the city and town inputs from the pickers also fires these watchers, so
     * picking a value updates the submit button as well.
     */
    public void bindAddressWatchers() {
        binding.emailInput.addTextChangedListener(createNameWatcher());
        binding.addressInput.addTextChangedListener(createNameWatcher());
        binding.phoneInput.addTextChangedListener(createNameWatcher());
    }

    public final void showTownPicker(Context con, DialogInterface.OnClickListener listener) {
        // Called again from observeTowns once loading finishes, so an empty list here simply waits
        // for that call.
        if (towns == null || towns.isEmpty()) return;

        String title = StayFunApplication.getAppContext().getString(R.string.common_label_choose_town_20170509);
        DialogUtils.showListDialog(con, title, getTownNames(towns), listener);
    }

    /**
     * Clears the old towns before the request, so a stale list is never shown. The listener is
     * kept for observeTowns to use when the new list arrives.
     */
    public final void loadTowns(Context con, String cityName, DialogInterface.OnClickListener listener) {
        // 區域清零 !
        towns.clear();
        town = null;

        pendingTownListener = listener;
        viewModel.loadTowns(cityName);
    }

    public DialogInterface.OnClickListener cityClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // 如果選取城市不同 . 清空資料 !
            if (cityName != null && !cityName.equals(areas.get(which).getCity())) {
                if (towns != null) {
                    towns.clear();
                }
                town = null;
                binding.addressInput.setText("");
            }

            cityName = areas.get(which).getCity();

            // Writing the city here also fires the watcher added in bindAddressWatchers, which
            // refreshes the submit button.
            binding.emailInput.setText((cityName != null ? cityName : ""));

        }
    };

    public DialogInterface.OnClickListener townClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The row index maps straight into towns, because getTownNames built the dialog rows
            // from this list in the same order.
            town = towns.get(which);

            // 郵遞區號與地址對上資料
            binding.remarkInput.setText(town.getZipCode());
            binding.addressInput.setText(town.getArea());
        }
    };


    /**
     * Returns names in list order so a dialog row index matches the list index. Null or empty
     * input gives an empty array.
     */
    public final String[] getAreaNames(ArrayList<AreaEntity> areas) {
        if (areas == null || areas.isEmpty()) {
            return new String[0];
        }

        String[] results = new String[areas.size()];

        for (int index = 0; index < areas.size(); index++) {
            results[index] = areas.get(index).getCity();
        }

        return results;
    }

    public final String[] getTownNames(ArrayList<TownEntity> towns) {
        if (towns == null || towns.isEmpty()) {
            return new String[0];
        }

        String[] results = new String[towns.size()];

        for (int index = 0; index < towns.size(); index++) {
            results[index] = towns.get(index).getArea();
        }

        return results;
    }

    /**
     * Empty defaults so each watcher above overrides only afterTextChanged. It is an inner class,
     * so those watchers can reach binding and isFormInvalid.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


    public final ColorStateList buildTextColor(ButtonTint tint) {
        int[] colors = new int[]{
                getResources().getColor(tint.getCheckedColor()),
                getResources().getColor(tint.getUnCheckedColor())
        };

        // ColorStateList uses the first entry whose states match. The empty set matches every
        // state, so it must come after the checked entry or the checked colour would never show.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };

        return new ColorStateList(states, colors);

    }

}
