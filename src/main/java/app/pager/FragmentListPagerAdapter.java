/*
 * Serves a fixed list of fragments to a pager, and the count is 0 when the list is null. A page
 * title is the group key of a BraveRenKindFragment, the group id of a MyProductFragment, or an
 * empty string for any other fragment.
 */
package app.pager;

import app.braveren.BraveRenKindFragment;
import app.braveren.MyProductFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> frags) {
        super(fm);
        this.fragments = frags;
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list directly, so positions must stay below getCount.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String strGroupKey = "";
        if (fragments.get(position) instanceof BraveRenKindFragment) {
            strGroupKey = ((BraveRenKindFragment) fragments.get(position)).getGroupKey();
        }
        // A fragment that matched both checks would take its title from this second one.
        if (fragments.get(position) instanceof MyProductFragment) {
            strGroupKey = ((MyProductFragment) fragments.get(position)).getGroupId();
        }
        return strGroupKey;
    }
}
