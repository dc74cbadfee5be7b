package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the app's view pagers' adapters; subclasses give the pages.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
