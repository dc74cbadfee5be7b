/*
 * Shows a list of contact entries in a RecyclerView, each row drawn by a ContactViewHolder from a
 * data-binding layout. setContacts replaces the list and records a type code. When the user
 * confirms the dialog opened by a long press, that code and the chosen entry's serial number go to
 * FriendsListViewModel.requestAction. One dialog and one selected position are shared by all rows,
 * so opening a new confirmation first dismisses the previous dialog. A plain click opens
 * ViewGroupInfoActivity only for entries that have neither an email nor a photo URL.
 */
package app.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutGroupFriendColumnBinding;
import app.dialog.DialogCallback;
import app.dialog.MessageDialogProvider;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.viewmodel.FriendsListViewModel;
import com.syvaro.stayfun_dev.option.groups_and_friends.view_edit_group.view.ViewGroupInfoActivity;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>
{
	/**
	 * The adapter's own list; setContacts clears and refills it rather than keeping the caller's
	 * list.
	 */
	private List<ContactSearchEntity> contacts = new ArrayList<>();
	private FriendsListViewModel viewModel;
	/**
	 * Type code from setContacts, passed unchanged to requestAction on confirm for whichever entry
	 * was chosen.
	 */
	private int type;
	/**
	 * Row index recorded on long press; onConfirm reads it, so it must still point at the same
	 * entry when the user confirms.
	 */
	private int selectedPosition;
	/**
	 * Single dialog shared by every row; showConfirm dismisses the old one before replacing it.
	 */
	private MessageDialogProvider dialog;

	/**
	 * Shared by every row's long-press dialog: dismiss only closes the dialog, while confirm asks
	 * the view model to act on the entry at selectedPosition.
	 */
	private DialogCallback callback = new DialogCallback()
	{
		@Override
		public void onDismiss()
		{
			dialog.dismissDialog();
		}

		@Override
		public void onConfirm()
		{
			viewModel.requestAction(type, contacts.get(selectedPosition).getSerialNo());
		}
	};

	public ContactsAdapter(FriendsListViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public int getItemCount()
	{
		return contacts.size();
	}

	@Override
	public void onBindViewHolder(ContactViewHolder holder, int position)
	{
		holder.bind(position);
	}

	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		LayoutGroupFriendColumnBinding binding = DataBindingUtil.inflate(inflater, R.layout.contact_list_item, parent, false);
		return new ContactViewHolder(binding, parent.getContext());
	}

	/**
	 * Copies the given list into the adapter's own list and redraws every row; the one type code
	 * applies to all entries.
	 */
	public void setContacts(List<ContactSearchEntity> contacts, int type)
	{
		this.contacts.clear();
		this.contacts.addAll(contacts);
		this.type = type;
		notifyDataSetChanged();
	}

	public class ContactViewHolder extends RecyclerView.ViewHolder
	{
		private LayoutGroupFriendColumnBinding binding;
		private Context context;

		public ContactViewHolder(LayoutGroupFriendColumnBinding binding, Context context)
		{
			super(binding.getRoot());
			this.binding = binding;
			this.context = context;
		}

		public void bind(int position)
		{
			bindAll(position);
		}

		/**
		 * Dismisses any dialog still open before building the new one, so at most one confirmation
		 * exists; the caller still has to call showDialog on the result.
		 */
		private MessageDialogProvider showConfirm(String title, DialogCallback callback)
		{
			if(dialog != null)
				dialog.dismissDialog();
			dialog = new MessageDialogProvider(context, R.mipmap.ic_dialog_alert, "確定刪除 ?", title, "刪除", "取消");
			dialog.setCallback(callback);
			return dialog;
		}

		private void setListeners(int position)
		{
			binding.container.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					// selectedPosition is set here, before any confirm can happen, because
					// onConfirm only runs later from a user action on the shown dialog.
					showDialog("確定要將「" + contacts.get(position).getName() + "」從名單中刪除嗎？", callback);
					selectedPosition = position;
					return true;
				}
			});

			binding.container.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Entries with neither email nor photo URL open the group info screen with
					// their serial number; every other entry ignores the click.
					if(contacts.get(position).getEmail() == null && contacts.get(position).getPhotoUrl() == null)
					{
						v.getContext().startActivity(ViewGroupInfoActivity.createIntent(v.getContext(), contacts.get(position).getSerialNo()));
					}
				}
			});
		}

		private void bindPhoto(int position)
		{
			// Clears any image left from the entry this recycled row showed before.
			binding.image.setImageDrawable(null);

			// A null photo URL hides the image, an empty one shows the default head background,
			// and a non-empty one is loaded through ImageLoader with that background removed.
			if (contacts.get(position).getPhotoUrl() != null)
			{
				binding.image.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(contacts.get(position).getPhotoUrl()))
				{
					ImageLoader.loadImage(binding.image, contacts.get(position).getPhotoUrl());
					binding.image.setBackground(null);
				}
				else
				{
					binding.image.setBackgroundResource(R.drawable.image_head);
				}
			}
			else
			{
				binding.image.setVisibility(View.GONE);
			}
		}

		private void bindText(int position)
		{
			if (!TextUtils.isEmpty(contacts.get(position).getName()))
			{
				binding.caption.setText(contacts.get(position).getName());
			}
			else
			{
				binding.caption.setText("");
			}

			// Visibility depends only on email being null, so an empty email still shows the
			// label, with empty text.
			if (contacts.get(position).getEmail() == null)
			{
				binding.label.setVisibility(View.GONE);
			}
			else
			{
				binding.label.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(contacts.get(position).getEmail()))
			{
				binding.label.setText(contacts.get(position).getEmail());
			}
			else
			{
				binding.label.setText("");
			}
		}

		public void showDialog(String title, DialogCallback callback)
		{
			showConfirm(title, callback).showDialog();
		}

		/**
		 * Photo, text and listeners are all rebound on every bind because holders are reused for
		 * different positions.
		 */
		public void bindAll(int position)
		{
			bindPhoto(position);
			bindText(position);
			setListeners(position);
		}
	}
}
