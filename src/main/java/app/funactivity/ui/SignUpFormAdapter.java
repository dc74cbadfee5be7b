/*
 * Lists sign-up forms with each form's name and check-in progress. setForms supplies the context
 * and the data and refreshes the list. Each row's detail button replaces the host's fragment with
 * a FunActivitySignInListFragment for that form. For this, the context must be a
 * FunActivitySignInEventListActivity.
 */
package app.funactivity.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.FunActivitySignInListFragment;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.FunActivitySignInEventListActivity;
import com.syvaro.stayfun.option.data.SignUpForm;

import java.util.List;

public class SignUpFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SignUpForm> forms;
    private Context context;

    public void setForms(Context context, List<SignUpForm> forms) {
        this.context = context;
        this.forms = forms;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // forms is null until setForms is called, so it must be set before the RecyclerView asks
        // for the count.
        return forms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SignUpFormViewHolder) {
            ((SignUpFormViewHolder) viewHolder).bind(forms.get(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SignUpFormViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sign_up_insignia_item, viewGroup, false));
    }

    class SignUpFormViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView countText;
        View detailButton;

        SignUpFormViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.signUpFormName);
            countText = itemView.findViewById(R.id.count);
            detailButton = itemView.findViewById(R.id.signUpDetailButton);
        }

        void bind(SignUpForm form) {
            nameText.setText(form.getFormName());
            // Shows checked-in over total, e.g. 3 of 10 gives "3/10".
            countText.setText(form.getCheckinCount() + "/" + form.getTotalCount());

            // A new listener is set on every bind, replacing the one from the row's previous form.
            // It captures this form, so a recycled row opens the form it currently shows.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FunActivitySignInEventListActivity) context).replaceFragment(FunActivitySignInListFragment.newInstance(form.getFunActivitySerialno(), form.getSerialno(), form.getFormName()));
                }
            });
        }
    }
}
