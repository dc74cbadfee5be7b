/*
 * Serves the gift activity calls of GiftApi and keeps a local table of untaken gifts through
 * giftTakenDao. Plain lookups (available gift, gift order, gift content, delivery) run one
 * Retrofit request each and report through IApiCallback, calling onComplete first and onStart
 * last. getGiftsTaken reads the local table first and goes to the server only when the table is
 * empty or its first row says the refresh time has passed. The server list is then written back
 * behind a read placeholder row whose presence marks the cache as filled. deleteGift and
 * markGiftCollected notify the server. clearGiftCache and saveUnreadGiftTimestamp rewrite the
 * table with fire-and-forget subscriptions. All subscriptions, including inner database ones, go
 * into getDisposables for cancel.
 */
package repository;

import android.content.Context;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.syvaro.stayfun.option.data.CollectGiftContent;
import com.syvaro.stayfun.option.data.CollectGiftDeliveryInfo;
import com.syvaro.stayfun.option.data.CollectGiftState;
import com.syvaro.stayfun.option.data.GiftAvailable;
import com.syvaro.stayfun_dev.entity.GiftOrderEntity;
import com.syvaro.stayfun_dev.entity.GiftTakenEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.GiftActivityService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import app.logging.Logger;

import app.repository.contracts.GiftApi;

public class GiftRepository extends BaseRepository implements GiftApi {

    /**
     * Only calls init; getRetrofit, getDatabase, getDisposables and getContext are read from
     * BaseRepository afterwards.
     */
    public GiftRepository(Context context) {
        init(context);
    }

