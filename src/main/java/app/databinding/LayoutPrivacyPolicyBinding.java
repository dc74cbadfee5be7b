/*
 * Abstract base that keeps four views of a privacy policy layout, namely two buttons, a checkbox
 * and a WebView, all set in the constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * It is stored as passed, and this class loads no content into it.
   */
  @NonNull
  public final WebView webView;

  /**
   * primaryButton holds the positive button and secondaryButton the negative one. The header and
   * message views are accepted but not stored.
   */
  public LayoutPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPositive, AppCompatButton btnNegative, AppCompatCheckBox checkboxTable,
      AppCompatTextView header, AppCompatTextView message, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = btnPositive;
    // btnPositive and btnNegative share a type, so their order in the call alone decides which
    // field gets which button.
    this.secondaryButton = btnNegative;
    this.checkBox = checkboxTable;
    this.webView = webView;
  }
}
