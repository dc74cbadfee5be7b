/*
 * Lists the people signed up for an activity's sign-in form, with sign-in and sign-out counts and
 * a search box, and opens a confirm screen for the tapped person. Each resume requests the counts.
 * The count observer stores them, updates the labels and then requests the person list. The list
 * observer copies the people into personList and rebuilds the adapter. Search text filters the
 * adapter and switches between the list and the empty view. navigateNext offers a dialog that
 * opens the QR code screen in one of two modes. The host activity is cast to
 * FunActivitySignInEventListActivity.
 */
package app.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.DialogCallback;
import app.funactivity.ui.SignUpPersonAdapter;
import app.util.DialogUtils;

import com.syvaro.stayfun.main.fun_activity.checked_in_out.FunActivitySignInEventListActivity;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.FunActivitySignInQRCodeActivity;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonCount;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;
import com.syvaro.stayfun_dev.viewmodel.funactivity.FunActivitySignInViewModel;

import java.util.ArrayList;
import java.util.List;

public class FunActivitySignInListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private TextView signInCountText;
    private TextView signOutCountText;
    private TextView formTitleText;
    private View emptyView;
    private EditText searchInput;

    private ListView listView;
    private SignUpPersonAdapter adapter;

    private FunActivitySignUpPersonCount personCount;
    private String funActivitySerialNo;
    private String signInFormSerialNo;
    private String formTitle;
    private FunActivitySignInViewModel viewModel;

    /**
     * The adapter is built over this list. Because it survives view recreation, a return through
     * the back stack can rebuild the list without reloading.
     */
    private List<FunActivitySignUpPersonInformation> personList = new ArrayList<>();

    /**
     * The confirm button opens the QR screen with type 0, and the cancel button (below) with type
     * 2.
     */
    private DialogUtils.ClickListener confirmListener = new DialogUtils.ClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            openQrCode(0);
        }
    };

    private DialogUtils.OnButtonClickListener cancelListener = new DialogUtils.OnButtonClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            openQrCode(2);
        }
    };

    /**
     * Filters on every text change. Before the first load there is no adapter, and filterList
     * ignores the call.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String key = s.toString();
            filterList(key);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public FunActivitySignInListFragment() {
        // Required empty public constructor
    }

    public static FunActivitySignInListFragment newInstance(String funActivitySerialNo, String signInFormSerialNo, String title) {
        Bundle args = new Bundle();
        args.putString("funActivitySerialNo", funActivitySerialNo);
        args.putString("signInFormSerialNo", signInFormSerialNo);
        args.putString("formTitle", title);
        FunActivitySignInListFragment fragment = new FunActivitySignInListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments() {
        if (getArguments() == null) {
            return;
        }
        // The view model is created here along with reading the arguments, so it stays null when
        // no arguments were supplied.
        viewModel = ViewModelProviders.of(this).get(FunActivitySignInViewModel.class);
        viewModel.initRepository(getContext());
        funActivitySerialNo = getArguments().getString("funActivitySerialNo");
        signInFormSerialNo = getArguments().getString("signInFormSerialNo");
        formTitle = getArguments().getString("formTitle");
    }

    private void setTitle() {
        formTitleText.setText(formTitle);
    }

    private void fetchData() {
        // Only the counts are requested here. The person list is loaded by the count observer once
        // the counts arrive, so the two always refresh in that order.
        viewModel.loadPersonCount(signInFormSerialNo, funActivitySerialNo);
    }

    private void observeAll() {
        observeLoading();
        observeMessage();
        observePersonCount();
        observePersons();
    }

    private void observeLoading() {
        viewModel.observeLoading(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void observeMessage() {
        viewModel.observeError(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                if (errorMessage == null || errorMessage.isEmpty()) {
                    return;
                }
                showDialog(errorMessage, new DialogCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onConfirm() {
                        // Confirming any error dialog leaves this screen by popping it off the
                        // back stack.
                        getFragmentManager().popBackStack();
                    }
                });
            }
        });
    }

    private void observePersons() {
        viewModel.observePersonInfoList(this, new Observer<List<FunActivitySignUpPersonInformation>>() {
            @Override
            public void onChanged(List<FunActivitySignUpPersonInformation> signUpPersonList) {
                // A null list keeps the previous entries, but the adapter is still rebuilt.
                if (signUpPersonList != null) {
                    personList.clear();
                    personList.addAll(signUpPersonList);
                }
                setupList();
            }
        });
    }

    private void observePersonCount() {
        viewModel.observePersonCount(this, new Observer<FunActivitySignUpPersonCount>() {
            @Override
            public void onChanged(FunActivitySignUpPersonCount signUpPersonCount) {
                personCount = signUpPersonCount;
                updateCountText();
                // Each count update triggers a fresh person-list load.
                viewModel.loadPersonInfoList(signInFormSerialNo, funActivitySerialNo);
            }
        });
    }

    private void updateCountText() {
        signInCountText.setText(R.string.fun_activity_signed_in_count);
        // For example, 3 signed in out of 10 people gives the label followed by "：3/10".
        signInCountText.append("：" + personCount.getSigninPeopleCount() + "/" + personCount.getPeopleTotalCount());
        signOutCountText.setText(R.string.fun_activity_signed_out_count);
        signOutCountText.append("：" + personCount.getSignoutPeopleCount() + "/" + personCount.getPeopleTotalCount());
    }

    private void setupList() {
        listView.setVisibility(View.VISIBLE);
        // The adapter wraps personList itself. A new adapter drops any active filter, which is why
        // the search text is reapplied here.
        adapter = new SignUpPersonAdapter(getActivity(), personList);
        // The adapter gets a new item-click listener every time it is rebuilt.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // After this, the empty view only appears again when a filter result has a count of zero.
        emptyView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            filterList(searchInput.getText().toString());
        }
    }

    private void openQrCode(int type) {
        // The form and activity serial numbers are passed along with the mode chosen in the
        // dialog.
        startActivity(FunActivitySignInQRCodeActivity.newIntent(getActivity(), signInFormSerialNo, funActivitySerialNo, type));
    }

    private void filterList(String key) {
        // Nothing to filter until the list has been loaded
        if (adapter == null) {
            return;
        }
        // count is the number of items left after filtering. A key that matches nobody gives 0,
        // which hides the list and shows the empty view.
        adapter.getFilter().filter(key, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                listView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FunActivitySignInEventListActivity) getActivity()).setToolbarRightState(View.VISIBLE, R.string.fun_activity_sign_in_qr_code);
        // Reuse the list loaded earlier; load it only when it is empty.
        if (personList == null || personList.isEmpty()) {
            // On the first pass the arguments are read, the view model is created and the
            // observers are registered. Later passes reuse the kept list and only rebuild the
            // adapter on the new view.
            loadArguments();
            setTitle();
            observeAll();
        } else {
            setTitle();
            setupList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The search watcher is attached to each newly created input, and the watcher is one
        // shared field instance.
        View view = inflater.inflate(R.layout.fragment_fun_activity_sign_in_list, null);
        signInCountText = view.findViewById(R.id.text_signed_in_count);
        signOutCountText = view.findViewById(R.id.text_signed_out_count);
        formTitleText = view.findViewById(R.id.text_form_title);
        emptyView = view.findViewById(R.id.no_data);
        searchInput = view.findViewById(R.id.edit_search);
        searchInput.addTextChangedListener(searchWatcher);
        listView = view.findViewById(R.id.list_activity);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the adapter's filtered list, because that is what the list
        // displays. Indexing personList would pick the wrong person while a search is active.
        String waitingSequence = adapter.getFilteredList().get(i).getWaitingSequence();
        ((FunActivitySignInEventListActivity) getActivity()).replaceFragment(SignInConfirmFragment.newInstance(adapter.getFilteredList().get(i), funActivitySerialNo, signInFormSerialNo, waitingSequence));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts and list when coming back from the confirm
        // or QR screens. The filter is reapplied straight away, and again in setupList once the
        // new list arrives.
        fetchData();

        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            return;
        }
        filterList(searchInput.getText().toString());
    }

    @Override
    public void navigateNext() {
        super.navigateNext();
        // The dialog's positive and negative buttons map to confirmListener and cancelListener,
        // which choose the QR mode.
        DialogUtils.DialogParams dialogParams = new DialogUtils.DialogParams();
        dialogParams.setTitleRes(R.string.fun_activity_sign_in_qr_code_dialog);
        dialogParams.setMessage(getString(R.string.fun_activity_sign_in_qr_code_dialog_message));
        dialogParams.setPositiveTextRes(R.string.fun_activity_sign_in_qr_code_check);
        dialogParams.setNegativeTextRes(R.string.fun_activity_sign_in_qr_code_cancel);
        DialogUtils.showParamsWithCallbackAndCancel(getActivity(), dialogParams, confirmListener, cancelListener, true);
    }
}
