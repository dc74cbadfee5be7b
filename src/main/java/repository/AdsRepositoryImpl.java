/*
 * Fetches ads from the server and keeps a small local cache of them, so that an ad is returned
 * only while it is unread. getAds reads the cached rows, refreshes them from the server when the
 * cache is empty or stale, and hands back the unread ad or null. cacheUnreadAd and saveMockAd
 * rewrite the table so it holds a read mock ad first, followed by today's ad when there is one.
 * updateAdShowRecord marks an ad read locally before telling the server, and every subscription,
 * including the database reads, goes into the shared set that cancel disposes.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.syvaro.stayfun_dev.entity.AdsEntity;
import com.syvaro.stayfun_dev.entity.AdsTypeEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.AdsService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import app.logging.Logger;
import app.repository.contracts.AdsApi;

public class AdsRepositoryImpl extends BaseRepository implements AdsApi {

    public AdsRepositoryImpl(Context context) {
        super();
        init(context);
    }

    /**
     * 從伺服器取得今日廣告，並快取到本地端
     */
    public final Observable<AdsEntity> fetchTodayAds() {
        // The request builds its Observable without a scheduler transformer; getAds applies
        // singleScheduler after its flatMap. Each fetched ad is written to the cache by
        // cacheUnreadAd before it is emitted.
        return getRetrofit()
                .create(AdsService.class)
                .getTodayAds(6)
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.beanTransformer(AdsEntity.class))
                .flatMap(new Function<AdsEntity, ObservableSource<AdsEntity>>() {
                    @Override
                    public ObservableSource<AdsEntity> apply(AdsEntity adsEntity) {
                        return cacheUnreadAd(adsEntity);
                    }
                });
    }

    /**
     * 產生「已讀」狀態的假廣告資料，並記錄讀取時間戳。
     *
     * @return 假的廣告資料
     */
    public final AdsEntity createMockGiftAd() {
        // Each call builds a new entity with the same fixed serial number, marked read and stamped
        // with the current time. The table can then hold this placeholder in place of a real
        // unread ad.
        AdsEntity mockAd = new AdsEntity();
        mockAd.setAdsTypeRelationSerialNo("mock_gift_taken_entity");
        mockAd.setRead(true);
        mockAd.setReadTimestamps(System.currentTimeMillis());
        return mockAd;
    }

    /**
     * 從本地端資料庫取得儲存的廣告資料
     */
    public final Observable<List<AdsEntity>> fetchCachedAds() {
        // Wraps the DAO's getAll subscription so the stream emits the first list and then
        // completes, and forwards any error. The inner subscription goes into the shared set, so
        // cancel stops it too.
        return Observable.create(new ObservableOnSubscribe<List<AdsEntity>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<AdsEntity>> emitter) {
                getDisposables().add(getDatabase()
                        .adsDao()
                        .getAll()
                        .subscribe(new Consumer<List<AdsEntity>>() {
                            @Override
                            public void accept(List<AdsEntity> entities) {
                                emitter.onNext(entities);
                                emitter.onComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        })
                );
            }
        });
    }

    /**
     * 清除本地端廣告資料，並儲存一筆假廣告資料。
     */
    public final void saveMockAd() {
        Logger.logDebugWithTag(AdsRepositoryImpl.class.getName(),
                "===== 儲存廣告時間戳: " + System.currentTimeMillis());

        getDisposables()
                .add(Observable
                        .create(new ObservableOnSubscribe<AdsEntity>() {
                            @Override
                            public void subscribe(final ObservableEmitter<AdsEntity> emitter) {
                                // The delete and insert run at subscription and leave the table
                                // holding only the mock ad. Only onComplete is called, so the
                                // success consumer below never runs.
                                getDatabase().adsDao().deleteAll();
                                getDatabase()
                                        .adsDao()
                                        .insert(new AdsEntity[]{createMockGiftAd()});
                                emitter.onComplete();
                            }
                        })
                        .compose(SchedulersTransformers.singleScheduler())
                        .subscribe(new Consumer<AdsEntity>() {
                            @Override
                            public void accept(AdsEntity entity) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        }));
    }

    /**
     * 清除本地端廣告資料後，儲存假廣告與今日廣告。
     */
    public final Observable<AdsEntity> cacheUnreadAd(final AdsEntity todayAds) {
        Logger.logDebugWithTag(AdsRepositoryImpl.class.getName(),
                "===== 本地儲存未讀廣告: " + System.currentTimeMillis());

        return Observable.create(new ObservableOnSubscribe<AdsEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<AdsEntity> emitter) {
                // Order matters here: deleteAll empties the table, then the mock ad is inserted
                // before today's ad, and getAds takes the row at index 1 as today's ad. Example:
                // after this runs, the table holds two rows, the read mock ad and todayAds, and
                // todayAds is emitted once.
                getDatabase().adsDao().deleteAll();
                getDatabase().adsDao().insert(new AdsEntity[]{createMockGiftAd()});
                getDatabase().adsDao().insert(new AdsEntity[]{todayAds});
                emitter.onNext(todayAds);
                emitter.onComplete();
            }
        });
    }

    /**
     * 將指定序號的廣告標示為「已讀狀態」
     */
    public final Observable<Boolean> markAdRead(final String serialNo) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) {

                        // The lookup, update and emission all run at subscription, with the DAO
                        // returning the entity directly.
                        AdsEntity targetAds = getDatabase()
                                .adsDao()
                                .findBySerialNo(serialNo);

                        if (targetAds != null) {
                            targetAds.setRead(true);
                            getDatabase().adsDao().update(targetAds);
                            emitter.onNext(true);
                            emitter.onComplete();
                        } else {
                            // A missing serial number ends the stream with NullPointerException,
                            // so updateAdShowRecord never calls the server for it.
                            emitter.onError(new NullPointerException("找不到該廣告序號!"));
                        }
                    }
                });
    }

    /**
     * 依放置位置取得 app 的廣告列表
     */
    @Override
    public void getAdsTypesPage(int wherePos, final IApiCallback<List<AdsTypeEntity>> callback) {
        // Unlike getAds, this never calls callback.onStart; the callback gets only onSuccess or
        // onError, each followed by onComplete. The placement is sent together with the fixed
        // value app.
        getDisposables().add(
                getRetrofit()
                        .create(AdsService.class)
                        .getAdsList("app", wherePos)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(AdsTypeEntity.class))
                        .subscribe(new Consumer<List<AdsTypeEntity>>() {
                            @Override
                            public void accept(List<AdsTypeEntity> adsEntities) {
                                callback.onSuccess(adsEntities);
                                callback.onComplete();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable t) {
                                callback.onError(t);
                                callback.onComplete();
                            }
                        })
        );
    }

    @Override
    public void cancel() {
        disposeAll();
    }

    /**
     * 清除廣告的資料表格
     */
    @Override
    public void clearShowRecords() {
        // Deletes every cached ad row when subscribed. No item is emitted, so the success consumer
        // never runs. Afterwards the next getAds finds the cache empty and fetches today's ads
        // from the server.
        getDisposables()
                .add(Observable.create(new ObservableOnSubscribe<AdsEntity>() {
                    @Override
                    public void subscribe(final ObservableEmitter<AdsEntity> emitter) {
                        getDatabase().adsDao().deleteAll();
                        emitter.onComplete();
                    }
                })
                        .compose(SchedulersTransformers.singleScheduler())
                        .subscribe(new Consumer<AdsEntity>() {
                            @Override
                            public void accept(AdsEntity entity) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                            }
                        }));
    }

    /**
     * 根據 bannerType 的代碼來取得輪播的廣告
     */
    @Override
    public void getAdsTypeList(int bannerType,final IApiCallback<List<AdsTypeEntity>> callback) {
        // Same flow as getAdsTypesPage, keyed by bannerType instead of a placement, and likewise
        // without onStart.
        getDisposables().add(
                getRetrofit()
                        .create(AdsService.class)
                        .getJiuTuanBannerList(bannerType)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.listTransformer(AdsTypeEntity.class))
                        .subscribe(new Consumer<List<AdsTypeEntity>>() {
                            @Override
                            public void accept(List<AdsTypeEntity> adsEntities) {
                                callback.onSuccess(adsEntities);
                                callback.onComplete();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable t) {
                                callback.onError(t);
                                callback.onComplete();
                            }
                        })
        );
    }

    /**
     * 更新廣告顯示記錄
     * 先於本地端資料庫將廣告標記為已讀，再通知伺服器。
     *
     * @param serialNo 廣告序號
     */
    @Override
    public void updateAdShowRecord(final String serialNo) {
        // markAdRead must emit before the server is called, so the local read flag is always set
        // first. If it fails, its error skips the flatMap and reaches only the error handler,
        // which prints the stack trace; the server's AdsEntity reply is discarded.
        getDisposables()
                .add(
                        markAdRead(serialNo)
                                .flatMap(new Function<Boolean, ObservableSource<AdsEntity>>() {
                                    @Override
                                    public ObservableSource<AdsEntity> apply(Boolean throwable) {
                                        Logger.logDebugWithTag(getClass().getName(),
                                                "===== 已讀廣告: " + serialNo);
                                        return getRetrofit()
                                                .create(AdsService.class)
                                                .updateAdShowRecord(serialNo)
                                                .compose(SchedulersTransformers.singleScheduler())
                                                .compose(ResponseTransformer.unwrapResponse())
                                                .compose(DataConverterTransformers.beanTransformer(AdsEntity.class));
                                    }
                                })
                                .compose(SchedulersTransformers.singleScheduler())
                                .subscribe(new Consumer<AdsEntity>() {
                                    @Override
                                    public void accept(AdsEntity ad) {

                                    }
                                }, new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable t) {

                                        t.printStackTrace();
                                    }
                                })
                );
    }

    /**
     * 取得尚未讀取廣告
     */
    @Override
    public void getAds(final IApiCallback<AdsEntity> callbacks) {
        callbacks.onStart();
        getDisposables()
                .add(fetchCachedAds()
                        .flatMap(new Function<List<AdsEntity>, ObservableSource<AdsEntity>>() {
                            @Override
                            public ObservableSource<AdsEntity> apply(List<AdsEntity> ads) {
                                // Source choice, traced: no rows, or a first row past its refresh
                                // time, fetches from the server; two or more rows return the
                                // second. A single fresh row, such as the lone mock ad left by
                                // saveMockAd, ends in IllegalArgumentException carrying that row's
                                // create timestamp.
                                if (ads == null || ads.size() == 0) {
                                    return fetchTodayAds();
                                } else if (ads.get(0).isOverRefreshTime()) {
                                    //廣告列表需要更新，因此從伺服器獲取當天的廣告
                                    return fetchTodayAds();
                                } else if (ads.size() > 1) {
                                    //本地端有快取的廣告，取 index=1 的廣告資料
                                    return Observable.just(ads.get(1));
                                } else {
                                    return Observable.error(
                                            new IllegalArgumentException(
                                                    "有時間戳，但沒有取到廣告資料，距離更新時間: "
                                                            + ads.get(0)
                                                                    .getCreateTimestamps()));
                                }
                            }
                        })
                        .compose(SchedulersTransformers.singleScheduler())
                        .map(new Function<AdsEntity, AdsEntity>() {
                            @Override
                            public AdsEntity apply(AdsEntity ad) {
                                // A read ad is mapped to null, which RxJava 2 rejects with
                                // NullPointerException, so read ads leave through the error path
                                // rather than through onSuccess.
                                if (ad.isRead()) {
                                    return null;
                                } else {
                                    return ad;
                                }
                            }
                        })
                        .subscribe(new Consumer<AdsEntity>() {
                            @Override
                            public void accept(AdsEntity entity) {
                                callbacks.onSuccess(entity);
                                callbacks.onComplete();
                            }
                        }, new ApiErrorConsumer(getContext()) {
                            @Override
                            public void onUnhandledError(Throwable t) {
                                // Any NullPointerException in the chain takes this branch, not
                                // only the one from map: the cache is reset to the mock ad alone
                                // and the caller gets a null success. Example: a read ad at index
                                // 1 leads here; the next getAds then sees one row and, unless it
                                // is past its refresh time, ends in the IllegalArgumentException
                                // branch.
                                if (t instanceof NullPointerException) {
                                    //廣告已讀時 map 回傳 null 會產生 NullPointerException，改存假廣告並回傳 null
                                    saveMockAd();
                                    callbacks.onSuccess(null);
                                    callbacks.onComplete();
                                } else {
                                    // The message is logged only when present, and the error goes
                                    // to the callback either way.
                                    if (t.getMessage() != null) {
                                        Logger.logDebugWithTag("AdsRepository",
                                                t.getMessage());
                                    }
                                    callbacks.onError(t);
                                    callbacks.onComplete();
                                }
                            }
                        })
                );
    }
}
