/*
 * Outer list for welfare sheets: a 10dp spacer, one row per category and an app-group logo at the
 * end. Each category row hosts its own nested RecyclerView driven by a WelfareSheetsAdapter. The
 * view types are the plain ints 96, 97 and 98, which getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on. setCategories replaces the data and refreshes the whole list,
 * and the click listener is handed to each nested adapter when its row is bound.
 */
package app.welfare.sheets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.R;
import com.syvaro.stayfun_dev.entity.WelfareSheetsCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ImageBaseBinding;

import app.util.DisplayUtils;

import image.ImageLoader;

public class WelfareCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Read when a category row is bound, so a listener set later only reaches rows bound
     * afterwards.
     */
    public WelfareSheetsAdapter.OnCategoryClickListener categoryClickListener;
    /**
     * setCategories copies items into this list rather than keeping the caller's list.
     */
    public List<WelfareSheetsCategoryEntity> categories = new ArrayList<>();

    public void setOnCategoryClickListener(WelfareSheetsAdapter.OnCategoryClickListener listener) {
        categoryClickListener = listener;
    }

    public void setCategories(List<WelfareSheetsCategoryEntity> items) {
        // An empty list makes getItemCount 0, so even the spacer and logo disappear. A null list
        // makes addAll throw NullPointerException.
        if (!categories.isEmpty()) {
            categories.clear();
        }

        categories.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (!categories.isEmpty()) {
            // Two extra rows wrap the categories: 3 categories give 5 items.
            return categories.size() + 2;
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // top spacer
        if (position == 0) {
            return 96;
        }

        // app group logo at the bottom
        if (position == (categories.size() + 2) - 1 ) {
            return 98;
        }

        // one category with its sheets
        return 97;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Category positions are offset by the spacer, so position 1 binds categories.get(0).
        // Spacer holders match neither branch and need no binding.
        if (holder instanceof CategoryViewHolder && getItemViewType(position) == 97) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.bind(categories.get(position - 1));
        }
        else if (holder instanceof AppGroupLogoViewHolder) {
            AppGroupLogoViewHolder appGroupLogoViewHolder = (AppGroupLogoViewHolder) holder;
            appGroupLogoViewHolder.bindAppGroupLogo(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 96) {
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            // The fixed 10dp height is converted to pixels for the current display.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx((float) 10, parent.getContext())
            ));

            return new RecyclerView.ViewHolder(linearLayout) {};

        } else if (viewType == 98) {
            ImageBaseBinding imageBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.image_base,
                    parent,
                    false
            );

            return new AppGroupLogoViewHolder(imageBindingBase);
        } else {
            // Each category row is a FrameLayout whose only child is a RecyclerView, and
            // bindCategory looks for that child at index 0.
            ViewGroup viewGroup = new FrameLayout(parent.getContext());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            viewGroup.setLayoutParams(layoutParams);

            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            // Both views share one LayoutParams instance: MATCH_PARENT width and WRAP_CONTENT
            // height.
            recyclerView.setLayoutParams(layoutParams);
            // The inner list takes no part in nested scrolling, so scroll gestures are left to the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);

            viewGroup.addView(recyclerView);

            return new CategoryViewHolder(viewGroup);
        }

    }

    public class AppGroupLogoViewHolder extends RecyclerView.ViewHolder {
        public ImageBaseBinding binding;

        public AppGroupLogoViewHolder(ImageBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * position is not used. The logo always comes from the current profile, falling back to
         * club_default_attend when its URL is null or empty.
         */
        public void bindAppGroupLogo(int position) {
            if (TextUtils.isEmpty(StayFunApplication.getProfile().getAppGroupLogo())) {
                binding.imageView.setImageResource(R.drawable.club_default_attend);
            }
            else {
                ImageLoader.loadWithPlaceholderSize(
                        binding.imageView,
                        StayFunApplication.getProfile().getAppGroupLogo(),
                        R.drawable.club_default_image,
                        R.drawable.club_default_attend
                );
            }
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public CategoryViewHolder(ViewGroup container) {
            super(container);
            this.container = container;
        }

        public void bind(WelfareSheetsCategoryEntity category) {
            bindCategory(category);
        }

        /**
         * A new layout manager and a new WelfareSheetsAdapter are created on every bind, so a
         * recycled row never keeps a previous category's sheets. If the container's first child is
         * not a RecyclerView, the row is left untouched.
         */
        public final void bindCategory(WelfareSheetsCategoryEntity category) {
            if(
                    null != container && container.getChildCount() > 0
                            && container.getChildAt(0) instanceof RecyclerView
            ) {
                RecyclerView recyclerView = (RecyclerView) container.getChildAt(0);
                recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));

                WelfareSheetsAdapter adapter = new WelfareSheetsAdapter(
                        category.getCategoryId(),
                        category.getCategoryName(),
                        category.getSheets()
                );
                adapter.setOnCategoryClickListener(categoryClickListener);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
