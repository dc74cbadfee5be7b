/*
 * Shows the member tab's modules in a RecyclerView and routes taps to their screens. setModules
 * replaces the whole list and redraws it, and each holder binds one ModuleEntity. The static
 * iconOf and intentOf map a module to its icon and target by checking the module's type predicates
 * in a fixed order. The holder keeps the bound module, so a tap uses the one currently shown, even
 * after the view is recycled.
 */
package member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutMemberFuncTypeItemBinding;
import app.logging.Logger;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.vote.VoteActivity;
import com.syvaro.stayfun_dev.entity.ModuleEntity;
import com.syvaro.stayfun_dev.option.groups_and_friends.constant_use.view.FriendsListActivity;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.MyETicketActivity;
import com.syvaro.stayfun_dev.view.collection.CollectionActivity;
import com.syvaro.stayfun_dev.view.customer_service.CustomerServiceActivity;
import com.syvaro.stayfun_dev.view.giftbox.GiftBoxActivity;
import com.syvaro.stayfun_dev.view.order.list.OrderListActivity;
import com.syvaro.stayfun_dev.view.welfare.list.WelfareCenterActivity;

import java.util.List;

/**
 * The member tab's module grid: one cell per module (icon, name, unread count); a tap opens the
 * module's screen.
 */
public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> {

    public List<ModuleEntity> modules;

    /**
     * The list is held as given, so a change made to it from outside shows only after the next
     * notify call.
     */
    public void setModules(List<ModuleEntity> moduleList) {
        this.modules = moduleList;
        notifyDataSetChanged();
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LayoutMemberFuncTypeItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_text_view, parent, false);

        return new ModuleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        // Reached only when getItemCount is above 0, so modules is non-null here.
        holder.bind(modules.get(position));
    }

    @Override
    public int getItemCount() {
        return modules == null ? 0 : modules.size();
    }

    /**
     * The first matching predicate wins. The contact module has no check of its own, so it and any
     * unknown module get the customer service icon.
     */
    public static int iconOf(ModuleEntity module) {
        if (module.isMyOrderModule()) return R.drawable.ic_orderlist_black;
        if (module.isTicketBoxModule()) return R.drawable.ic_ticket_black;
        if (module.isCollectionModule()) return R.mipmap.mypage_favorites;
        if (module.isGiftModule()) return R.drawable.ic_gift_open;
        if (module.isFriendListModule()) return R.drawable.ic_contact_options_on;
        if (module.isVoteModule()) return R.drawable.ic_question_black00;
        if (module.isWelFareModule()) return R.drawable.ic_sigin_welfare_sheet;
        return R.mipmap.icon_customer_service;
    }

    /**
     * The screen a module opens, or null for a module the grid does not know.
     */
    public static Intent intentOf(Context context, ModuleEntity module) {
        if (module.isMyOrderModule()) return OrderListActivity.intentForAll(context);
        if (module.isTicketBoxModule()) return new Intent(context, MyETicketActivity.class);
        if (module.isCollectionModule()) return new Intent(context, CollectionActivity.class);
        if (module.isGiftModule()) return new Intent(context, GiftBoxActivity.class);
        if (module.isFriendListModule()) return new Intent(context, FriendsListActivity.class);
        if (module.isVoteModule()) return new Intent(context, VoteActivity.class);
        if (module.isWelFareModule()) return new Intent(context, WelfareCenterActivity.class);
        // Only the contact module opens customer service here, whereas in iconOf the fallback
        // covers every remaining type.
        if (module.isContactModule()) return new Intent(context, CustomerServiceActivity.class);
        return null;
    }

    public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LayoutMemberFuncTypeItemBinding binding;
        public ModuleEntity module;

        public ModuleViewHolder(LayoutMemberFuncTypeItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(ModuleEntity module) {
            // Stored for onClick, which runs later and must open the module this holder shows now.
            this.module = module;

            binding.icon.setImageResource(iconOf(module));
            binding.subtitle.setText(module.getModuleName());
            // The unread count shows only when there is something unread; the binding's rebind
            // sets the title's visibility from the visible flag.
            binding.title.setText(String.valueOf(module.getUnreadCount()));
            binding.setVisible(module.getUnreadCount() > 0);
            // Applies the visible flag at once instead of on the next frame, so a recycled row
            // never keeps the previous module's unread-count visibility.
            binding.executePendingBindings();
            // Set again on each bind; since the listener reads module at click time, the latest
            // bind decides the target.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = intentOf(v.getContext(), module);
            // A module that intentOf does not know is logged by its ID, and the tap does nothing.
            if (intent == null) {
                Logger.logDebug("Module_Un_Select: " + module.getModuleId());
                return;
            }
            v.getContext().startActivity(intent);
        }
    }
}
