/*
 * Abstract base binding for the coupon detail layout that exposes the banner, the toolbar, the
 * title text and three link text views as public final fields. The subclass supplies each view by
 * position from its mapped bindings array.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syvaro.stayfun_dev.view.ui.linkify_text_view.LinkifyTextView;
import com.jude.rollviewpager.RollPagerView;

public abstract class ActivityCouponDetailBinding extends ViewDataBinding {

	public final RollPagerView banner;
	public final Toolbar toolbar;
	public final AppCompatTextView titleText;
	public final LinkifyTextView primaryLinkText;
	public final LinkifyTextView secondaryLinkText;
	public final LinkifyTextView tertiaryLinkText;

	/**
	 * Each field takes its matching parameter directly; localFieldCount is passed on to
	 * ViewDataBinding unchanged.
	 */
	public ActivityCouponDetailBinding(Object bindingComponent, View root, int localFieldCount,
		 							CollapsingToolbarLayout collapsingLayout,
		 							RollPagerView banner, TabLayout tab, Toolbar toolbar,
		 							AppCompatTextView titleText, LinkifyTextView primaryLinkText,
		 							LinkifyTextView secondaryLinkText,
		 							LinkifyTextView tertiaryLinkText) {
		super(bindingComponent, root, localFieldCount);
		this.banner = banner;
		this.toolbar = toolbar;
		this.titleText = titleText;
		this.primaryLinkText = primaryLinkText;
		this.secondaryLinkText = secondaryLinkText;
		this.tertiaryLinkText = tertiaryLinkText;
	}

}
