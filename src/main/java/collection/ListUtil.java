package collection;

import java.util.ArrayList;
import java.util.List;

import app.grid.GridArranger;

/**
 * List helpers. arrange lays a list out with a grid arranger; a null list counts as empty.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static <T> List<T> arrange(GridArranger<T> arranger, List<T> list) {
        return arranger.arrange(list != null ? list : new ArrayList<T>());
    }
}
