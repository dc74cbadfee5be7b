/*
 * Caches one object per Class key through weak references, so an entry's object disappears once
 * nothing else holds it. get and getList return null when the key is absent, the object has been
 * collected, or it does not fit the requested type.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class WeakCache {

    public HashMap<Class<?>, WeakReference<Object>> cache;

    public static WeakCache instance;

    public static WeakCache getInstance() {
        if ( instance == null ) instance = new WeakCache();

        return instance;
    }

    public WeakCache() { this.cache = new HashMap<>(); }

    public <T> T get(Class<T> clazz) {
        WeakReference<Object> weakedReturn = cache.get(clazz);
        if ( weakedReturn == null ) return null;

        Object object = weakedReturn.get();
        if ( object == null ) return null;

        try {
            // put accepts any Object, so the stored value need not be an instance of its key
            // class; such a mismatch returns null here.
            return clazz.cast(object);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public <T> ArrayList<T> getList(Class<T> clazz) {
        WeakReference<Object> weakedReturn = cache.get(clazz);
        if ( weakedReturn == null ) return null;

        Object object = weakedReturn.get();
        if ( object == null || !( object instanceof Collection ) ) return null;

        try {
            // Elements are not checked. A Collection that is not an ArrayList fails the cast and
            // returns null.
            return (ArrayList.class).cast(object);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public <T> void put(Class<T> clazz, Object object) {
        // A collected referent stays in the map until its key is put again or removed.
        cache.put(clazz, new WeakReference<>(object));
    }

    public <T> void remove(Class<T> clazz) {
        cache.remove(clazz);
    }
}
