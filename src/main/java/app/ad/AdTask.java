/*
 * One ad step; the delegate loads it, shows more while hasNext holds, and cancels it.
 */
package app.ad;

public interface AdTask {
    boolean hasNext();

    void load(FullScreenAdvertisingDelegate.Callback callback);

    void show();

    void cancel();
}
