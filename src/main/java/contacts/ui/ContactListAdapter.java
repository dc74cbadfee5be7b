/*
 * Lists contacts in a RecyclerView, one row per entry, and lets the user toggle each contact's
 * selection. setContacts replaces the adapter's own list, and each ViewHolder's bind fills the
 * photo, texts, selection background and click handler from the entry at its position. A click
 * flips the entity's selected flag, tells the ContactClickListener and rebinds every row so that
 * backgrounds follow the new state. The entities are the caller's objects, so selection changes
 * are visible wherever else those same objects are held.
 */
package contacts.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutInvitationFriendSelectDetailListBinding;
import image.ImageLoader;
import compat.ColorResolver;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {

    /**
     * Owned by the adapter and refilled by setContacts; it holds the same entity objects the
     * caller passed, not copies.
     */
    public List<ContactSearchEntity> contacts = new ArrayList<>();
    public ContactClickListener parentAdapter;

    public ContactListAdapter(ContactClickListener listener) {
        this.parentAdapter = listener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInvitationFriendSelectDetailListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.image_text_row2, parent, false);
        return new ContactViewHolder(binding, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setContacts(List<ContactSearchEntity> newContacts) {
        contacts.clear();
        contacts.addAll(newContacts);
        // Clearing before adding replaces the old entries instead of appending to them, and the
        // full refresh redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public LayoutInvitationFriendSelectDetailListBinding binding;

        /**
         * The context argument is not stored; drawables come from the application context instead.
         */
        public ContactViewHolder(LayoutInvitationFriendSelectDetailListBinding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public void bind(int position) {
            bindItem(position);
        }

        public final void updateBackground(int position) {
            // Unselected entries get the bordered background and selected ones get the checked
            // circle.
            if(!contacts.get(position).isSelected())
                binding.iconImage.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(),R.drawable.new_green_border_with_white));
            else
                binding.iconImage.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(),R.drawable.new_green_circle_bg_with_check));

        }

        public final void bindClickListener(int position) {
            // The listener captures the position at bind time, so it is replaced on every bind to
            // stay in step with recycled rows.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!contacts.get(position).isSelected())
                        contacts.get(position).setSelected(true);
                    else
                        contacts.get(position).setSelected(false);

                    // The listener receives the entity after its flag has changed.
                    parentAdapter.onContactClick(contacts.get(position));
                    // Rebinding everything updates the clicked row's background, but it refreshes
                    // only this adapter's rows.
                    notifyDataSetChanged();
                }
            });
        }

        public final void bindPhoto(int position) {

            // Clearing first stops a recycled row from showing the previous contact's photo.
            binding.avatarImage.setImageDrawable(null);


            // A null URL hides the avatar, an empty one shows the default person background, and
            // any other value loads the image and drops that background.
            if (contacts.get(position).getPhotoUrl() != null) {
                binding.avatarImage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contacts.get(position).getPhotoUrl())) {
                    ImageLoader.loadImage(binding.avatarImage, contacts.get(position).getPhotoUrl());
                    binding.avatarImage.setBackground(null);
                } else {
                    binding.avatarImage.setBackgroundResource(R.drawable.default_person);
                }
            } else {
                binding.avatarImage.setVisibility(View.GONE);
            }

        }

        public final void bindText(int position) {
            if (!TextUtils.isEmpty(contacts.get(position).getName())) {
                binding.secondaryText.setText(contacts.get(position).getName());
            } else {
                binding.secondaryText.setText("");
            }

            // A null email hides the line, while an empty one keeps it visible but blank.
            if (contacts.get(position).getEmail() == null) {
                binding.primaryText.setVisibility(View.GONE);
            } else {
                binding.primaryText.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(contacts.get(position).getEmail())) {
                binding.primaryText.setText(contacts.get(position).getEmail());
            } else {
                binding.primaryText.setText("");
            }


        }

        /**
         * Each step reads the entry at position on its own, and the click handler is attached last
         * after the row is drawn.
         */
        public void bindItem(int position) {
            bindPhoto(position);
            bindText(position);
            updateBackground(position);
            bindClickListener(position);
        }
    }

    public interface ContactClickListener {
        void onContactClick(ContactSearchEntity entity);
    }
}
