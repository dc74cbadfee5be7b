/*
 * Abstract binding for an exchange screen whose exposed member is the included toolbar's binding;
 * a concrete subclass passes it, together with a button, a TabLayout and a ViewPager, to the
 * constructor in this order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityExchangeBinding extends ViewDataBinding {
    public final LayoutStoolbarBinding toolbar;

    public ActivityExchangeBinding(Object _bindingComponent_, View _root_, int _localFieldCount_, AppCompatButton buttonAll_,
            LayoutStoolbarBinding toolbar_, TabLayout tabs_, ViewPager pager_) {
        super(_bindingComponent_, _root_, _localFieldCount_);
        this.toolbar = toolbar_;
    }
}
