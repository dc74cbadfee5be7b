package app.queue;

/**
 * requestFusion returns the mode actually granted, which can differ from the requested one.
 */
public interface FusibleQueue<T> extends SimpleQueue<T> {
    /**
     * 查詢 this (Queue) 是否支援融合操作。
     * @param mode 想與Queue融合的屬性
     * @return 獲得融合支援的實際屬性
     */
    int requestFusion(int mode);
}
