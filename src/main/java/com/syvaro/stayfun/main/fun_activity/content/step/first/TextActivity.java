/*
 * Shows a text passed in the launching intent inside a scrollable TextView, under a toolbar title
 * given as a string resource id in the same intent.
 */
package com.syvaro.stayfun.main.fun_activity.content.step.first;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.base.BaseActivity;

public class TextActivity extends BaseActivity {

    public TextView textView;
    public String text;
    public int title;

    public static Intent createIntent(Context context, String text, int title) {
        Intent intent = new Intent();
        intent.setClass(context, TextActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text);

        textView = findViewById(R.id.txt_content);

        // Without an intent the toolbar is never initialised and the text view stays empty.
        if (getIntent() == null) return;

        text = getIntent().getStringExtra("text");
        // Falls back to the activity-introduction title resource when no title extra is present.
        title = getIntent().getIntExtra("title", R.string.title_activity_activity_introduction);

        initToolBar(title);

        textView.setText(text);

        // Lets long text scroll inside the TextView itself rather than in an enclosing scroll
        // container.
        textView.setMovementMethod(new ScrollingMovementMethod());
    }
}
