/*
 * Lists contact search results in a RecyclerView, one row per ContactSearchEntity showing a photo,
 * a name, an email and a join button. setContacts copies the given entries into the adapter's own
 * list and stores the view model, and each bound row reads from that list by its position. Tapping
 * the button on a row whose contact is not yet added passes that contact's serial number to
 * viewModel.addContact. The adapter itself never changes an entity's added flag.
 */
package friendsearch;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.create_friends.viewmodel.CreateFriendsViewModel;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ButtonRowBinding;
import compat.ColorResolver;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ContactViewHolder> {

    /**
     * The adapter owns this list. setContacts copies entries into it rather than keeping the
     * caller's list, so later changes to the caller's list are not seen here.
     */
    public List<ContactSearchEntity> contacts = new ArrayList<>();
    /**
     * Stays null until setContacts runs. The join button's click handler calls it, so setContacts
     * must come before any click.
     */
    public CreateFriendsViewModel viewModel;

    public void clearContacts() {
        contacts.clear();
        notifyDataSetChanged();
    }

    /**
     * Does the same as clearContacts: it empties the list and redraws, after which getItemCount
     * returns zero.
     */
    public void reset() {
        contacts.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ButtonRowBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_friend_detail_column,
                parent,
                false);
        return new ContactViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Clearing and then adding replaces the whole list in place, and one notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void setContacts(List<ContactSearchEntity> contacts, CreateFriendsViewModel viewModel) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        this.viewModel = viewModel;
        notifyDataSetChanged();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public ButtonRowBinding binding;

        public ContactViewHolder(ButtonRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        public void bindItem(int position) {
            bindContact(position);
        }

        public void bindContact(int position) {
            // Clearing the image first keeps a recycled row from showing the previous contact's
            // photo while the new one loads, or when this contact has no photo.
            binding.iconView.setImageDrawable(null);
            if (!TextUtils.isEmpty(contacts.get(position).getPhotoUrl())) {
                ImageLoader.loadImage(binding.iconView, contacts.get(position).getPhotoUrl());
            } else {
                // With no photo URL the placeholder is set as the background, which is visible
                // because the image drawable was cleared above.
                binding.iconView.setBackgroundResource(R.drawable.image_head);
            }

            // The name goes to subtitleView and the email to titleView. Empty values are written
            // as an empty string so that recycled rows don't keep old text.
            if (!TextUtils.isEmpty(contacts.get(position).getName())) {
                binding.subtitleView.setText(contacts.get(position).getName());
            } else {
                binding.subtitleView.setText("");
            }

            if (!TextUtils.isEmpty(contacts.get(position).getEmail())) {
                binding.titleView.setText(contacts.get(position).getEmail());
            } else {
                binding.titleView.setText("");
            }

            // Added contacts get the bordered orange style with the joined label. All other
            // contacts get the filled, white-text join label.
            if (contacts.get(position).isAdded()) {
                binding.actionButton.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_yellow_border));
                binding.actionButton.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.highlight_orange));
                binding.actionButton.setText("已加入");
            } else {
                binding.actionButton.setBackground(ColorResolver.getDrawable(StayFunApplication.getAppContext(), R.drawable.bg_sort_button_on));
                binding.actionButton.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.foreground_white));
                binding.actionButton.setText("加入");
            }

            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The added flag is checked again at click time, and a contact already marked
                    // as added is not sent to the view model again.
                    if (!contacts.get(position).isAdded()) {
                        viewModel.addContact(contacts.get(position).getSerialNo());
                    }
                }
            });
        }
    }
}
