package com.syvaro.stayfun.main.billboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.IPassModuleIntent;
import com.syvaro.stayfun_dev.entity.BillboardEntity;
import com.syvaro.stayfun_dev.viewmodel.announcement.AnnouncementViewModel;

import java.util.ArrayList;
import java.util.List;

import app.account.BaseFragment;
import app.billboard.BillboardFragment;
import repository.AnnouncementRepository;

/**
 * The billboard tab: public announcements (page 0) and personal and gift messages (page 1), each
 * an app.billboard.BillboardFragment fed by AnnouncementViewModel. The "position" argument picks
 * the page.
 */
public class BillBoardFragment extends BaseFragment implements IPassModuleIntent {

    public AnnouncementViewModel viewModel;
    public ViewPager pager;
    public int position = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AnnouncementViewModel.class);
        viewModel.setAnnouncementService(new AnnouncementRepository(getContext()));
        if (getArguments() != null) position = getArguments().getInt("position", 0);
        // Each page gets its list once its RecyclerView is set up (BillboardFragment drops items
        // that arrive before that); LiveData hands the latest list to a new observer.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                if (!(f instanceof BillboardFragment)) return;
                BillboardFragment page = (BillboardFragment) f;
                // the view model posts null for a page with no entries; the page shows its empty
                // note for an empty list
                Observer<List<BillboardEntity>> show = list -> page.setBillboards(list == null ? new ArrayList<>() : list);
                if (page.getArguments() != null && page.getArguments().getBoolean("personal")) {
                    viewModel.observePersonalList(page.getViewLifecycleOwner(), show);
                } else {
                    viewModel.observePublicList(page.getViewLifecycleOwner(), show);
                }
            }
        }, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billboard_tab, container, false);
        pager = view.findViewById(R.id.billboard_pager);
        TabLayout tabs = view.findViewById(R.id.billboard_tabs);
        final Context context = inflater.getContext();
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int index) {
                BillboardFragment page = new BillboardFragment();
                Bundle args = new Bundle();
                args.putBoolean("personal", index == 1);
                page.setArguments(args);
                return page;
            }

            @Override
            public CharSequence getPageTitle(int index) {
                return context.getString(index == 0 ? R.string.shell_billboard_public : R.string.shell_billboard_personal);
            }
        });
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(position, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository calls onComplete before the request and onStart after the answer, so the
        // view model posts true while a request runs and false once it has answered.
        viewModel.observeLoading(getViewLifecycleOwner(), loading -> {
            if (Boolean.TRUE.equals(loading)) showLoading();
            else hideLoading();
        });
        viewModel.observeError(getViewLifecycleOwner(), message -> {
            if (message != null) showDialog(message, null);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every visit, so read marks set in the detail page show up.
        viewModel.loadAnnouncements();
    }

    @Override
    public void onReceiveIntent(Bundle args) {
        position = args.getInt("position", position);
        if (pager != null) pager.setCurrentItem(position, false);
    }
}