    /**
     * Asks whether a gift is available for the given room serial number and converts the reply
     * into one GiftAvailable.
     */
    @Override
    public void getGiftAvailable(String roomSerialNo, IApiCallback<GiftAvailable> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(GiftActivityService.class).getAvailableGift(roomSerialNo)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(GiftAvailable.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    callback.onStart();
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) throws Exception {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Fetches one gift order; the success branch goes through notifyGiftOrder, which gives the
     * same onSuccess then onStart order as the inline lambdas elsewhere.
     */
    @Override
    public void getGiftOrder(String serialNo, IApiCallback<GiftOrderEntity> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(GiftActivityService.class).getGiftOrderInfo(serialNo)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(GiftOrderEntity.class))
                        .subscribe(
                                data -> notifyGiftOrder(callback, data),
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Public static helper so the success path can be referenced as a plain call; it adds nothing
     * beyond the two callbacks.
     */
    public static void notifyGiftOrder(IApiCallback<GiftOrderEntity> callback, GiftOrderEntity data) throws Exception {
        callback.onSuccess(data);
        callback.onStart();
    }

    /**
     * Fetches the gift content for a serial number as a CollectGiftContent bean.
     */
    @Override
    public void getGiftContent(String serialNo, IApiCallback<CollectGiftContent> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(GiftActivityService.class).getCollectGiftContent(serialNo)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(CollectGiftContent.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    callback.onStart();
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) throws Exception {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Posts the delivery info through ExchangeGift and converts the reply into a CollectGiftState.
     */
    @Override
    public void collectGiftDelivery(CollectGiftDeliveryInfo info, IApiCallback<CollectGiftState> callback) {
        callback.onComplete();
        getDisposables().add(
                getRetrofit().create(GiftActivityService.class).ExchangeGift(info)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(CollectGiftState.class))
                        .subscribe(
                                data -> {
                                    callback.onSuccess(data);
                                    callback.onStart();
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) {
                                        callback.onError(error);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Pipeline: loadLocalGifts emits the stored rows once, checkLocalGifts either keeps them or
     * swaps in a server fetch, and filterUnreadGifts drops read rows. The placeholder row is
     * stored as read, so it never reaches the caller. Errors from any step end in handleLoadError.
     */
    @Override
    public void getGiftsTaken(IApiCallback<List<GiftTakenEntity>> callback) {
        Logger.logDebugWithTag(GiftRepository.class.getName(), "===== 讀取未領取禮物清單: " + System.currentTimeMillis());
        callback.onComplete();
        // The try-catch only covers exceptions thrown while the chain is assembled and subscribed;
        // errors inside the chain go to handleLoadError instead.
        try {
            getDisposables().add(
                    loadLocalGifts()
                            .flatMap(this::checkLocalGifts)
                            .compose(SchedulersTransformers.singleScheduler())
                            .map(GiftRepository::filterUnreadGifts)
                            .subscribe(
                                    new Consumer<List<GiftTakenEntity>>() {
                                        @Override
                                        public void accept(List<GiftTakenEntity> giftEntities) {
                                            // getClass here is the anonymous Consumer, so this log
                                            // line carries that class name, not GiftRepository.
                                            Logger.logDebugWithTag(getClass().getName(), "===== 讀取未領取禮物清單成功: " + giftEntities.toString());
                                            callback.onSuccess(giftEntities);
                                            callback.onStart();
                                        }
                                    },
                                    throwable -> {
                                        handleLoadError(callback, throwable);
                                    }
                            )
            );
        } catch (Exception e) {
            // The exception is only printed and logged; the callback gets neither onSuccess nor
            // onError, so onComplete stays without its closing onStart.
            e.printStackTrace();
            Logger.logDebugWithTag(GiftRepository.class.getName(), "======= Observable 不能在 disposable 中，發出 Observable.error 會造成閃退，應急暫時外層先包著 try-catch");
        }
    }

    /**
     * A NullPointerException counts as no data. In RxJava 2 an emitter given null, as in emitGifts
     * with a null DAO list, signals that exception. The method then writes the placeholder row and
     * reports onSuccess with null rather than an error. Any other throwable, such as the
     * IllegalArgumentException from checkLocalGifts, is logged when it has a message and passed to
     * onError.
     */
    private void handleLoadError(IApiCallback<List<GiftTakenEntity>> callback, Throwable throwable) throws Exception {
        if (throwable instanceof NullPointerException) {
            //== 沒資料，存入時間戳假資料
            saveUnreadGiftTimestamp();
            callback.onSuccess(null);
            callback.onStart();
        } else {
            if(throwable.getMessage() != null){
                Logger.logDebugWithTag("GiftActivityRepository", throwable.getMessage());
            }

            callback.onError(throwable);
            callback.onStart();
        }
    }

    /**
     * Wraps the DAO query in a new Observable; each subscription runs loadGiftsFromDb again.
     */
    public final Observable<List<GiftTakenEntity>> loadLocalGifts() {
        return Observable.create(this::loadGiftsFromDb);
    }

    /**
     * The DAO subscription is added to the shared disposables, so cancel also stops this inner
     * query; DAO errors are forwarded to the outer emitter.
     */
    private void loadGiftsFromDb(ObservableEmitter<List<GiftTakenEntity>> emitter) throws Exception {
        getDisposables().add(
                getDatabase().giftTakenDao().getAllGifts()
                        .subscribe(
                                giftEntities -> emitGifts(emitter, giftEntities),
                                emitter::onError
                        )
        );
    }

    /**
     * Emits the first list the DAO delivers and then completes, so the outer stream never yields
     * more than one list.
     */
    public static void emitGifts(ObservableEmitter<List<GiftTakenEntity>> emitter, List<GiftTakenEntity> giftEntities) throws Exception {
        emitter.onNext(giftEntities);
        emitter.onComplete();
    }

    /**
     * 有未讀禮物紀錄的情境:
     * 1. 如果已經超過更新時限，更新紀錄
     * 2. 如果沒有超過更新時間，判斷有沒有未讀紀錄
     * (1) 有未讀，則向外傳遞未讀清單
     * (2) 沒有未讀紀錄，就取消動作
     */
    private Observable<List<GiftTakenEntity>> checkLocalGifts(List<GiftTakenEntity> entities) throws Exception {
        // An empty or null table means nothing is cached yet, so the list comes from the server,
        // which also rewrites the table.
        if (entities == null || entities.size() == 0) {
            return fetchUntakenGiftsRemote();
        }

        // The refresh check reads only the first row the DAO returns, the row that has to carry
        // the placeholder's timestamp for this to work.
        if (entities.get(0).isOverRefreshTime()) {
            return fetchUntakenGiftsRemote();
        }

        // 本地端會存一筆假資料作為時間戳，多於一筆才表示有禮物資料
        if (entities.size() > 1) {
            return Observable.just(entities);
        } else {
            // One row within the refresh time is just the placeholder: the server was asked and
            // returned no gifts, so the chain errors out. handleLoadError reports this as onError,
            // not as an empty list.
            return Observable.error(new IllegalArgumentException("有時間戳，但沒有取到禮物提醒資料，距離更新時間: " + entities.get(0).getCreateTimestamps()));
        }
    }

    /**
     * Requests the untaken gifts, converts them to a List of GiftTakenEntity and, through
     * cacheUntakenGifts, stores them before they continue down the chain. No scheduler is applied
     * here; the caller's chain adds it.
     */
    public final Observable<List<GiftTakenEntity>> fetchUntakenGiftsRemote() {
        Logger.logDebugWithTag(GiftRepository.class.getName(), "===== 更新未領取禮物清單: " + System.currentTimeMillis());
        return getRetrofit().create(GiftActivityService.class).getNoTakenOutsGift()
                .compose(ResponseTransformer.unwrapResponse())
                .compose(DataConverterTransformers.listTransformer(GiftTakenEntity.class))
                .flatMap(this::cacheUntakenGifts);
    }

    /**
     * Exists so flatMap can take a method reference; it just returns cacheUntakenGiftList.
     */
    private Observable<List<GiftTakenEntity>> cacheUntakenGifts(List<GiftTakenEntity> freshList) throws Exception {
        return cacheUntakenGiftList(freshList);
    }

    /**
     * 只保留未讀的禮物
     */
    public static List<GiftTakenEntity> filterUnreadGifts(List<GiftTakenEntity> rawEntities) throws Exception {
        List<GiftTakenEntity> entities = new ArrayList<>();
        if (rawEntities == null) {
            return entities;
        }

        for (int i = 0; i < rawEntities.size(); i++) {
            if (!rawEntities.get(i).isRead()) {
                entities.add(rawEntities.get(i));
            }
        }

        return entities;
    }


    /**
     * 非同步存取紀錄
     */
    public final void saveUnreadGiftTimestamp() {
        Logger.logDebugWithTag(GiftRepository.class.getName(), "===== 儲存未讀禮物時間戳: " + System.currentTimeMillis());
        getDisposables().add(
                Observable.create(this::insertPlaceholderGift)
                        .compose(SchedulersTransformers.singleScheduler())
                        .subscribe(
                                GiftRepository::onTimestampSaved,
                                GiftRepository::onTimestampError
                        )
        );
    }

    /**
     * Never runs, because insertPlaceholderGift completes without emitting a list.
     */
    public static void onTimestampSaved(List<GiftTakenEntity> giftEntities) throws Exception {
        // 不需處理結果
    }

    /**
     * Database errors while writing the placeholder are swallowed here, so the caller never learns
     * of them.
     */
    public static void onTimestampError(Throwable throwable) throws Exception {
        // 不處理錯誤
    }

    private void insertPlaceholderGift(ObservableEmitter<List<GiftTakenEntity>> emitter) throws Exception {
        // Deleting first keeps exactly one placeholder row; inserting without the delete would
        // stack rows and push the count above one.
        getDatabase().giftTakenDao().deleteAll();
        getDatabase().giftTakenDao().insertAll(createMockGift());
        emitter.onComplete();
    }

    /**
     * Builds the placeholder row: a fixed announcement serial number, marked read so
     * filterUnreadGifts removes it, and stamped with the current time via setReadTimestamps.
     */
    public final GiftTakenEntity createMockGift() {
        GiftTakenEntity entity = new GiftTakenEntity();
        entity.setAnnouncementSerialNo("mock_gift_taken_entity");
        entity.setRead(true);
        entity.setReadTimestamps(System.currentTimeMillis());
        return entity;
    }

    /**
     * 非同步更新紀錄
     */
    public final Observable<List<GiftTakenEntity>> cacheUntakenGiftList(List<GiftTakenEntity> freshList) {
        Logger.logDebugWithTag(GiftRepository.class.getName(), "===== 本地儲存未領取禮物清單: " + System.currentTimeMillis());
        return Observable.create(emitter -> saveGiftsLocally(freshList, emitter));
    }

    private void saveGiftsLocally(List<GiftTakenEntity> giftEntities, ObservableEmitter<List<GiftTakenEntity>> emitter) throws Exception {
        // Order matters: clear, then the placeholder, then the gifts, so the table ends up as the
        // placeholder plus the fresh list, with size above one whenever the server returned any
        // gift.
        getDatabase().giftTakenDao().deleteAll();
        getDatabase().giftTakenDao().insertAll(createMockGift());
        getDatabase().giftTakenDao().insertGifts(giftEntities);

        // 單向傳遞禮物
        emitter.onNext(giftEntities);
        // Only the server list is emitted, not the placeholder, so downstream sees exactly what
        // was fetched.
        emitter.onComplete();
    }

    /**
     * Marks one stored row as read. A missing row fails with a NullPointerException and stops
     * deleteGift before the server is told.
     */
    private void markGiftRead(String announceSerialNo, ObservableEmitter<Boolean> emitter) throws Exception {
        GiftTakenEntity entity = getDatabase().giftTakenDao().getById(announceSerialNo);
        if (entity != null) {
            entity.setRead(true);
            getDatabase().giftTakenDao().update(entity);
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            emitter.onError(new NullPointerException("找不到該領好禮序號!"));
        }
    }

    /**
     * 將有讀過的資料設定為已讀，然後通知伺服器更新那比資料
     */
    @Override
    public void deleteGift(String announceSerialNo) {
        // Runs the local read mark first and calls readNoTakenOutsGift only after it emits true.
        // The server reply is discarded, and errors from either step are just printed.
        getDisposables().add(
                markGiftReadLocal(announceSerialNo)
                        .flatMap(new Function<Boolean, ObservableSource<GiftTakenEntity>>() {
                            @Override
                            public ObservableSource<GiftTakenEntity> apply(Boolean aBoolean) {
                                Logger.logDebugWithTag(getClass().getName(), "===== 已讀未領取禮物: " + announceSerialNo);
                                //== 更新已取通知紀錄
                                return getRetrofit().create(GiftActivityService.class).readNoTakenOutsGift(announceSerialNo).
                                        compose(SchedulersTransformers.singleScheduler())
                                        .compose(ResponseTransformer.unwrapResponse())
                                        .compose(DataConverterTransformers.beanTransformer(GiftTakenEntity.class));
                            }
                        })
                        .compose(SchedulersTransformers.singleScheduler())
                        .subscribe(
                                GiftRepository::onGiftRead,
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) {
                                        error.printStackTrace();
                                    }
                                }
                        )
        );

    }

    /**
     * Receives the converted server reply of readNoTakenOutsGift and drops it.
     */
    public static void onGiftRead(GiftTakenEntity giftTakenEntity) throws Exception {
        // 不需處理結果
    }

    /**
     * Deferred wrapper: the row is looked up and updated only when the returned Observable is
     * subscribed.
     */
    public final Observable<Boolean> markGiftReadLocal(String pushSn) {
        return Observable.create(emitter -> markGiftRead(pushSn, emitter));
    }

    /**
     * Receives the converted reply of markGiftCollected and drops it.
     */
    public static void onGiftTaken(GiftTakenEntity giftEntity) throws Exception {
        // 不需處理結果
    }

    @Override
    public void markGiftCollected(String serialNo) {
        getDisposables().add(
                getRetrofit().create(GiftActivityService.class).readNoTakenOutsGift(serialNo)
                        .compose(SchedulersTransformers.singleScheduler())
                        .compose(ResponseTransformer.unwrapResponse())
                        .compose(DataConverterTransformers.beanTransformer(GiftTakenEntity.class))
                        .compose(SchedulersTransformers.singleScheduler())
                        .subscribe(
                                GiftRepository::onGiftTaken,
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable error) {
                                        error.printStackTrace();
                                    }
                                }
                        )
        );
    }

    /**
     * 非同步清空本地禮物紀錄
     */
    @Override
    public void clearGiftCache() {
        // Empties the table. Because the placeholder goes with it, the next getGiftsTaken fetches
        // from the server.
        getDisposables().add(
                Observable.create(this::clearGiftsFromDb)
                        .compose(SchedulersTransformers.singleScheduler())
                        .subscribe(
                                GiftRepository::onGiftsCleared,
                                GiftRepository::onClearError
                        )
        );
    }

    /**
     * Completes without emitting, so onGiftsCleared is never called.
     */
    private void clearGiftsFromDb(ObservableEmitter<List<GiftTakenEntity>> emitter) throws Exception {
        getDatabase().giftTakenDao().deleteAll();
        emitter.onComplete();
    }

    public static void onGiftsCleared(List<GiftTakenEntity> giftEntities) throws Exception {
        // 不需處理結果
    }

    public static void onClearError(Throwable throwable) throws Exception {
        // 不處理錯誤
    }

    @Override
    public void cancel() {
        // Disposes the request subscriptions and the inner DAO subscriptions from loadGiftsFromDb
        // alike, since all were added to getDisposables.
        disposeAll();
    }

}
