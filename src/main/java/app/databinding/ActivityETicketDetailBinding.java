/*
 * Abstract binding exposing four views of an e-ticket detail screen, three ConstraintLayout
 * sections and a ViewPager2 carousel, each stored once in a final field by the constructor; a
 * concrete subclass supplies the mapped views and the ViewDataBinding behaviour.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityETicketDetailBinding extends ViewDataBinding {

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final ViewPager2 carousel;

  public ActivityETicketDetailBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout headerLayout,
      final ConstraintLayout bodyLayout, final ConstraintLayout footerLayout,
      final ViewPager2 carousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.carousel = carousel;
  }
}
