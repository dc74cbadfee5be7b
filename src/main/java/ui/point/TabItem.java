/*
 * Bundles one page of the point screen: its title, its inflated sub-layout binding and the adapter
 * for that page's list. The constructor wires the adapter into the binding's RecyclerView with a
 * vertical LinearLayoutManager, and the setters write the page's header views. TabPagerAdapter
 * reads the title and the binding's root view to build its pages.
 */
package ui.point;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutPointListSubBinding;
import com.syvaro.stayfun.R;
import ui.spacing.DensityConverter;
import ui.spacing.PriceFormatter;

public class TabItem {
    public String title;
    public Context context;
    public LayoutPointListSubBinding binding;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;

    public TabItem(Context context, String title, LayoutPointListSubBinding binding, RecyclerView.Adapter adapter){
        this.context = context;
        this.title = title;
        this.binding = binding;
        this.adapter = adapter;

        setupRecycler(this.adapter);
    }


    /**
     * Counts of zero or less leave the count text untouched. For a positive count the text is
     * "<including> <price> <promo points>", and the span runs from the first match of the price up
     * to the start of the promo label, so the price and its trailing space show at 14dp in grey
     * #999999.
     */
    public void setCount(int salesQty) {
        if(salesQty > 0) {
            String price = new PriceFormatter().format(salesQty);
            price = String.format("%s", price);
            String FinalCountString = context.getString(R.string.point_including) + " " + price + " " + context.getString(R.string.point_promo_points);
            SpannableString FinalSS = new SpannableString(FinalCountString);
            float endPrice = new DensityConverter(context).dpToPx(14);
            FinalSS.setSpan(new AbsoluteSizeSpan((int) endPrice), FinalCountString.indexOf(price),FinalCountString.indexOf(context.getString(R.string.point_promo_points)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FinalSS.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),FinalCountString.indexOf(price),FinalCountString.indexOf(context.getString(R.string.point_promo_points)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.binding.countText.setText(FinalSS);
        }
    }

    public void setIcon(int drawableId){
        this.binding.iconView.setImageResource(drawableId);
    }

    public void setTextColor(int resId){
        this.binding.labelText.setTextColor(resId);
    }

    public void setLabel(String labelText){
        this.binding.labelText.setText(labelText);
    }

    public LinearLayoutManager getLayoutManager(){
        return layoutManager;
    }

    public String getTitle(){
        return this.title;
    }

    public LayoutPointListSubBinding getBinding(){
        return this.binding;
    }

    public final void setupRecycler(RecyclerView.Adapter adapter){
        // With a null binding or adapter nothing is wired and layoutManager stays null, so
        // getLayoutManager returns null for such a tab.
        if (binding == null || adapter == null) return;

        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
}
