/*
 * Describes a category record (id, text label, icon link) and maps its Chinese label text to a
 * fixed set of enum values, each tied to a string resource. getTitleId runs the stored label
 * through CategoryEnum, which falls back to FASHION for any label it does not know, so a title
 * resource is always returned.
 */
package com.syvaro.stayfun.option.data;

import androidx.annotation.StringRes;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;

public class Category {

    private String categoryId;
    private String category;
    private String iconUrl;

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Text that matches no enum label, including null, resolves to FASHION's resource.
     */
    public int getTitleId() {
        return CategoryEnum.getCategoryEnumItem(getCategory()).getStringId();
    }

    @Override
    public String toString() {
        return "Category{" +
                "categoryId='" + categoryId + '\'' +
                ", category='" + category + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    /**
     * Each constant pairs the label text as it arrives in category with a string resource id;
     * matching is exact and case-sensitive via equals.
     */
    public enum CategoryEnum {
        FOOD("美食", R.string.category_food),
        HOTEL("住宿", R.string.category_hotel),
        RELAX("舒壓", R.string.category_relax),
        LIFE("生活", R.string.category_life),
        FASHION("時尚", R.string.category_fashion);

        private String mChineseText;
        /**
         * Always a string resource id, annotated so lint checks the values passed in.
         */
        @StringRes
        private int mStringId;

        CategoryEnum(String chineseText, @StringRes int stringId) {
            mChineseText = chineseText;
            mStringId = stringId;
        }

        /**
         * Returns the input text itself when it equals a known label, otherwise FASHION's label,
         * so the result is always one of the five enum labels.
         */
        public static String getCategoryEnumChineseText(String text) {
            for (CategoryEnum c : CategoryEnum.values()) {
                if (c.mChineseText.equals(text)) {
                    return c.mChineseText;
                }
            }
            return FASHION.mChineseText;
        }

        /**
         * Scans constants in declaration order and returns the first exact match; null or unknown
         * text gives FASHION.
         */
        public static CategoryEnum getCategoryEnumItem(String text) {
            for (CategoryEnum c : CategoryEnum.values()) {
                if (c.mChineseText.equals(text)) {
                    return c;
                }
            }

            return FASHION;
        }

        /**
         * Resolves through the application-wide context, so StayFunApplication must have set that
         * context before this is called.
         */
        public String getString() {
            return StayFunApplication.getAppContext().getString(mStringId);
        }

        public int getStringId() {
            return mStringId;
        }
    }
}
