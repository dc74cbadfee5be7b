/*
 * Shows saved credit cards in a RecyclerView, one row per card with a masked number, a card-type
 * icon and a default-card flag, and reports row taps to one listener. The adapter keeps its own
 * list, and updateCards replaces that list's contents wholesale and redraws every row.
 * onCreateViewHolder tags each row's root view with its holder. The shared onClick reads that
 * holder back, takes its current position and looks the card up in the same list.
 */
package com.syvaro.stayfun.main.account.creditcard.list.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.card.CardType;

import com.syvaro.stayfun.option.data.CreditCardInfo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ImageTextFlagBinding;

import com.syvaro.stayfun.R;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder> implements View.OnClickListener {
    //region Public Members
    public OnCardClickListener listener;
    //endregion

    //region Public Object
    public ArrayList<CreditCardInfo> cards = new ArrayList<>();
    //endregion

    //region Inner Class
    public class CreditCardViewHolder extends RecyclerView.ViewHolder {
        public ImageTextFlagBinding binding;

        //region Constructor
        public CreditCardViewHolder(ImageTextFlagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        //endregion

        //region Bind Method
        public final void bindCard(CreditCardInfo info) {
            // Only the last four digits are shown, so a card whose getLastFour is "4242" reads
            // "**** **** **** 4242".
            String maskedNumber = "**** **** **** " + info.getLastFour();

            binding.titleEdit.setText(maskedNumber);
            // The icon comes from the resource id of the CardType that switchCardType returns for
            // this card's type.
            int cardImgId = CardType.switchCardType(info.getType()).getResourceId();
            binding.icon.setImageResource(cardImgId);
            // The binding's visible variable follows isDefault, so each rebind sets the flag
            // afresh and a recycled row never keeps another card's flag.
            binding.setVisible(info.isDefault());
        }
        //endregion
    }
    //endregion

    //region Override Method
    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextFlagBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_credit_card_list_item, parent, false);
        CreditCardViewHolder holder = new CreditCardViewHolder(binding);
        // The holder is stored under the list_item key because onClick only receives the clicked
        // view, and the adapter is the single click listener for every row.
        binding.getRoot().setTag(R.id.list_item, holder);
        binding.getRoot().setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder holder, int position) {
        holder.bindCard(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.list_item);

        if (tag != null && tag instanceof CreditCardViewHolder && listener != null) {
            CreditCardViewHolder holder = (CreditCardViewHolder) tag;
            // The position is read at click time rather than at creation, because rows are
            // recycled and the list can be replaced. NO_POSITION means the item is no longer laid
            // out in the adapter, so the click is dropped.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            CreditCardInfo info = cards.get(index);
            listener.onCardClick(index, info);
        }
    }
    //endregion

    //region Public Method
    public void setListener(OnCardClickListener mListener) {
        this.listener = mListener;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list
     * don't appear until the next call.
     */
    public void updateCards(List<CreditCardInfo> cards){
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }
    //endregion

    //region Interface
    public interface OnCardClickListener{
        void onCardClick(int index, CreditCardInfo info);
    }
    //endregion
}
