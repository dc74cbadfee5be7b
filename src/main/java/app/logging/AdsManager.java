package app.logging;

import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import app.repository.contracts.AdsApi;
import repository.AdsRepositoryImpl;

import java.util.List;

/**
 * Caches single ads for types 5 and 7 and the full list for type 9. One request timestamp is
 * shared by all three types.
 */
public class AdsManager {
    public static AdsManager instance;
    public AdsTypeEntity adType5;
    public AdsTypeEntity adType7;
    public List<AdsTypeEntity> adList;
    public AdsApi apiService;
    public boolean loading = false;
    public Long lastRequestTime = -1L;
    public AdsCallback listener;

    public AdsManager() {
        this.apiService = new AdsRepositoryImpl(StayFunApplication.getAppContext());
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Setting lastRequestTime back to -1 makes the next needsRefresh return true for every type.
     */
    public void reset() {
        adType5 = null;
        adType7 = null;
        adList = null;
        lastRequestTime = -1L;
        loading = false;
    }

    /**
     * Only types 5 and 7 are cached as single ads. Any other type returns null.
     */
    public final AdsTypeEntity getAd(int adType) {
        switch (adType) {
            case 5: return adType5;
            case 7: return adType7;
            default: return null;
        }
    }

    public void loadFirstAd(AdsCallback listener) {
        request(5, listener);
    }

    public void loadSecondAd(AdsCallback listener) {
        request(7, listener);
    }

    /**
     * Requests the ads of the given type; type 9 delivers the whole list, other types a single ad.
     * AdsRepositoryImpl calls onComplete after each answer (and no onStart), which ends the request.
     */
    public final void fetchAds(int adType) {
        loading = true;
        if (adType == 9) {
            apiService.getAdsTypeList(adType, new IApiCallback<List<AdsTypeEntity>>() {
                @Override
                public void onSuccess(List<AdsTypeEntity> result) {
                    // The timestamp is set only on success, so a failed fetch keeps the previous
                    // expiry.
                    lastRequestTime = System.currentTimeMillis();
                    adList = result;
                    listener.onAds(result);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError();
                    }
                }

                @Override
                public void onStart() {
                    loading = true;
                }

                @Override
                public void onComplete() {
                    loading = false;
                }
            });
        } else {
            apiService.getAdsTypesPage(adType, new IApiCallback<List<AdsTypeEntity>>() {
                @Override
                public void onSuccess(List<AdsTypeEntity> result) {
                    lastRequestTime = System.currentTimeMillis();
                    storeAds(adType, result);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError();
                    }
                }

                @Override
                public void onStart() {
                    loading = true;
                }

                @Override
                public void onComplete() {
                    loading = false;
                }
            });
        }
    }

    /**
     * Because lastRequestTime is shared, a fetch of any type restarts the window for all types.
     * The window is 30 * 60 * 1000 = 1,800,000 ms. Unknown types always refresh.
     */
    public final boolean needsRefresh(int adType) {
        if (lastRequestTime < 0L) { // Mainly for initializing.
            return true;
        }
        // Cached ads stay valid for 30 minutes.
        switch (adType) {
            case 9: return adList == null || System.currentTimeMillis() - lastRequestTime >= 30 * 60 * 1000;
            case 5: return adType5 == null || System.currentTimeMillis() - lastRequestTime >= 30 * 60 * 1000;
            case 7: return adType7 == null || System.currentTimeMillis() - lastRequestTime >= 30 * 60 * 1000;
        }
        return true;
    }

    /**
     * Delivers the cached ads of the given type to the listener, or fetches them when the cache is missing or expired.
     * Ignored while another request is still running.
     * @param adType The type of the ads.
     * @param listener Receives the result.
     */
    public final void request(int adType, AdsCallback listener) {
        if (loading) {
            Logger.logDebugWithTag("AdvertisingUtil", "Can't call the request when other request not completed yet!");
            return;
        }
        // The listener is kept on the instance, so a later request replaces the callback that a
        // pending fetch reports to.
        this.listener = listener;
        if (needsRefresh(adType)) {
            fetchAds(adType);
        } else {
            // Type 9 is delivered as a list through onAds. Other types go through onAd, which may
            // receive null.
            if (adType == 9) {
                this.listener.onAds(adList);
            } else {
                this.listener.onAd(getAd(adType));
            }
        }
    }

    /**
     * Keeps the first ad of the result for the given type and passes it to the listener.
     * An empty result keeps the ad stored before.
     * @param list The api called result.
     */
    public final void storeAds(int adType, List<AdsTypeEntity> list) {
        // Types other than 5 and 7 are neither stored nor reported.
        if (adType == 5) {
            if (list != null && !list.isEmpty()) {
                adType5 = list.get(0);
            }
            if (listener != null) {
                listener.onAd(adType5);
            }
        } else if (adType == 7) {
            if (list != null && !list.isEmpty()) {
                adType7 = list.get(0);
            }
            if (listener != null) {
                listener.onAd(adType7);
            }
        }
    }

    public interface AdsCallback {
        void onAd(AdsTypeEntity ad);
        void onAds(List<AdsTypeEntity> ads);
        void onError();
    }
}
