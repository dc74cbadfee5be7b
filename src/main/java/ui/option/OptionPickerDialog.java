/*
 * Shows a filter-and-sort dialog with one or two grids of toggle options, each backed by its own
 * OptionAdapter and reported to its own OnOptionSelectedListener. The dialog view is built on the
 * first showDialog and then cached, so selections persist across shows. Later changes to the
 * title, icons or subtitles no longer reach the screen. The back button dismisses, the subtitle
 * text resets both grids to their starting selections, and the action button reports each grid's
 * selected index before dismissing.
 */
package ui.option;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.LayoutFilterAndSortOrderBinding;
import app.dialog.BaseDialogHolder;
import com.syvaro.stayfun.R;

public class OptionPickerDialog extends BaseDialogHolder {

    public Context context;
    public String title;
    public int iconRes;
    public String subtitle;
    public OptionAdapter adapter;
    public OnOptionSelectedListener listener;

    public int iconRes2;
    public String subtitle2;
    public OptionAdapter adapter2;
    public OnOptionSelectedListener listener2;

    /**
     * Built once by createPickerDialog and then reused, so selections carry over between shows.
     */
    public Dialog pickerDialog;

    /**
     * Restores the constructor defaults: the first grid goes back to index 0 and the second to -1,
     * where no toggle is checked.
     */
    public View.OnClickListener resetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (adapter != null){
                adapter.setSelectedIndex(0);
            }

            if (adapter2 != null){
                adapter2.setSelectedIndex(-1);
            }

        }
    };

    public View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            dismissDialog();

        }
    };
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (listener != null){
                // Both constructors create adapter, so it is non-null whenever the first listener
                // is set.
                listener.onSelected(adapter.getSelectedIndex());
            }

            if (listener2 != null){
                listener2.onSelected(adapter2.getSelectedIndex());
            }

            dismissDialog();

        }
    };

    public OptionPickerDialog(Context context,
                              String title,
                              int iconRes,
                              String subtitle,
                              String[] items,
                              OnOptionSelectedListener listener){
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.listener = listener;
        // Rows are 40 dp high and the first option starts selected; items must be non-null because
        // OptionAdapter reads its length.
        adapter = new OptionAdapter(items, 40f, 0);
    }

    public OptionPickerDialog(Context context,
                              String title,
                              int iconRes,
                              String subtitle,
                              String[] items,
                              OnOptionSelectedListener listener,
                              int iconRes2,
                              String subtitle2,
                              String[] items2,
                              OnOptionSelectedListener listener2){
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.listener = listener;
        adapter = new OptionAdapter(items, 40f, 0);

        this.iconRes2 = iconRes2;
        this.subtitle2 = subtitle2;
        this.listener2 = listener2;
        // The second group starts at -1, so none of its toggles is checked until one is tapped,
        // and confirming before that reports -1 for it.
        adapter2 = new OptionAdapter(items2, 40f, -1);
    }

    @Override
    public AlertDialog createDialog() {
        return null;
    }

    @Override
    public void dismissDialog() {
        // Does nothing before the dialog has been built or while it is hidden.
        if (pickerDialog != null && pickerDialog.isShowing()){
            pickerDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        // Goes through createPickerDialog, which returns the cached dialog after the first call.
        Dialog dialog = createPickerDialog();
        dialog.show();
    }

    public int getSelectedIndex(){
        return adapter.getSelectedIndex();
    }

    public int getSecondSelectedIndex(){
        // The one-group constructor never creates adapter2, so -1 is returned for that case.
        if (adapter2 == null){
            return -1;
        }

        return adapter2.getSelectedIndex();
    }

    public final Dialog createPickerDialog(){

        if (pickerDialog == null){
            // Inflated without a parent because the root becomes the dialog's content view below.
            LayoutFilterAndSortOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                    R.layout.layout_filter_and_sort_order,
                    null,
                    false);

            binding.titleText.setText(this.title);

            binding.leftItem.imageView.setImageResource(iconRes);
            binding.leftItem.labelView.setText(subtitle);
            // Each grid lays its options out three per row.
            binding.leftItem.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            binding.leftItem.recyclerView.setAdapter(adapter);


            // Only the two-group constructor creates adapter2; otherwise the right-hand panel is
            // removed from the layout.
            if (adapter2 == null){

                binding.rightItem.getRoot().setVisibility(View.GONE);


            } else {

                binding.rightItem.getRoot().setVisibility(View.VISIBLE);
                binding.rightItem.imageView.setImageResource(iconRes2);
                binding.rightItem.labelView.setText(subtitle2);
                binding.rightItem.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                binding.rightItem.recyclerView.setAdapter(adapter2);
            }

            binding.backButton.setOnClickListener(dismissListener);
            binding.subtitleText.setOnClickListener(resetListener);
            binding.actionButton.setOnClickListener(confirmListener);

            // The cached dialog keeps the constructor's context for as long as this object holds
            // pickerDialog.
            pickerDialog = new Dialog(context, R.style.TransparentDialogTheme);
            pickerDialog.setContentView(binding.getRoot());

        }

        return pickerDialog;
    }

    public interface OnOptionSelectedListener {
        void onSelected(int position);
    }
}
