/*
 * Runs a RecyclerView form in which each ColumnCustomData entry becomes one row, picked by its
 * column type. A row can be a single choice radio group, a capped set of checkboxes, a
 * city/town/zip/address block, a dropdown picked from a dialog, or a free input with optional
 * radios and date or date-time pickers. Each holder's bind copies the entry into its views, then
 * attaches listeners that write edits back into that same entry and rerun the row's validation.
 * Most row kinds also enable or disable the one shared submit button, so the row checked last
 * decides its state. The chosen city, town and dropdown option are held in adapter fields rather
 * than per row.
 */
package app.address.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogCallback;
import app.util.DialogUtils;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.option.base.BaseActivity;
import com.syvaro.stayfun.option.data.ColumnCustomData;
import com.syvaro.stayfun.option.data.FunActivityUserInfo;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.EditTextFormBinding;
import app.databinding.MultipleChoiceLayoutBinding;
import app.databinding.RadioFormBinding;
import app.databinding.RadioGroupBindingBase;
import app.databinding.FunActivityUserDropdownlistFieldItemBinding;

import compat.ColorResolver;

import repository.AreaPresenter;

import form.FormFieldKind;
import form.FormInputType;
import form.FormValueType;

import ui.spacing.DensityConverter;

public class AddressFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Own copy of the city list, filled by the constructor. The index tapped in the city dialog is
     * looked up here, so the dialog labels must come from this list in the same order.
     */
    private List<AreaEntity> areas = new ArrayList<>();
    /**
     * Towns loaded for the currently selected city. pickTown reuses this list while it is
     * non-empty, and it is cleared when another city is picked; one list serves every address row.
     */
    private ArrayList<TownEntity> towns = new ArrayList<>();
