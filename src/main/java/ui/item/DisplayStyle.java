/*
 * Describes one bottom-navigation item's title, icon and color, each held either as a literal
 * value or as a resource id that is resolved later against a Context. A nonzero resource id always
 * wins over the literal in the getters. Every setter clears the other half of its pair, so only
 * the newest form applies.
 */
package ui.item;

import resources.ContextDrawables;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import compat.ColorResolver;
import com.syvaro.ahbottomnavigation.AHBottomNavigationItem;

public class DisplayStyle implements AHBottomNavigationItem {

    private String title = "";
    private Drawable drawable;
    private int color = Color.GRAY;

    /**
     * Zero marks that no resource is set, since Android never assigns id 0.
     */
    private int titleRes = 0;
    private int drawableRes = 0;
    private int colorRes = 0;

    /**
     * Constructs a DisplayStyle with the specified title and drawable resource
     *
     * @param title The title
     * @param drawableResID The drawable resource id
     */
    public DisplayStyle(String title, int drawableResID) {
        this.title = title;
        this.drawableRes = drawableResID;
    }

    public DisplayStyle(int titleResID, int drawableResID, int colorResID) {
        this.titleRes = titleResID;
        this.drawableRes = drawableResID;
        this.colorRes = colorResID;
    }

    public DisplayStyle(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public DisplayStyle(String title, Drawable d, int color) {
        this.title = title;
        this.drawable = d;
        this.color = color;
    }

    /**
     * Unlike the three-int constructor, this one stores its third argument as a literal color, not
     * as a color resource id.
     */
    @Deprecated
    public DisplayStyle(String title, int drawableResID, int color) {
        this.title = title;
        this.drawableRes = drawableResID;
        this.color = color;
    }

    public int getColor(Context contexts) {
        if(colorRes != 0) return ColorResolver.getColor(contexts, colorRes);
        return color;
    }

    public Drawable getDrawable(Context contexts) {
        int drawableId = drawableRes;
        Drawable icon = drawable;
        // A Drawable given directly is used only while drawableRes is 0. If the resource lookup
        // throws NotFoundException, ColorResolver is tried with the same id.
        if (drawableRes != 0) {
            try {
                icon = ContextDrawables.getDrawable(contexts,  drawableId);
            }catch (Resources.NotFoundException e) {
                icon = ColorResolver.getDrawable(contexts, drawableId);
            }
        }
        return icon;
    }

    public String getTitle(Context contexts) {
        if (titleRes != 0) return contexts.getString(titleRes);
        return title;
    }

    public void setColor(int color) {
        this.color = color;
        this.colorRes = 0;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
        // Because the literal is cleared, setColorRes(0) makes getColor return 0 rather than gray.
        this.color = 0;
    }

    public void setDrawable(int drawableRes) {
        this.drawableRes = drawableRes;
        drawable = null;
    }

    public void setTitle(String title) {
        this.title = title;
        this.titleRes = 0;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.drawableRes = 0;
    }

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
        // setTitle(0) therefore leaves an empty title.
        this.title = "";
    }

}
