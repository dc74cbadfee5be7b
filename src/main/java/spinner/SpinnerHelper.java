/*
 * Sets a Spinner's background to one of two drawables and attaches a String ArrayAdapter that
 * colours its first item as a hint. bindSpinnerAdapter either builds and attaches a new adapter
 * or, if one is passed in, only tells that adapter to refresh.
 */
package spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvaro.stayfun.R;

import java.util.List;

import compat.ColorResolver;

public class SpinnerHelper {

    /**
     * A null context leaves the spinner's background unchanged. setSpinnerBackgroundAlt behaves
     * the same way.
     */
    public void setSpinnerBackgroundNormal(Context context, Spinner spinner) {
        if(context != null) {
            spinner.setBackground(context.getResources().getDrawable(R.drawable.public_spinner_back));
        }
    }

    public void setSpinnerBackgroundAlt(Context context, Spinner spinner) {
        if(context != null) {
            spinner.setBackground(context.getResources().getDrawable(R.drawable.public_spinner_hint_back));
        }
    }

    public void bindSpinnerAdapter(
            Context context,
            Spinner spinner,
            ArrayAdapter arrayAdapter,
            List<String> strings) {

        // A passed-in adapter only gets notifyDataSetChanged. In that case strings is not read, so
        // the data must already be inside the adapter.
        if(arrayAdapter == null) {
            // With an empty list no adapter is created and the spinner is left as it was.
            if(strings.size() > 0) {
                // Assigning the parameter does not change the caller's reference, so after this
                // call the new adapter can be reached only through the spinner.
                arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_text_item, strings) {

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        // A fresh row is inflated on every call and convertView is not used.
                        // Position 0 is drawn in hint grey and every other position in the normal
                        // item colour.
                        View v = LayoutInflater.from(context).inflate(R.layout.spinner_text_item, null);
                        if ( v != null) {
                            TextView tv = v.findViewById(R.id.text);
                            if (position == 0) {
                                tv.setTextColor(ColorResolver.getColor(context, R.color.spinner_hint_grey));
                            }else{
                                tv.setTextColor(ColorResolver.getColor(context, R.color.spinner_item_text));
                            }
                        }
                        // Passing v as convertView lets ArrayAdapter write the item text into this
                        // pre-coloured view instead of inflating its own.
                        return super.getDropDownView(position, v, parent);
                    }


                    // This uses the same colouring as the drop-down rows, so when the hint at
                    // position 0 is selected it also shows grey in the closed spinner.
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = LayoutInflater.from(context).inflate(R.layout.spinner_text_item, null);
                        if ( v != null) {
                            TextView tv = v.findViewById(R.id.text);
                            if (position == 0) {
                                tv.setTextColor(ColorResolver.getColor(context, R.color.spinner_hint_grey));
                            }else{
                                tv.setTextColor(ColorResolver.getColor(context, R.color.spinner_item_text));
                            }
                        }
                        return super.getView(position, v, parent);

                    }
                };
                arrayAdapter.setDropDownViewResource(R.layout.spinner_text_item);
                spinner.setAdapter(arrayAdapter);
            }
        }else{
            arrayAdapter.notifyDataSetChanged();
        }
    }
}
