/*
 * RecyclerView adapter that shows contacts, each row with an avatar, a name and a tappable cover
 * image that deletes the row. The adapter owns the contacts list. replaceContacts refills it and
 * redraws the whole list, and each view holder reads from that same list by position when binding.
 * A tap reports the contact's serial number and the remaining count to the DeleteListener, then
 * removes the entry and redraws every row. A row whose contact is not selected hides its card
 * layout.
 */
package app.ui.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.entity.ContactSearchEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutFriendSelectedDetailBinding;
import image.ImageLoader;

public class ContactDeleteAdapter extends RecyclerView.Adapter<ContactDeleteAdapter.ContactDeleteViewHolder>{

    /**
     * Backing list shared with every view holder. Positions passed to bind index straight into it,
     * so it must stay in step with getItemCount.
     */
    public List<ContactSearchEntity> contacts = new ArrayList<>();
    public DeleteListener deleteListener;

    public ContactDeleteAdapter(DeleteListener deleteListener) {

        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(ContactDeleteAdapter.ContactDeleteViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public ContactDeleteAdapter.ContactDeleteViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                   int viewType) {
        LayoutFriendSelectedDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.icon_text_4, parent, false);

        return new ContactDeleteAdapter.ContactDeleteViewHolder(binding, parent.getContext());
    }

    /**
     * Clears and refills the existing list instead of swapping the reference, so the holders keep
     * reading the same object. An empty argument leaves no rows.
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

    public interface DeleteListener {
        void onDelete(String memberId, int num);
    }

    public class ContactDeleteViewHolder extends RecyclerView.ViewHolder {
        public LayoutFriendSelectedDetailBinding binding;

        public ContactDeleteViewHolder(LayoutFriendSelectedDetailBinding itemBinding, Context context) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bind(int position) {
            bindItem(position);
        }

        public void bindItem(int position) {

            // An unselected contact still takes a position, but GONE hides its card so it takes no
            // space on screen.
            if (contacts.get(position).isSelected()) {
                binding.cardLayout.setVisibility(View.VISIBLE);
            } else {
                binding.cardLayout.setVisibility(View.GONE);
            }
            bindAvatar(position);
            bindNameAndEmail(position);
            bindClick(position);
        }

        public final void bindClick(int position) {
            binding.coverImage.setOnClickListener((view) -> {
                deleteItem(position, view);
            });
        }

        private void deleteItem(int position ,View view) {
            // The listener receives the number of contacts left after this removal.
            deleteListener.onDelete(contacts.get(position).getSerialNo(), contacts.size() - 1);
            // The listener is called before removal, so the entry can still be read. With three
            // contacts, the listener is told 2 and the list then shrinks to two.
            contacts.remove(position);
            // A full redraw rebinds every row, so later rows get their shifted positions and fresh
            // click listeners.
            notifyDataSetChanged();
        }

        public final void bindAvatar(int position) {
            // Clearing the image and background first stops a recycled holder from showing the
            // previous contact's avatar.
            binding.avatarImage.setImageDrawable(null);
            binding.avatarImage.setBackgroundResource(0);
            // A URL is loaded only if it is longer than one character. A null, empty or
            // one-character value falls back to the upload placeholder.
            if (contacts.get(position).getPhotoUrl() != null && contacts.get(position).getPhotoUrl().length() > 1) {
                ImageLoader.loadImage(binding.avatarImage, contacts.get(position).getPhotoUrl());
            } else {
                binding.avatarImage.setBackgroundResource(R.drawable.ic_photo_upload);
            }
            if (TextUtils.isEmpty(contacts.get(position).getPhotoUrl())) {
                binding.avatarImage.setBackgroundResource(R.drawable.ic_photo_upload);
            }
        }

        public final void bindNameAndEmail(int position) {

            if (!TextUtils.isEmpty(contacts.get(position).getName())) {
                binding.nameText.setText(contacts.get(position).getName());
            } else {
                // Empty text is set explicitly so a recycled row drops the previous contact's
                // name.
                binding.nameText.setText("");
            }
        }
    }
}
