package app.measurement;

import com.google.android.gms.internal.measurement.d3_2;

import java.util.Comparator;

/**
 * Orders d3_2 values by comparing their elements pairwise from the start. Each element is first
 * converted through d3_2.zza.
 */
public final class LexicographicComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        d3_2 first = (d3_2) obj;
        d3_2 second = (d3_2) obj2;
        ProtoIterator firstIterator = (ProtoIterator) first.iterator();
        ProtoIterator secondIterator = (ProtoIterator) second.iterator();
        // the first differing element decides
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            int compare = Integer.compare(d3_2.zza(firstIterator.nextElement()), d3_2.zza(secondIterator.nextElement()));
            if (compare != 0) {
                return compare;
            }
        }
        // Reached only when one value runs out without a difference. For example, with [1,2]
        // against [1,2,3], zza() of each value decides the order.
        return Integer.compare(first.zza(), second.zza());
    }
}
