/*
 * Abstract binding base for a list item card. The constructor receives eight views, keeps the
 * cover image and the name text as final fields, and passes component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutJiuSummaryListItemBinding extends ViewDataBinding {

	public boolean dirty;
	/**
	 * Set once in the constructor; refers to the same view for the life of this binding.
	 */
	public final AppCompatImageView coverImage;
	public final AppCompatTextView nameText;

	public LayoutJiuSummaryListItemBinding(Object bindingComponent, View root, int localFieldCount,
							 AppCompatImageView avatarView, AppCompatImageView coverImage,
							 RecyclerView listView, AppCompatTextView subtitleView,
							 AppCompatTextView nameText, AppCompatTextView badgeView,
							 CardView cardRoot, View contentPaddingRight) {
		super(bindingComponent, root, localFieldCount);
		this.coverImage = coverImage;
		this.nameText = nameText;
	}
}
