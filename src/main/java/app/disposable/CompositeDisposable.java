package app.disposable;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.disposable.c_2;
import errors.ErrorReporter;

/**
 * Items are kept in a list, so an item added twice is also disposed twice.
 */
public final class CompositeDisposable implements ae.c_2, c_2 {

    public List<ae.c_2> disposables;

    public volatile boolean disposed;


    @Override
    public boolean a(ae.c_2 disposable) {
        if (b(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean b(ae.c_2 disposable) {
        ee.b_2.e(disposable, "Disposable item is null");
        // The unlocked read of the volatile flag skips locking after disposal, and it is checked
        // again under the lock.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<ae.c_2> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean c(ae.c_2 disposable) {
        ee.b_2.e(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<ae.c_2> list = disposables;
                    if (list == null) {
                        list = new LinkedList<ae.c_2>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Adding after disposal disposes the item at once and returns false.
        disposable.dispose();
        return false;
    }


    public void disposeList(List<ae.c_2> list) {
        if (list == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every item is disposed even if earlier ones throw. A single error is rethrown alone, and
        // several are wrapped in a CompositeException.
        for (ae.c_2 d : list) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                ErrorReporter.check(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw re.j_2.d(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<ae.c_2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // The list is detached under the lock and disposed outside it. Adds arriving meanwhile see
        // the flag and dispose their own item.
        disposeList(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
