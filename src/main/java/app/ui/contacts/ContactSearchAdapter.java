/*
 * RecyclerView adapter for a list of contacts, each row showing an avatar, a name, an email and a
 * delete icon. The adapter owns the contacts list, which replaceContacts refills in place before
 * redrawing. Holders read that list by position. Tapping a row's delete icon removes the contact
 * first and then passes the shortened list and the removed serial number to the RemoveListener.
 * The listener therefore always sees the list as it is after the removal.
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

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ContactSearchViewHolder>{

    /**
     * Declared as ArrayList because this same object is handed to RemoveListener.onRemove.
     */
    public ArrayList<ContactSearchEntity> contacts = new ArrayList<>();
    public RemoveListener removeListener;

    public ContactSearchAdapter(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }


    @Override
    public void onBindViewHolder(ContactSearchAdapter.ContactSearchViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public ContactSearchAdapter.ContactSearchViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        AvatarRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.avatar_row,
                parent, false);

        return new ContactSearchAdapter.ContactSearchViewHolder(binding, parent.getContext());
    }

    /**
     * Refills the existing list in place, so the object given to earlier listener calls stays the
     * live backing list.
     */
    public void replaceContacts(List<ContactSearchEntity> replacementContacts) {
        contacts.clear();
        contacts.addAll(replacementContacts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public interface RemoveListener {
        /**
         * Receives the adapter's own list, already without the removed entry, plus that entry's
         * serial number.
         */
        void onRemove(ArrayList<ContactSearchEntity> list, String serialNo);
    }

    public class ContactSearchViewHolder extends RecyclerView.ViewHolder {
        public AvatarRowBinding binding;

        public ContactSearchViewHolder(AvatarRowBinding itemBinding, Context context) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(int position) {
            bindItem(position);
        }

        public void bindItem(int position) {

            bindAvatar(position);
            bindNameAndEmail(position);
            // The delete icon is the same on every row, so this step takes no position.
            bindDeleteBackground();
            bindRemoveClick(position);
        }

        public final void bindDeleteBackground() {

            binding.imageLeft.setBackground(ContextCompat.getDrawable(StayFunApplication.getAppContext(), R.drawable.ic_delete));
        }

        public final void bindRemoveClick(int position) {
            binding.imageLeft.setOnClickListener((v) -> {
                removeItem(position, v);
            });
        }

        private void removeItem(int position ,View v) {

            // The serial number is read before removal because the entry is gone afterwards.
            String memberSerialNo = contacts.get(position).getSerialNo();

            contacts.remove(position);
            // Given contacts A, B and C and a tap on B, the listener gets the list [A, C] and B's
            // serial number.
            removeListener.onRemove(contacts, memberSerialNo);
            // Redrawing every row rebinds the later rows to their shifted positions and click
            // listeners.
            notifyDataSetChanged();
        }

        public final void bindAvatar(int position) {
            // Clearing the image first keeps a recycled row from briefly showing another contact's
            // photo.
            binding.imageRight.setImageDrawable(null);
            if (contacts.get(position).getPhotoUrl() != null && contacts.get(position).getPhotoUrl().length() > 1) {
                ImageLoader.loadImage(binding.imageRight, contacts.get(position).getPhotoUrl());
                // The background is cleared once a load starts, so a placeholder left by a
                // recycled row does not show behind the photo.
                binding.imageRight.setBackground(null);
            } else {
                binding.imageRight.setBackgroundResource(R.drawable.ic_photo_upload);
            }
            if (TextUtils.isEmpty(contacts.get(position).getPhotoUrl())) {
                binding.imageRight.setBackgroundResource(R.drawable.ic_photo_upload);
            }
        }

        public final void bindNameAndEmail(int position) {

            // The name goes to subtitleText and the email to titleText. Empty values set empty
            // text so a recycled row does not keep old text.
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
