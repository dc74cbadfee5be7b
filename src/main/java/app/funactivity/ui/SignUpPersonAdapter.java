/*
 * Backs a list or grid of signed-up people and filters them by name or short payment serial.
 * originalList holds the full set that the filter searches, and filteredList is what getCount,
 * getItem and getView show. Both start as the same list. PersonFilter builds a new matching list
 * in performFiltering. publishResults then swaps it into filteredList and refreshes the view.
 */
package app.funactivity.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import form.FormColumn;

import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.data.FunActivitySignUpPersonInformation;

import java.util.ArrayList;
import java.util.List;

public class SignUpPersonAdapter extends BaseAdapter implements Filterable {
    private List<FunActivitySignUpPersonInformation> originalList;
    private List<FunActivitySignUpPersonInformation> filteredList;
    private LayoutInflater inflater;
    private PersonFilter filter = new PersonFilter();


    public SignUpPersonAdapter(Context context, List<FunActivitySignUpPersonInformation> persons) {
        this.originalList = persons;
        this.filteredList = persons;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the list currently shown, so a position from the view maps straight into it.
     */
    public List<FunActivitySignUpPersonInformation> getFilteredList() {
        return filteredList;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return filteredList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change whenever the filter changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PersonViewHolder holder;
        // Reuses a recycled row and its holder from the tag, and inflates only when no view is
        // given.
        if (view == null) {
            view = inflater.inflate(R.layout.sign_up_attendee_grid_item, null);
            holder = new PersonViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PersonViewHolder) view.getTag();
        }

        holder.bind(filteredList.get(i));

        return view;
    }

    class PersonViewHolder {
        TextView serialText;
        TextView nameText;
        TextView couponText;

        PersonViewHolder(View view) {
            serialText = view.findViewById(R.id.serialText);
            nameText = view.findViewById(R.id.name);
            couponText = view.findViewById(R.id.couponName);
        }

        void bind(FunActivitySignUpPersonInformation person) {
            serialText.setText(person.getPaymentShortSerialno());
            nameText.setText(person.getUserInfo(FormColumn.ACCOUNT_NAME));

            // A person with a waiting sequence gets it as a prefix, e.g. sequence 3 gives "3 "
            // followed by the name, replacing the plain name set just above.
            if (person.getWaitingSequence() != null) {
                nameText.setText(person.getWaitingSequence() + " " + person.getUserInfo(FormColumn.ACCOUNT_NAME));
            }

            couponText.setText(person.getCouponName());
        }
    }

    public class PersonFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The query is lowercased and trimmed, so "  AB " matches as "ab".
            String filtered = charSequence.toString().toLowerCase().trim();

            FilterResults results = new FilterResults();
            List<FunActivitySignUpPersonInformation> finalList = new ArrayList<>();

            // An empty query restores everyone, copied into a new list.
            if (TextUtils.isEmpty(filtered)) {
                finalList.addAll(originalList);
            } else {
                for (FunActivitySignUpPersonInformation person : originalList) {
                    String name = person.getUserInfo(FormColumn.ACCOUNT_NAME);
                    String serial = person.getPaymentShortSerialno();

                    // This is a case-insensitive substring match on either field. A person whose
                    // name or serial is null throws here.
                    if (name.toLowerCase().contains(filtered) || serial.toLowerCase().contains(filtered)) {
                        finalList.add(person);
                    }
                }
            }
            results.values = finalList;
            results.count = finalList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the shown list with the new one; originalList is left unchanged for later
            // queries.
            filteredList = (List<FunActivitySignUpPersonInformation>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
