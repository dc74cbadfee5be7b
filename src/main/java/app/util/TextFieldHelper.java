/*
 * Manages focus across three EditText boxes that together hold ten characters, split 4, 3 and 3.
 * The watcher moves focus forward as boxes fill and enables the next button, while advanceFocus
 * steps focus back to the previous box.
 */
package app.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import utils.KeyboardUtils;

public class TextFieldHelper {

    public static void advanceFocus(final EditText editText1, final EditText editText2, final EditText editText3) {
        // if the focused box is empty, move focus to the previous box
        if (editText3.length() == 0 && editText3.isFocused()) {
            editText2.requestFocus();
        } else if (editText2.length() == 0 && editText2.isFocused()) {
            editText1.requestFocus();
        }

    }

    public static TextWatcher createPhoneWatcher(Context context, View view, EditText editText1, EditText editText2, EditText editText3, View btnNext) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Reads all three boxes whatever text triggered the call, so one watcher can serve
                // any of them.
                int length = editText1.length() + editText2.length() + editText3.length();
                // A full total of 10 hides the keyboard and takes priority over moving focus.
                if (length == 10) {
                    KeyboardUtils.hideKeyboard(context, view);
                } else if (editText1.length() == 4 && editText2.length() == 3 && editText3.getText().toString().isEmpty()) {
                    editText3.requestFocus();
                } else if (editText1.length() == 4 && editText2.getText().toString().isEmpty()) {
                    editText2.requestFocus();
                }

                // The button is enabled only at exactly 10 characters, so deleting any character
                // disables it again.
                btnNext.setEnabled(length == 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

    }

}
