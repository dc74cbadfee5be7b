/*
 * Shows contact groups, with each row holding a title, a select-all toggle and a nested
 * ContactListAdapter list of the group's members. Each GroupViewHolder builds its own inner
 * adapter once and hands it the group's member list on every bind, passing the outer
 * ContactClickListener through to member clicks. Tapping the toggle selects every member unless
 * all are already selected, in which case it clears them, then rebinds all groups and calls
 * GroupSelectionListener. The member entities are shared with the inner adapter, so selections
 * made in either place show up in isAllSelected.
 */
package contacts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun_dev.entity.ContactSearchEntity;
import com.syvaro.stayfun_dev.entity.GroupFriendListEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutInvitationSortedListColumnBinding;
import compat.ColorResolver;
import contacts.ui.ContactListAdapter.ContactClickListener;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

    /**
     * Passed to each inner ContactListAdapter so that member clicks reach the same handler.
     */
    public ContactClickListener contactListener;
    /**
     * Called after every select-all toggle, once the selection flags have been updated.
     */
    public GroupSelectionListener selectionListener;

    public List<GroupFriendListEntity> groups = new ArrayList<>();

    public GroupListAdapter(ContactClickListener listener,GroupSelectionListener selectionListener) {
        this.contactListener = listener;
        this.selectionListener = selectionListener;
    }

    public interface GroupSelectionListener {
        void onSelectionChanged();
    }


    @NonNull
    @Override
    public GroupListAdapter.GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInvitationSortedListColumnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recycler_text2, parent, false);
        return new GroupListAdapter.GroupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListAdapter.GroupViewHolder holder, int position) {

        holder.bind(position);
    }

    public void setGroups(List<GroupFriendListEntity> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public LayoutInvitationSortedListColumnBinding binding;
        public ContactListAdapter contactAdapter;

      /**
       * The inner adapter and layout manager are created once per holder here, not on each bind,
       * so recycled holders reuse them.
       */
      public GroupViewHolder(LayoutInvitationSortedListColumnBinding binding) {
          super(binding.getRoot());
          this.binding = binding;
          init();
      }

        public final void init() {
           setupRecycler();
        }

        public final void setupRecycler() {
            contactAdapter = new ContactListAdapter(contactListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext());

            binding.list.setLayoutManager(layoutManager);
            binding.list.setAdapter(contactAdapter);
        }



        public final boolean isAllSelected(int position) {
            boolean isAllSelected = false;
            // An empty group counts as not all selected, so its toggle shows the second label.
            if (groups.get(position).getEntity().size() > 0) {

                for (int i = 0; i < groups.get(position).getEntity().size(); i++) {
                    if (!groups.get(position).getEntity().get(i).isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                    // Each selected member sets true, and the first unselected one resets to false
                    // and stops the loop: [selected, selected] gives true, and [selected,
                    // unselected] gives false.
                    isAllSelected = true;
                }
            }
            return isAllSelected;
        }

        public void bind(int position) {
            bindGroup(position);
        }

        public final void setAllSelected(int position, boolean isAllSelected) {
            if (groups.get(position).getEntity().size() > 0) {
                for (int i = 0; i < groups.get(position).getEntity().size(); i++) {
                    // Each member is set to the opposite of the all-selected state: if all are
                    // selected they are all cleared, otherwise every member is selected.
                    groups.get(position).getEntity().get(i).setSelected(!isAllSelected);
                }
                contactAdapter.setContacts(groups.get(position).getEntity());
            }
            // Runs even for an empty group; rebinding every group row recomputes each subtitle.
            notifyDataSetChanged();
        }

        public void bindGroup(int position) {

            binding.title.setText(groups.get(position).getTitle());

            // Fills the inner adapter's own list with the same entity objects, so flags toggled
            // there change this group's members.
            contactAdapter.setContacts(groups.get(position).getEntity());

            boolean isAllSelected = isAllSelected(position);

            // The subtitle text and color reflect the state at bind time; member clicks do not
            // rebind this row, so the label changes on the next outer refresh.
            if (isAllSelected) {
                binding.subtitle.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.new_popup_cancel));
                binding.subtitle.setText("全部取消");
            } else {
                binding.subtitle.setTextColor(ColorResolver.getColor(StayFunApplication.getAppContext(), R.color.new_popup_chose));
                binding.subtitle.setText("全部選取");
            }

            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again at click time instead of reusing the bind-time
                    // value, so member clicks since the last bind are counted.
                    setAllSelected(position, isAllSelected(position));
                    selectionListener.onSelectionChanged();
                }
            });

        }


    }




}
