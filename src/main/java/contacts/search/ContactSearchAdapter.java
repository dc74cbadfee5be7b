package contacts.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AvatarRowBinding;

/**
 * Adapter for contacts, this maps a list of {@link ContactSearchEntity} to views associated
 * with each contact
 */
public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ContactViewHolder> {

  /**
   * Owned by the adapter. setContacts copies into it, so the caller's list is not held.
   */
  public List<ContactSearchEntity> contacts = new ArrayList<>();

  public ContactSearchAdapter() {
  }

  @Override public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup,
      int viewType) {
    AvatarRowBinding avatarRowBinding =
        DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
            R.layout.avatar_row, viewGroup, false);
    return new ContactViewHolder(avatarRowBinding, viewGroup.getContext());
  }

  @Override public void onBindViewHolder(ContactViewHolder contactViewHolder,
      int position) {
    contactViewHolder.bind(position);
  }

  @Override public int getItemCount() {
    return contacts.size();
  }

  /**
   * Set the list of {@link ContactSearchEntity} to bind with the {@link ContactViewHolder}
   *
   * @param contacts The list of {@link ContactSearchEntity} to get the contact information
   */
  public void setContacts(List<ContactSearchEntity> contacts) {
    // A null list makes addAll throw after clear, leaving the list empty with no change notified.
    this.contacts.clear();
    this.contacts.addAll(contacts);
    notifyDataSetChanged();
  }

  public class ContactViewHolder extends RecyclerView.ViewHolder {

    public AvatarRowBinding binding;

    public ContactViewHolder(AvatarRowBinding binding, Context context) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * Bind the view with the information of a contact
     *
     * @param position The position of the contact in the list of contacts
     * {@link #contacts} to render
     */
    public void bind(int position) {
      bindAll(position);
    }

    /**
     * Bind all the information of a given contact to the photo, status badge, name and email
     * contact information.
     *
     * @param position The position of the given contact to render the information of the
     * contact in the list
     * {@link #contacts}.
     */
    public void bindAll(int position) {
      bindPhoto(position);
      bindNameAndEmail(position);
      hideBadge(position);
    }

    /**
     * Hide the status badge for the selected contact
     *
     * @param position The position of the given contact in the list {@link #contacts}
     * of contacts that has to hide the badge status view.
     */
    public final void hideBadge(int position) {
      // The badge is hidden for every position.
      binding.imageLeft.setVisibility(View.GONE);
    }

    /**
     * Render the contact photo image
     *
     * @param position The position of the given contact
     */
    public final void bindPhoto(int position) {
      // Cleared first because holders are recycled. Otherwise the previous contact's image would
      // stay until the new one loads.
      binding.imageRight.setImageDrawable(null);
      // A null URL hides the photo, and an empty URL shows the profile placeholder as background.
      // Otherwise the image is loaded and the placeholder removed.
      if (contacts.get(position).getPhotoUrl() != null) {
        binding.imageRight.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(contacts.get(position).getPhotoUrl())) {
          ImageLoader.loadImage(binding.imageRight, contacts.get(position).getPhotoUrl());
          binding.imageRight.setBackground(null);
        } else {
          binding.imageRight.setBackgroundResource(R.drawable.ic_my_profile);
        }
      } else {
        binding.imageRight.setVisibility(View.GONE);
      }
    }

    /**
     * Render the contact name and contact email
     *
     * @param position The position of the {@link ContactSearchEntity} to render
     * the name and the email
     */
    public final void bindNameAndEmail(int position) {
      // The name goes into subtitleText and the email into titleText.
      if (!TextUtils.isEmpty(contacts.get(position).getName())) {
        binding.subtitleText.setText(contacts.get(position)
            .getName());
      } else {
        binding.subtitleText.setText("");
      }
      // A null email hides the row, while an empty email keeps it visible with blank text.
      if (contacts.get(position).getEmail() == null) {
        binding.titleText.setVisibility(View.GONE);
      } else {
        binding.titleText.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(contacts.get(position).getEmail())) {
        binding.titleText.setText(contacts.get(position)
            .getEmail());
      } else {
        binding.titleText.setText("");
      }
    }
  }
}