private ArrayList<ColumnCustomData> columns;
    /**
     * Last city and last dropdown option chosen. Each bind resets them and the dialogs update
     * them, and the adapter holds them rather than each row.
     */
    private String selectedCity, selectedDropdown;
    private TownEntity selectedTown;
    /**
     * When true, each bind validates its row at once, so errors and the submit button state show
     * before the user edits anything.
     */
    private boolean validating;
    /**
     * Every row kind except the address block enables or disables this button during validation,
     * so it ends in whatever state the most recent check set.
     */
    private AppCompatButton submitButton;
    private FunActivitySignUpFragment.ParticipantsListener listener;

    /**
     * Areas are copied into the adapter's own list. Columns is kept by reference, so values the
     * holders write into its entries are visible to whoever passed the list in.
     */
    public AddressFieldAdapter(FunActivitySignUpFragment.ParticipantsListener listener, List<AreaEntity> areas, ArrayList<ColumnCustomData> columns, boolean validating, AppCompatButton submitButton){
        this.listener = listener;
        this.areas.clear();
        this.areas.addAll(areas);
        this.columns = columns;
        this.validating = validating;
        this.submitButton = submitButton;
    }
    @Override
    public int getItemCount() {
        // A null column list shows as an empty form, so getItemViewType is only called for
        // positions of a non-null list.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's column type serves directly as the view type, which onCreateViewHolder maps
        // to a holder class.
        return columns.get(position).getColumnType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
     // Dispatch goes by holder class, so the pairing made in onCreateViewHolder decides which bind
     // runs. Only the dropdown row also receives its position.
     if (holder instanceof SingleChoiceViewHolder) {
            ((SingleChoiceViewHolder) holder).bind(columns.get(position));
        } else if (holder instanceof MultipleChoiceViewHolder) {
            ((MultipleChoiceViewHolder) holder).bind(columns.get(position));
        } else if (holder instanceof AddressViewHolder) {
            ((AddressViewHolder) holder).bind(columns.get(position));
        } else if(holder instanceof InputViewHolder){
         ((InputViewHolder) holder).bind(columns.get(position));
     }else if(holder instanceof DropdownViewHolder){
         ((DropdownViewHolder) holder).bind(columns.get(position), position);
     }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Four column types get their own layout and holder. Any other type falls through to the
        // input holder, whose bindInput then branches on column type and keyboard type.
        if (viewType == FormInputType.SingleRedio.getType()) {
            RadioGroupBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.radio_group, parent, false);
            return new SingleChoiceViewHolder(binding);
        }else
            if (viewType == FormInputType.Address.getType()) {
            EditTextFormBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.edit_text_form, parent, false);
            return new AddressViewHolder(binding);
        }else  if (viewType == FormInputType.DropdownList.getType()) {
            FunActivityUserDropdownlistFieldItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_field, parent, false);
            return new DropdownViewHolder(binding);
        }else
            if(viewType == FormInputType.MutipleRedio.getType()){
            MultipleChoiceLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.multiple_choice_layout, parent, false);
            return new MultipleChoiceViewHolder(binding);
        }
            else{
            RadioFormBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.radio_form, parent, false);
            return new InputViewHolder(binding);
        }
    }

    /**
     * Edits one address through four fields: emailField shows the city, phoneField the town,
     * passwordField the zip code and nameField the street address.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        private DialogInterface.OnClickListener cityListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                // another city invalidates the towns loaded for the previous one
                if (selectedCity != null && !selectedCity.equals(areas.get(index).getCity())) {
                    if (towns != null) {
                        towns.clear();
                    }
                    selectedTown = null;
                    // Emptying the town field fires the row's watcher, which writes the now empty
                    // town into the entry.
                    binding.phoneField.setText("");
                }
                // The tapped index maps back to areas because cityNames built the dialog labels
                // from this list in order.
                selectedCity = areas.get(index).getCity();
                // Setting the text fires the watcher, which saves the city into the entry and
                // revalidates.
                binding.emailField.setText(selectedCity != null ? selectedCity : "");
            }
        };
        private DialogInterface.OnClickListener townListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                // The index lookup relies on townNames listing towns in list order. The town's zip
                // code fills the zip field and its area name fills the town field.
                selectedTown = towns.get(index);
                binding.passwordField.setText(selectedTown.getZipCode());
                binding.phoneField.setText(selectedTown.getArea());
            }
        };
        private EditTextFormBinding binding;
        /**
         * Watcher attached by the latest bind, kept so the next bind can detach it before loading
         * another entry's text.
         */
        private TextWatcher fieldWatcher;

        AddressViewHolder(@NonNull EditTextFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindCityPicker(){
            // Not focusable, so a tap opens the city dialog instead of the keyboard.
            binding.emailField.setFocusable(false);
            binding.emailField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // With no cities loaded, a tap shows no dialog and only asks the listener, if
                 // there is one, to fetch areas.
                 if(areas.size() > 0) {
                     DialogUtils.showListDialog(binding.getRoot().getContext(), StayFunApplication.getAppContext().getString(R.string.please_city), cityNames(areas), cityListener);
                 }else{
                     if(listener != null) {
                         listener.onAreasRequested();
                     }
                 }
                }
            });
        }

        public void bindTownPicker(){
            binding.phoneField.setFocusable(false);
            binding.phoneField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // Towns are looked up by city, so a town pick needs a non-empty selectedCity
                 // first; without one, a prompt asks for a city.
                 if(selectedCity != null && !selectedCity.isEmpty()){
                     pickTown(view.getContext(), selectedCity, townListener);
                 }else{
                     showAlert(view.getContext(), StayFunApplication.getAppContext().getString(R.string.prompt_message), StayFunApplication.getAppContext().getString(R.string.please_choose_again_city));
                 }
                }
            });
        }

        public void bind(ColumnCustomData data) {
            // Each bind resets the shared selectedCity to this entry's city, and the town picker
            // then loads towns for it.
            selectedCity = data.getCity();
            // The old watcher still writes into the previously bound entry. It must be removed
            // before the setText calls below, or loading this entry's text would overwrite the
            // earlier entry's address.
            if (fieldWatcher != null) {
                binding.emailField.removeTextChangedListener(fieldWatcher);
                binding.phoneField.removeTextChangedListener(fieldWatcher);
                binding.nameField.removeTextChangedListener(fieldWatcher);
            }
// Caps the street address at 100 characters.
binding.nameField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
            binding.emailError.setText(data.getDisplayColumnName());
            binding.nameField.setText(data.getDefaultValue());
            binding.nameField.setHint(data.getPlaceholder());
            // The format message is preset only for address-format rules; updateValidation may
            // replace it later.
            if(data.getCheckRule().getCheckFormat() == FormFieldKind.Address.getType()) {
                binding.nameError.setText(data.getCheckRule().getFormatInvalidMessage());
            }
            binding.passwordField.setText(data.getZipCode());
            binding.emailField.setText(data.getCity());
            binding.phoneField.setText(data.getTown());
            binding.nameField.setText(data.getAddress());
            binding.setPhoneValid(data.isRequired());

            // Pickers and the watcher are attached after the text is loaded, so loading neither
            // writes into the entry nor revalidates.
            bindCityPicker();
            bindTownPicker();
            watchFields(data);
            // Outside validating mode, the first check runs only on the first edit.
            if (validating) {
                updateValidation(data);
            }
        }

        /**
         * Any change to the city, town or address field rebuilds all four parts from the current
         * view text, in the order zip, city, town, address. The zip field has no watcher of its
         * own, so its text is saved only when one of the other three changes.
         */
        public void watchFields(ColumnCustomData data){
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                     data.setAddress(binding.passwordField.getText().toString(),
                             binding.emailField.getText().toString(),
                             binding.phoneField.getText().toString(),
                             binding.nameField.getText().toString());
                    updateValidation(data);
                }
            };
            fieldWatcher = watcher;
            binding.emailField.addTextChangedListener(watcher);
            binding.phoneField.addTextChangedListener(watcher);
            binding.nameField.addTextChangedListener(watcher);
        }

        /**
         * Sets the error line and the per-part flags; unlike the other rows, it leaves the submit
         * button untouched.
         */
        private void updateValidation(ColumnCustomData data) {
            // An optional address left completely blank counts as valid: the error is hidden and
            // all three flags are cleared.
            if(data.isRequired() == false && data.getAddress().isEmpty() && data.getCity().isEmpty() && data.getTown().isEmpty()){
                binding.nameError.setVisibility(View.GONE);
                binding.setEmailValid(false);
                binding.setPasswordValid(false);
                binding.setNameValid(false);
                return;
            }

            // A required address missing any of city, town or street gets the required message.
            // Otherwise the format message shows, unless the rule is defined on the frontend, in
            // which case the text is left blank.
            if(data.isRequired() == true && (data.getAddress().isEmpty() || data.getCity().isEmpty()
                    || data.getTown().isEmpty())){
                binding.nameError.setText(data.getRequiredInvalidMessage());
            }else{
                if (data.getCheckRule().getCheckFormat() != FormFieldKind.DefineOnFrontend.getType()) {
                    binding.nameError.setText(data.getCheckRule().getFormatInvalidMessage());
                } else {
                    binding.nameError.setText("");
                }
            }

            // The error line shows whenever any part is empty. For example, an optional address
            // with only a city filled shows the format message (or blank text for a frontend rule)
            // and sets the town and address flags.
            binding.nameError.setVisibility(data.getAddress().isEmpty() || data.getCity().isEmpty() || data.getTown().isEmpty() ? View.VISIBLE : View.GONE);
            // Each flag is true exactly when its own part is empty.
            binding.setEmailValid(data.getCity().isEmpty());
            binding.setPasswordValid(data.getTown().isEmpty());
            binding.setNameValid(data.getAddress().isEmpty());
        }
    }
    /**
     * Leaves the two earlier callbacks empty, so each watcher here only supplies afterTextChanged.
     */
    private abstract class SimpleTextWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }

    /**
     * Plain alert with one confirm button and no callbacks.
     */
    private void showAlert(Context context, String title, String message){
        DialogUtils.showCustomDialog(context,
                R.mipmap.ic_dialog_alert,
                title,
                message,
                context.getString(R.string.confirm_button), null, null, null);

    }

    /**
     * Shows the town dialog at once when towns are cached. Otherwise it loads towns for the given
     * city and, on success, calls itself again so the freshly filled list is shown.
     */
    private void pickTown(Context context, String city, DialogInterface.OnClickListener listener){
        if(towns != null && !towns.isEmpty()){
            DialogUtils.showListDialog(context, StayFunApplication.getAppContext().getString(R.string.please_select), townNames(towns), listener);
        }else {
            // Loading needs a BaseActivity for its spinner and alert dialogs; any other context
            // only gets a network error prompt.
            if(context instanceof BaseActivity){
                ((BaseActivity) context).startDialogLoading();
                AreaPresenter presenter = new AreaPresenter(context);
                presenter.getTowns(city, new IApiCallback<List<TownEntity>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<TownEntity> entities) {
                        stopLoading();
                        // A null result leaves the cached list unchanged.
                        if (entities != null) {
                            towns.clear();
                            towns.addAll(entities);
                        }

                        // Reopens the picker for the current selectedCity only when the list has
                        // entries, so it shows the list.
                        if (listener != null && selectedCity != null && !towns.isEmpty()) {
                            pickTown(context, selectedCity == null ? "" : selectedCity, listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        // Errors of type ApiException carry their own display message; any other
                        // error shows the generic network error text.
                        if (e instanceof ApiException) {
                            ((BaseActivity) context).showAlertDialog(((ApiException) e).getDisplayMessage(), createCallback());
                        } else {
                            ((BaseActivity) context).showAlertDialog(StayFunApplication.getAppContext().getString(R.string.network_error), createCallback());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The alert callback does nothing, so closing the alert leaves the form as it
                    // was.
                    private DialogCallback createCallback() {
                        return new DialogCallback() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        };
                    }

                    private void stopLoading() {
                        ((BaseActivity) context).stopDialogLoading();
                    }

                });
            }else{
                showLoadError(context);
            }
        }
    }

    /**
     * Shown when towns cannot be requested because the context is not a BaseActivity; it offers
     * only a cancel button.
     */
    private void showLoadError(Context context){
        DialogUtils.showCustomDialog(context,
                R.mipmap.ic_dialog_alert,
                StayFunApplication.getAppContext().getString(R.string.prompt_message),
                StayFunApplication.getAppContext().getString(R.string.network_error),
                StayFunApplication.getAppContext().getString(R.string.cancel_button), null, null, null);
    }

    /**
     * Builds dialog labels in list order, so a tapped index points at the same entry in areas.
     * Null or empty input gives a zero-length array.
     */
    private String[] cityNames(List<AreaEntity> areas){
        if(areas == null || areas.isEmpty()){
            return new String[0];
        }

        String[] names = new String[areas.size()];
        for(int i=0;i<areas.size();i++){
            names[i] = areas.get(i).getCity();
        }
        return names;
    }

    /**
     * Labels each town by its area name, keeping list order for the index lookup in townListener.
     */
    private String[] townNames(ArrayList<TownEntity> towns){
        if(towns == null || towns.isEmpty()){
            return new String[0];
        }

        String[] names = new String[towns.size()];
        for(int i=0;i<towns.size();i++){
            names[i] = towns.get(i).getArea();
        }
        return names;
    }

    /**
     * Checkbox row whose number of ticked options is capped by the entry's multiple limit.
     */
    class MultipleChoiceViewHolder extends RecyclerView.ViewHolder
    {
        private MultipleChoiceLayoutBinding binding;
        /**
         * Number of boxes currently ticked in this row. It is rebuilt on every bind and kept in
         * step by each click.
         */
        private int checkedCount= 0;

        MultipleChoiceViewHolder(@NonNull MultipleChoiceLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Rebuilds the stored value from all boxes on each click, in option order. For options A,
         * B, C with A and C ticked the value is A§C whatever the click order; with no box ticked
         * it is an empty string.
         */
        public void updateSelection(CheckBox[] boxes, ColumnCustomData data){
            String selected ="";

            // checked options are joined with "§"
            for (int i = 0; i < boxes.length; i++) {
                if (boxes[i].isChecked()) {
                    if (!TextUtils.isEmpty(selected)) {
                        selected += "\u00a7" + data.getOptions().get(i);
                    } else {
                        selected = data.getOptions().get(i);
                    }
                }
            }
            // Default value and column value hold the same string, so a later bind can restore the
            // ticks from the default.
            data.setDefaultValue(selected);
            data.setColumnValue(selected);
            updateValidation(data);
        }

        public void bind(ColumnCustomData data) {
            binding.errorText.setText(data.getRequiredInvalidMessage());
            binding.label.setText(data.getDisplayColumnName());
            binding.setRequired(data.isRequired());
            //動態新增選項
            if (data.getOptions().size() > 0) {
                // Count and boxes are rebuilt from scratch because a recycled holder may still
                // show another entry's boxes.
                checkedCount = 0;
                CheckBox[] boxes = new CheckBox[data.getOptions().size()];
                binding.optionsContainer.removeAllViews();
                for (int i = 0; i < data.getOptions().size(); i++) {
                    boxes[i] = new CheckBox(binding.getRoot().getContext());
                    // The tag holds the option index, so the click handler can find its box and
                    // option.
                    boxes[i].setTag(i);
                    boxes[i].setText(data.getOptions().get(i));
                    boxes[i].setTextColor(ColorResolver.getColor(binding.getRoot().getContext(), R.color.regularTextColor));
                    boxes[i].setTextSize(14);
                    boxes[i].setPadding(15, 15, 15, 15);
                    boxes[i].setButtonDrawable(ColorResolver.getDrawable(binding.getRoot().getContext(), R.drawable.checkbox_selector));

                    boxes[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int boxIndex = (int)view.getTag();

                            // When the click listener runs, the box has already toggled, so
                            // isChecked reports the new state.
                            if (boxes[boxIndex].isChecked()) {
                                checkedCount++;
                            } else {
                                checkedCount--;
                            }
                            // An over-limit click is undone. With a limit of 2 and two boxes
                            // ticked, ticking a third raises the count to 3; it is cut back to 2
                            // and the box unticked, so the stored value stays as before.
                            if (checkedCount > data.getCustomMutipleLimits()) {
                                checkedCount--;
                                boxes[boxIndex].setChecked(false);
                            }
                            updateSelection(boxes, data);
                        }
                    });
                    binding.optionsContainer.addView(boxes[i]);
                }

                //若先前已有選擇，顯示打勾
                if (!TextUtils.isEmpty(data.getDefaultValue())) {
                    // Restores ticks by splitting on the same separator. Each saved item ticks the
                    // first option with equal text, and items matching no option are skipped.
                    // setChecked does not fire the click listener, so the count is raised by hand.
                    String[] items = data.getDefaultValue().split("\u00a7");
                    for (int i = 0; i < items.length; i++) {
                        for (int j = 0; j < data.getOptions().size(); j++) {
                            if (data.getOptions().get(j).equals(items[i])) {
                                checkedCount++;
                                boxes[j].setChecked(true);
                                break;
                            }
                        }
                    }
                } else {
                    checkedCount = 0;
                    for (int i = 0; i < boxes.length; ++i) {
                        boxes[i].setChecked(false);
                    }
                }
            }
            if (validating) {
                updateValidation(data);
            }
        }

        /**
         * Only a required row with an empty value shows its error and disables the submit button.
         * Any other state hides the error and enables the button.
         */
        private void updateValidation(ColumnCustomData data) {
            if (data.isRequired() && data.getColumnValue().isEmpty()) {
                binding.errorText.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.non_click_button_selector);
            } else {
                binding.errorText.setVisibility(View.GONE);
                binding.setInvalid(false);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }

    //單選-監聽已經選擇，或重新選擇值
    class SingleChoiceViewHolder extends RecyclerView.ViewHolder
    {
        private RadioGroupBindingBase binding;

        SingleChoiceViewHolder(@NonNull RadioGroupBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        /**
         * Button ids equal option indexes (set in bind), so the checked id finds the chosen
         * button. Its label becomes both the default and the column value.
         */
        private void onRadioChanged(ColumnCustomData data, RadioGroup group, int checkedId){
            RadioButton radioButton = binding.getRoot().findViewById(group.getCheckedRadioButtonId());
            data.setDefaultValue(radioButton.getText().toString());
            data.setColumnValue(radioButton.getText().toString());
            updateValidation(data);
        }

        public void bind(ColumnCustomData data) {
            binding.errorText.setText(data.getRequiredInvalidMessage());
            binding.titleText.setText(data.getDisplayColumnName());
            binding.setSecondaryEnabled(data.isRequired());
            //動態新增選項
            if (data.getOptions().size() > 0) {
                // The listener is detached before rebuilding, so removing buttons and restoring
                // the saved choice neither write into the entry nor revalidate.
                binding.radioGroup.setOnCheckedChangeListener(null);
                binding.radioGroup.removeAllViews();
                int indexToSelect = -1;
                for (int i = 0; i < data.getOptions().size(); i++) {
                    RadioButton radioButton = new RadioButton(binding.getRoot().getContext());
                    radioButton.setButtonDrawable(R.drawable.form_selector);
                    radioButton.setPadding(20, 0, 20, 0);
                    radioButton.setTextColor(ColorResolver.getColor(binding.getRoot().getContext(), R.color.regularTextColor));
                    // Ids 0 to n-1 match option indexes, which onRadioChanged relies on.
                    radioButton.setId(i);
                    radioButton.setText(data.getOptions().get(i));
                    // The saved choice is matched by exact text; if no option matches, nothing is
                    // checked.
                    if (data.getDefaultValue().equals(data.getOptions().get(i))) {
                        indexToSelect = i;
                    }
                    binding.radioGroup.addView(radioButton);
                }

                if (indexToSelect != -1) {
                    RadioButton defaultSelected = (RadioButton) binding.radioGroup.getChildAt(indexToSelect);
                    defaultSelected.setChecked(true);
                }
                // Attached last, so only choices the user makes after binding reach
                // onRadioChanged.
                binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChanged(data, group, checkedId));
            }
            if (validating) {
                updateValidation(data);
            }
        }

        /**
         * Same rule as the checkbox row: only a required row with an empty value blocks
         * submission.
         */
        private void updateValidation(ColumnCustomData data) {
            if (data.isRequired() && data.getColumnValue().isEmpty()) {
                binding.errorText.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.non_click_button_selector);
            } else {
                binding.errorText.setVisibility(View.GONE);
                binding.setPrimaryEnabled(false);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }

    /**
     * Text row that may also carry a radio group. bindInput decides whether the text part is a
     * multiline box, a date or date-time picker, a number field or plain text.
     */
    class InputViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Package visible so DatePickedListener can reach the row's context through it.
         */
        RadioFormBinding binding;
        private TextWatcher textWatcher;

        InputViewHolder(@NonNull RadioFormBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Unlike the single choice row, this stores the checked button's position, not its text,
         * into both the live and the saved index.
         */
        private void onRadioChanged(ColumnCustomData data, RadioGroup group, int checkedIndex){
            RadioButton checkedRadioButton = binding.getRoot().findViewById(group.getCheckedRadioButtonId());
            int index = group.indexOfChild(checkedRadioButton);
            data.setPersonalRadioIndex(index);
            data.setTmppersonal(index);
            updateValidation(data);
        }

        /**
         * The second argument sets a character limit through LengthFilter, not a line count; zero
         * or less leaves the filters unchanged. A non-focusable field takes no typing, so the date
         * branches rely on clicks alone.
         */
        private void configureInput(int inputType, int maxLines, boolean enable){
            binding.input.setInputType(inputType);
            binding.input.setFocusable(enable);
            if (maxLines > 0) {
                binding.input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLines)});
            }
        }

        /**
         * The new watcher is kept in textWatcher so the next bind can remove it.
         */
        private void watchText(EditText input, ColumnCustomData data){
            input.addTextChangedListener(textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    data.setDefaultValue(s.toString());
                    data.setColumnValue(s.toString());
                    updateValidation(data);
                }
            });
        }

        private void bindInput(ColumnCustomData data){
            // Multiline text starts at the top, wraps instead of scrolling sideways, and gets a
            // fixed height of 80 dp.
            if(data.getColumnType() == FormInputType.TextView.getType()) {
                binding.input.setGravity(Gravity.TOP);
                binding.input.setHorizontallyScrolling(false);
                watchText(binding.input, data);
                ViewGroup.LayoutParams layoutParams = binding.input.getLayoutParams();
                binding.input.setLayoutParams(layoutParams);
                layoutParams.height = (int) (new DensityConverter(binding.getRoot().getContext()).dpToPx(80));
                // The height is changed on the params object after it was set back on the field,
                // so requestLayout is what makes the new height take effect.
                binding.input.requestLayout();

                binding.input.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // While the box has focus, the parent is told not to intercept touches, so
                        // dragging scrolls the text rather than the list; ACTION_SCROLL hands
                        // interception back. Returning false lets the field handle the touch as
                        // usual.
                        if (binding.input.hasFocus()) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK){
                                case MotionEvent.ACTION_SCROLL:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    return true;
                            }

                        }
                        return false;
                    }
                });
            }else if(data.getColumnType() == FormInputType.Date.getType()){
                // Date fields are not focusable and get no text watcher; their value only changes
                // through the picker.
                configureInput(InputType.TYPE_CLASS_TEXT, 300, false);
                binding.input.setMaxLines(1);
                bindDateClick(data, binding.input, -1, -1);
            }else if(data.getColumnType() == FormInputType.DateTime.getType()){
                configureInput(InputType.TYPE_CLASS_TEXT, 300, false);
                binding.input.setMaxLines(1);
                bindDateTimeClick(data, binding.input, -1, -1);
            }else if(data.getKeyboardType() == FormValueType.Number.getType()){
                configureInput(InputType.TYPE_CLASS_NUMBER, 300, true);
                binding.input.setMaxLines(1);
                watchText(binding.input, data);
            }else{
                configureInput(InputType.TYPE_CLASS_TEXT, 300, true);
                binding.input.setMaxLines(1);
                watchText(binding.input, data);
            }
        }

        public void bind(ColumnCustomData data) {
            binding.title.setText(data.getDisplayColumnName());
            binding.input.setHint(data.getPlaceholder());
            // Removed before setText, so loading this entry's text does not run the previous
            // entry's watcher.
            if (textWatcher != null) {
                binding.input.removeTextChangedListener(textWatcher);
            }
            binding.input.setText(data.getDefaultValue());
            binding.setEditable(data.isRequired());

            //動態新增選項
            if (data.getOptions().size() > 0) {
                // The live index starts at -1, meaning no choice, and is restored from the saved
                // index when that is not -1. The listener is detached meanwhile, so the restore
                // does not call onRadioChanged.
                data.setPersonalRadioIndex(-1);
                binding.radioGroup.setOnCheckedChangeListener(null);
                binding.radioGroup.removeAllViews();
                for (int i = 0; i < data.getOptions().size(); i++) {
                    RadioButton radioButton = new RadioButton(binding.getRoot().getContext());
                    radioButton.setButtonDrawable(R.drawable.form_selector);
                    radioButton.setPadding(20, 0, 20, 0);
                    radioButton.setTextColor(ColorResolver.getColor(binding.getRoot().getContext(), R.color.regularTextColor));
                    radioButton.setId(i);
                    radioButton.setText(data.getOptions().get(i));
                    binding.radioGroup.addView(radioButton);
                }
                if (data.getTmppersonal() != -1) {
                    data.setPersonalRadioIndex(data.getTmppersonal());
                    RadioButton personal = (RadioButton) binding.radioGroup.getChildAt(data.getPersonalRadioIndex());
                    personal.setChecked(true);
                }
                binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChanged(data, group, checkedId));
            }

            // Runs on every bind, adding a fresh watcher for typed fields (the old one was removed
            // above) and replacing the click listeners for date fields.
            bindInput(data);
            if (validating) {
                updateValidation(data);
            }
        }

        /**
         * Formats the chosen date as year/MM/dd. DatePicker months start at 0, so month index 0
         * becomes 01, and day 5 becomes 05.
         */
        private void openDatePicker(ColumnCustomData data, EditText editText, int minDate, int maxDate){
            DialogUtils.showDatePicker(binding.getRoot().getContext(), minDate, maxDate, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(year).append("/");
                    builder.append(String.format(Locale.getDefault(), "%02d", (month + 1))).append("/");
                    builder.append(String.format(Locale.getDefault(), "%02d", dayOfMonth));
                    data.setDefaultValue(builder.toString());
                    data.setColumnValue(builder.toString());
                    // The entry is updated first; the field then shows the stored value and the
                    // row is revalidated.
                    editText.setText(data.getColumnValue());
                    updateValidation(data);
                }


            });
        }

        /**
         * Date-time picking chains two dialogs: DatePickedListener formats the date, then opens a
         * time picker whose listener completes the value.
         */
        private void openDateTimePicker(ColumnCustomData data, EditText editText, int minDate, int maxDate){
            DialogUtils.showDatePicker(binding.getRoot().getContext(), minDate, maxDate, new DatePickedListener(this, data, editText));
        }

        /**
         * minDate and maxDate are passed to the picker unchanged; bindInput always supplies -1 for
         * both.
         */
        private void bindDateClick(ColumnCustomData data, EditText editText, int minDate, int maxDate){
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDatePicker(data, editText, minDate, maxDate);
                }
            });
        }

        private void bindDateTimeClick(ColumnCustomData data, EditText editText, int minDate, int maxDate){
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDateTimePicker(data, editText, minDate, maxDate);
                }
            });
        }

        /**
         * Package visible because TimePickedListener calls it once a date-time is set. The format
         * message is written first and replaced by the required message when a required value is
         * empty.
         */
        void updateValidation(ColumnCustomData data) {
            if (data.getCheckRule().getCheckFormat() != FormFieldKind.DefineOnFrontend.getType()) {
                binding.required.setText(data.getCheckRule().getFormatInvalidMessage());
            } else {
                binding.required.setText("");
            }

            if(data.isRequired() && data.getColumnValue().isEmpty()){
                binding.required.setText(data.getRequiredInvalidMessage());
            }
            // A required row blocks submission when its value is empty, when the format check
            // reports an error, or when no radio choice is recorded (index -1). An optional row
            // blocks only when it has text that fails the format check, so an optional empty row
            // always passes.
            if (data.isRequired() && (data.getColumnValue().isEmpty() || FunActivityUserInfo.hasErrorFormatColumnField(data) || data.getPersonalRadioIndex() == -1)) {
                binding.required.setVisibility(View.VISIBLE);
                binding.setLoading(true);
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.non_click_button_selector);
            } else if (!data.getColumnValue().isEmpty() && FunActivityUserInfo.hasErrorFormatColumnField(data)) {
                binding.required.setVisibility(View.VISIBLE);
                binding.setLoading(true);
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.non_click_button_selector);
            } else {
                binding.required.setVisibility(View.GONE);
                binding.setLoading(false);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }

    /**
     * Row whose value is picked from a list dialog of the entry's options; the field cannot be
     * typed into.
     */
    class DropdownViewHolder extends RecyclerView.ViewHolder{
        private FunActivityUserDropdownlistFieldItemBinding binding;
        /**
         * Options of the currently bound entry, rebuilt on each bind; the dialog index maps
         * straight into this array.
         */
        private String[] options;
        private TextWatcher inputWatcher;
        DropdownViewHolder(@NonNull FunActivityUserDropdownlistFieldItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        private DialogInterface.OnClickListener optionListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {
                // Setting the text fires the watcher, which saves the choice into the entry and
                // revalidates.
                selectedDropdown = options[index];
                binding.inputField.setText(selectedDropdown);
            }
        };

        private void bindOptionPicker(){
            binding.inputField.setFocusable(false);
            binding.inputField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showListDialog(view.getContext(), StayFunApplication.getAppContext().getString(R.string.please_select), options, optionListener);
                }
            });
        }

        private void watchField(ColumnCustomData data){
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    data.setColumnValue(binding.inputField.getText().toString());
                    data.setDefaultValue(binding.inputField.getText().toString());
                    updateValidation(data);
                }
            };

            inputWatcher = watcher;
            binding.inputField.addTextChangedListener(watcher);
        }

        public void bind(ColumnCustomData data, int index){
            // The shared selectedDropdown is reset to this entry's saved value on each bind.
            selectedDropdown = data.getDefaultValue();
            options = data.getOptions().toArray(new String[data.getOptions().size()]);
            binding.hintText.setText(data.getDisplayColumnName());
            // Detached before setText, so the previous entry does not receive this entry's text.
            if (inputWatcher != null) {
                binding.inputField.removeTextChangedListener(inputWatcher);
            }
            binding.inputField.setText(data.getDefaultValue());
            binding.divider.setVisibility(data.isRequired() ? View.VISIBLE : View.GONE);
            bindOptionPicker();
            watchField(data);
            if (validating) {
                updateValidation(data);
            }
        }

        /**
         * Uses the same rules as the input row, including the radio index check for required rows,
         * with countText as the message line.
         */
        private void updateValidation(ColumnCustomData data) {
            if (data.getCheckRule().getCheckFormat() != FormFieldKind.DefineOnFrontend.getType()) {
                binding.countText.setText(data.getCheckRule().getFormatInvalidMessage());
            } else {
                binding.countText.setText("");
            }

            if(data.isRequired() && data.getColumnValue().isEmpty()){
                binding.countText.setText(data.getRequiredInvalidMessage());
            }
            if (data.isRequired() && (data.getColumnValue().isEmpty() || FunActivityUserInfo.hasErrorFormatColumnField(data) || data.getPersonalRadioIndex() == -1)) {
                binding.countText.setVisibility(View.VISIBLE);
                binding.setEditable(true);
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.non_click_button_selector);
            } else if (!data.getColumnValue().isEmpty() && FunActivityUserInfo.hasErrorFormatColumnField(data)) {
                binding.countText.setVisibility(View.VISIBLE);
                binding.setEditable(true);
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.non_click_button_selector);
            } else {
                binding.countText.setVisibility(View.GONE);
                binding.setEditable(false);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }
}
