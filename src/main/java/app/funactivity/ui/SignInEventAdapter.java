/*
 * Lists activities on the sign-in screen, one row each, showing the name and a stamp for sticky
 * items. setActivities supplies both the data and the context, and refreshes the whole list. Each
 * row's sign-in button replaces the host's fragment with a SignInDetailFragment for that row's
 * serial number. This needs the context to be a FunActivitySignInEventListActivity.
 */
package app.funactivity.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.account.SignInDetailFragment;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.FunActivitySignInEventListActivity;
import com.syvaro.stayfun.option.data.BaseFunActivity;

import java.util.List;

public class SignInEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseFunActivity> activities;
    private Context context;

    public void setActivities(Context context, List<BaseFunActivity> activities) {
        this.context = context;
        this.activities = activities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // activities is null until setActivities is called, so it must be set before the
        // RecyclerView asks for the count.
        return activities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder only creates SignInEventViewHolder, so this check always passes for
        // holders from this adapter.
        if (viewHolder instanceof SignInEventViewHolder) {
            ((SignInEventViewHolder) viewHolder).bind(activities.get(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SignInEventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sign_up_event_list_item, viewGroup, false));
    }

    class SignInEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BaseFunActivity activity;
        TextView nameText;
        View signInButton;
        ImageView stickyIcon;

        SignInEventViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.title);
            signInButton = itemView.findViewById(R.id.signInButton);
            // The listener is attached once per holder. It reads the activity field that bind
            // updates, so a recycled row opens the item it currently shows.
            signInButton.setOnClickListener(this);
            stickyIcon = itemView.findViewById(R.id.stickyIcon);
        }

        public void bind(BaseFunActivity activity) {
            this.activity = activity;
            nameText.setText(activity.getActiveName());

            if (activity.isSticky()) {
                stickyIcon.setImageResource(R.drawable.ic_stamp_blue);
            } else {
                // Cleared so that a recycled row does not keep the stamp of a sticky item.
                stickyIcon.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == signInButton) {
                ((FunActivitySignInEventListActivity) context).replaceFragment(SignInDetailFragment.newInstance(activity.getSerialno()));
            }
        }
    }
}
