/*
 * RecyclerView adapter for picking contacts, where each row shows an avatar, a name, an email and
 * an on/off marker taken from the contact's selected flag. The adapter owns the contacts list,
 * which replaceContacts refills in place. Tapping a row's card flips that entity's selected flag,
 * reports the serial number and the new state to the SelectListener, and redraws every row so the
 * markers follow the flags. The selection lives on the ContactSearchEntity objects themselves, so
 * the caller holding those same objects sees the changes.
 */
package app.ui.contacts;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AvatarRowBinding;
import image.ImageLoader;

public class ContactSelectAdapter extends RecyclerView.Adapter<ContactSelectAdapter.ContactSelectViewHolder>{

    /**
     * Holds the caller's entity objects, not copies of them, so setSelected here changes the
     * caller's entities too.
     */
    public List<ContactSearchEntity> contacts = new ArrayList<>();
    public SelectListener selectListener;

    public ContactSelectAdapter(SelectListener selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    public void onBindViewHolder(ContactSelectAdapter.ContactSelectViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public ContactSelectAdapter.ContactSelectViewHolder onCreateViewHolder(ViewGroup parent,
                                                                           int viewType) {
        AvatarRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.avatar_row,
                parent, false);

        return new ContactSelectAdapter.ContactSelectViewHolder(binding, parent.getContext());
    }

    public void replaceContacts(List<ContactSearchEntity> replacementContacts) {
        contacts.clear();
        contacts.addAll(replacementContacts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public interface SelectListener {
        /**
         * isSelected is the value after the toggle, so a first tap on an unselected contact
         * reports true.
         */
        void onSelectionChanged(String serialNo, boolean isSelected);
    }

    public class ContactSelectViewHolder extends RecyclerView.ViewHolder {
        public AvatarRowBinding binding;

        public ContactSelectViewHolder(AvatarRowBinding itemBinding, Context context) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(int position) {
            bindItem(position);
        }

        public void bindItem(int position) {

            bindAvatar(position);
            bindNameAndEmail(position);
            bindSelectBackground(position);
            bindClick(position);
        }

        public final void bindSelectBackground(int position) {

            // The marker is driven only by the entity's flag, so any redraw shows the current
            // selection.
            if (!contacts.get(position).isSelected()) {
                binding.imageLeft.setBackground(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.ic_contact_options_off));
            } else {
                binding.imageLeft.setBackground(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.ic_contact_options_on));
            }
        }

        public final void bindClick(int position) {
            // The whole card is the tap target, not just the marker image.
            binding.card.setOnClickListener((v) -> {
                toggleSelection(position, v);
            });
        }

        private void toggleSelection(int position ,View v) {

            // Flips the flag: false becomes true and true becomes false.
            if (!contacts.get(position).isSelected()) {
                contacts.get(position).setSelected(true);
            } else {
                contacts.get(position).setSelected(false);
            }
            // The listener is called after the flag changes, so it reads the new state.
            selectListener.onSelectionChanged(contacts.get(position).getSerialNo(), contacts.get(position).isSelected());
            // A full redraw updates this row's marker and rebinds the positions in the other rows.
            notifyDataSetChanged();
        }

        public final void bindAvatar(int position) {
            // Clearing the image first stops a recycled row from showing a previous contact's
            // photo.
            binding.imageRight.setImageDrawable(null);
            // A URL loads only if it is longer than one character. Otherwise the upload
            // placeholder is shown as the background.
            if (contacts.get(position).getPhotoUrl() != null && contacts.get(position).getPhotoUrl().length() > 1) {
                ImageLoader.loadImage(binding.imageRight, contacts.get(position).getPhotoUrl());
                binding.imageRight.setBackground(null);
            } else {
                binding.imageRight.setBackgroundResource(R.drawable.ic_photo_upload);
            }
            if (TextUtils.isEmpty(contacts.get(position).getPhotoUrl())) {
                binding.imageRight.setBackgroundResource(R.drawable.ic_photo_upload);
            }
        }

        public final void bindNameAndEmail(int position) {

            // The name goes to subtitleText and the email to titleText. Empty values clear the
            // field so recycled rows drop old text.
            if (!TextUtils.isEmpty(contacts.get(position).getName())) {
                binding.subtitleText.setText(contacts.get(position).getName());
            } else {
                binding.subtitleText.setText("");
            }

            if (!TextUtils.isEmpty(contacts.get(position).getEmail())) {
                binding.titleText.setText(contacts.get(position).getEmail());
            } else {
                binding.titleText.setText("");
            }
        }
    }
}
