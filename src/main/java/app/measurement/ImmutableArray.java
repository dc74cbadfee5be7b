/*
 * Backs a q2_2 list with an array and an explicit length, so only the first length slots count as
 * elements. The constructor keeps the array reference it is given and does not copy it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.q2_2;

public final class ImmutableArray<E> extends q2_2<E> {
    public static final q2_2<Object> EMPTY = new ImmutableArray<>(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArray(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final E get(int i) {
        // a2_2.a checks the index against length before the array is read.
        a2_2.a(i, this.length);
        return (E) this.elements[i];
    }

    @Override
    public final int zza(Object[] objArr, int i) {
        System.arraycopy(this.elements, 0, objArr, i, this.length);
        // Returns the next free position. For example, copying 3 elements at offset 2 returns 5.
        return i + this.length;
    }

    @Override
    public final Object[] zzb() {
        return this.elements;
    }

    @Override
    public final int zzd() {
        return this.length;
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final boolean zzf() {
        return false;
    }
}
