/*
 * Maps module uuid strings to bottom navigation tabs. The StayfunModule enum ties each uuid to a
 * fragment class, a title string resource and two drawable resources. getModule finds a constant
 * by uuid, createItem resolves that constant's title through a Context and wraps it in a
 * DisplayStyle item, and newInstance builds the tab's fragment with arguments. filterModuleList
 * prepares a module list for the main page: it keeps the modules flagged for that page and appends
 * the account module.
 */
package com.syvaro.stayfun.option.data;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.main.billboard.BillBoardFragment;
import com.syvaro.stayfun.main.vote.QuestionnaireFragment;

import java.util.ArrayList;
import java.util.List;

import app.pritevia.BraveRenIndexFragment;
import app.logging.Logger;
import app.mall.ui.ShoppingMallFragment;
import app.store.list.StoreFragment;
import member.MemberFragment;
import ui.item.DisplayStyle;

public class StayfunBottomNavigationItem extends DisplayStyle {
    /**
     * The enum constant this tab stands for. getFragmentClass delegates to it.
     */
    private StayfunModule mStayfunModule;

    public enum StayfunModule {
        /**
         * DEFAULT has no fragment class and -1 for every resource id. getModule returns it when no
         * uuid matches.
         */
        DEFAULT(null, "", -1, -1, -1),
        BILLBOARD(BillBoardFragment.class, "e4ce573e-e0c1-4f87-bdfe-6583906103a8", R.string.strings_billboard_tab, R.drawable.tab_billboard_selector, R.drawable.tab_billboard_drawable),
        QUESTIONNAIRE(QuestionnaireFragment.class, "1887bd5d-d55e-460b-a8c1-623103d9f780", R.string.strings_questionnaire_tab, R.drawable.tab_questionnaire_selector, R.drawable.tab_questionnire_drawable),
        STORE(StoreFragment.class, "171ea3a0-45ad-4d30-8406-4d77726ce2b0", R.string.strings_stay_tab, R.drawable.tab_store_selector, R.drawable.tab_store_drawable),
        ACCOUNT(MemberFragment.class, "633a4f0a-77c1-4b7b-9ea0-f37a06cc580d", R.string.strings_member_tab, R.drawable.tab_member_selector, R.drawable.tab_member_drawable),
        JIU_TUAN(BraveRenIndexFragment.class, "79d9d919-4f98-4a63-9739-f8c51aabccaf", R.string.strings_group_tab, R.drawable.tab_jiu_tuan_selector, R.drawable.tab_jiu_tuan_drawable),
        SHOPPING_MALL(ShoppingMallFragment.class, "85577f5c-14c9-42ac-a18c-ac04aa84ff07", R.string.strings_mall_tab, R.drawable.tab_mall_selector, R.drawable.tab_mall_drawable);
        
        private Class<? extends Fragment> mFragmentClass;
        private int mMoreTabDrawableId;
        private int mTabDrawableId;
        private int mTabTitleId;
        private String mUuid;

        private StayfunModule(Class<? extends Fragment> fragmentClass, String uuid, int tabTitleId, int tabDrawableId, int moreTabDrawableId) {
            this.mFragmentClass = fragmentClass;
            this.mUuid = uuid;
            this.mTabTitleId = tabTitleId;
            this.mTabDrawableId = tabDrawableId;
            this.mMoreTabDrawableId = moreTabDrawableId;
        }

        /**
         * Scans every constant, DEFAULT included, with a case-insensitive comparison, and the
         * first match wins. A null uuid matches nothing, because equalsIgnoreCase returns false
         * for null, so DEFAULT comes back.
         */
        public static StayfunModule getModule(String uuid) {
            if (values().length == 0) {
                return DEFAULT;
            }
            for (StayfunModule stayfunModule : values()) {
                if (stayfunModule.mUuid.equalsIgnoreCase(uuid)) {
                    return stayfunModule;
                }
            }
            return DEFAULT;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return this.mFragmentClass;
        }

        public int getTabDrawableId() {
            return this.mTabDrawableId;
        }

        public int getTabTitleId() {
            return this.mTabTitleId;
        }

        public String getUuid() {
            return this.mUuid;
        }

        /**
         * Creates the fragment by reflection, so the class needs an accessible no-argument
         * constructor. InstantiationException and IllegalAccessException are logged. The bundle is
         * then set as the fragment's arguments.
         */
        public Fragment newInstance(Bundle bundle) {
            Fragment fragment = null;
            try {
                fragment = this.mFragmentClass.newInstance();
            } catch (InstantiationException e) {
                Logger.logException(e);
            } catch (IllegalAccessException e) {
                Logger.logException(e);
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        public String toString() {
            return "StayfunModule{mFragmentClass=" + this.mFragmentClass + ", mUuid='" + this.mUuid + '\'' + ", mTabTitleId=" + this.mTabTitleId + ", mTabDrawableId=" + this.mTabDrawableId + '}';
        }
    }

    /**
     * Private, so items are made only through createItem, which resolves the title and icon from
     * the module.
     */
    private StayfunBottomNavigationItem(String title, int drawableId, StayfunModule stayfunModule) {
        super(title, drawableId);
        this.mStayfunModule = stayfunModule;
    }

    /**
     * Example: the STORE uuid, in any letter case, yields an item titled with strings_stay_tab and
     * using the tab_store_selector icon.
     */
    public static StayfunBottomNavigationItem createItem(Context context, String uuid) {
        StayfunModule module = StayfunModule.getModule(uuid);
        return new StayfunBottomNavigationItem(context.getString(module.getTabTitleId()), module.getTabDrawableId(), module);
    }

    /**
     * Null or empty input returns a new empty list with no account entry. Otherwise, modules whose
     * isShowInMainPage is true keep their order and ACCOUNT is appended last, so three inputs with
     * two shown give three results. The appended Module carries the title resource id as a decimal
     * string, not resolved text.
     */
    public static ArrayList<Module> filterModuleList(List<Module> list) {
        if (list != null && !list.isEmpty()) {
            ArrayList<Module> arrayList = new ArrayList<>();
            for (Module module : list) {
                if (module.isShowInMainPage()) {
                    arrayList.add(module);
                }
            }
            StayfunModule stayfunModule = StayfunModule.ACCOUNT;
            arrayList.add(new Module(stayfunModule.getUuid(), String.valueOf(stayfunModule.getTabTitleId()), 0));
            return arrayList;
        }
        return new ArrayList<>();
    }

    public Class<? extends Fragment> getFragmentClass() {
        return this.mStayfunModule.getFragmentClass();
    }

    public StayfunModule getStayfunModule() {
        return this.mStayfunModule;
    }
}
