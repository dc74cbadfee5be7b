/*
 * Shows a single-choice list of either stores or sub-products, never both, with a check mark on
 * the selected row. setItems picks the mode from the type of the first item and records the
 * initially selected index. The selection indexes are adapter fields shared by every row. A tap
 * stores the row's position and rebinds everything, and the bind of the selected row reports the
 * choice through the SelectionListener, so the listener must be set before rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.Store;
import com.syvaro.stayfun.option.data.SubProduct;

import java.util.ArrayList;
import java.util.List;

public class StoreProductAdapter extends RecyclerView.Adapter<StoreProductAdapter.BaseHolder> {
    public Context context;
    /**
     * Both lists are null until setItems runs, and getItemCount reads them without a check.
     */
    public List<Store> stores;
    public List<SubProduct> subProducts;

    /**
     * Index of the ticked store row, compared with each bound position; a value outside the list
     * ticks nothing.
     */
    public int storeIndex;
    public int subProductIndex;

    public SelectionListener listener;

    public StoreProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Whichever list setItems filled decides the count; with no stores the sub-product count
        // is used, which gives zero rows when both lists are empty.
        return (stores.size() == 0) ? subProducts.size() : stores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, chosen by whether any sub-products exist.
        return (subProducts.size() > 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == 0) {
            return new SubProductHolder(layoutInflater.inflate(R.layout.item_store_product_text, parent, false));
        } else {
            return new StoreHolder(layoutInflater.inflate(R.layout.item_store_text, parent, false));
        }
    }

    public abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }

        abstract public void bind(int position);
    }

    public class StoreHolder extends BaseHolder implements View.OnClickListener {
        public TextView nameText;
        public ImageButton checkIcon;
        public View rowView;

        public StoreHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.nameText);
            this.checkIcon = itemView.findViewById(R.id.checkIcon);
            this.checkIcon.setVisibility(View.INVISIBLE);
            rowView = itemView.findViewById(R.id.rowView);
            this.rowView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            Store store = stores.get(position);
            nameText.setText(store.getStoreName());

            // The listener is called on every bind of the selected row, including rebinds after
            // scrolling or a tap, not only on the tap itself.
            if (position == storeIndex) {
                checkIcon.setVisibility(View.VISIBLE);
                listener.onStoreSelected(store, storeIndex);
            } else {
                checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == rowView) {
                // getAdapterPosition can return NO_POSITION (-1) while a layout is pending, in
                // which case no row matches storeIndex after the rebind.
                storeIndex = getAdapterPosition();
                // The full rebind clears the old tick and shows the new one; the bind of the newly
                // selected row is what informs the listener.
                StoreProductAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public class SubProductHolder extends BaseHolder implements View.OnClickListener {
        public TextView nameText;
        public TextView originalPriceText;
        public TextView salePriceText;
        public ImageButton checkIcon;
        public View rowView;

        public SubProductHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.productNameText);
            this.originalPriceText = itemView.findViewById(R.id.originalPriceText);
            this.salePriceText = itemView.findViewById(R.id.salePriceText);
            this.checkIcon = itemView.findViewById(R.id.checkIcon);
            this.checkIcon.setVisibility(View.INVISIBLE);
            rowView = itemView.findViewById(R.id.productRowView);
            this.rowView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            SubProduct subProduct = subProducts.get(position);
            nameText.setText(subProduct.getSubProductName());
            // Both prices go into the money format string exactly as the sub-product returns them.
            originalPriceText.setText(context.getString(R.string.money, subProduct.getSubOriginalPrice()));
            salePriceText.setText(context.getString(R.string.money, subProduct.getSubSalePrice()));

            if (position == subProductIndex) {
                checkIcon.setVisibility(View.VISIBLE);
                listener.onSubProductSelected(subProduct, subProductIndex);
            } else {
                checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            if (view == rowView) {
                subProductIndex = getAdapterPosition();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * items must hold at least one element, since its first entry picks the mode. The other list
     * is left as a fresh empty list, so the count and view type follow the chosen mode. Nothing
     * notifies the RecyclerView here.
     */
    public void setItems(List<?> items, int selectedStoreIdx, int selectedProdIdx) {
        stores = new ArrayList<>();
        subProducts = new ArrayList<>();

        if (items.get(0) instanceof Store) {
            stores = (List<Store>) items;
            storeIndex = selectedStoreIdx;
        } else {
            subProducts = (List<SubProduct>) items;
            subProductIndex = selectedProdIdx;
        }
    }

    public interface SelectionListener {
        void onStoreSelected(Store store, int position);
        void onSubProductSelected(SubProduct subProduct, int position);
    }

    /**
     * Needs to be called before rows bind, since bind calls the listener without a null check.
     */
    public void setOnSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }
}
