package app.listadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;
import androidx.fragment.app.l_2;

import java.util.List;

public class FragmentListPagerAdapter extends l_2 {
    public final List<Fragment> fragments;

    public FragmentListPagerAdapter( j_2 manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public int e() {
        // A null list counts as zero pages. v indexes the list directly, so p must be below that
        // count.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment v(int p) {
        return fragments.get(p);
    }
}
