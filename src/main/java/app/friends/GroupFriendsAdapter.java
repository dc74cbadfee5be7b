/*
 * Shows sections in a RecyclerView, each row holding a title and its own nested list of contacts.
 * Each GroupViewHolder builds one ContactsAdapter with the shared FriendsListViewModel when it is
 * created. Every bind reuses that adapter, passing it the section's entries and type code through
 * setContacts. setGroups and clear replace the sections and redraw all rows.
 */
package app.friends;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutSortedListColumnBinding;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.viewmodel.FriendsListViewModel;

import java.util.ArrayList;
import java.util.List;

public class GroupFriendsAdapter extends RecyclerView.Adapter<GroupFriendsAdapter.GroupViewHolder>
{
	/**
	 * The adapter's own list of sections; setGroups copies into it and clear empties it.
	 */
	private List<GroupFriendListEntity> groups = new ArrayList<>();

	private FriendsListViewModel viewModel;

	public GroupFriendsAdapter(FriendsListViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	public void clear()
	{
		groups.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(GroupViewHolder holder, int position)
	{
		holder.bind(position);
	}

	@Override
	public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		LayoutSortedListColumnBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_sorted_list_column, parent, false);
		return new GroupViewHolder(binding);
	}

	public void setGroups(List<GroupFriendListEntity> contacts)
	{
		groups.clear();
		groups.addAll(contacts);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return groups.size();
	}


	public class GroupViewHolder extends RecyclerView.ViewHolder
	{
		private LayoutSortedListColumnBinding binding;
		/**
		 * Created once per holder in the constructor and kept across binds, so a recycled row
		 * reuses the same nested adapter and layout manager.
		 */
		private ContactsAdapter contactsAdapter;

		public GroupViewHolder(LayoutSortedListColumnBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
			setup();
		}

		private void setup()
		{
			setupList();
		}

		private void setupList()
		{
			contactsAdapter = new ContactsAdapter(viewModel);
			LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());
			binding.listView.setLayoutManager(layoutManager);
			binding.listView.setAdapter(contactsAdapter);
		}

		public void bind(int position)
		{
			fillItem(position);
		}

		/**
		 * The nested adapter clears and redraws on each call, so a row rebound to a new position
		 * shows only that section's contacts.
		 */
		public void fillItem(int position)
		{
			binding.emptyText.setText(groups.get(position).getTitle());
			contactsAdapter.setContacts(groups.get(position).getEntity(), groups.get(position).getType());
		}
	}
}
