/*
 * Wraps WelfareService for claiming, eligibility checks, category and record listing, applied-form
 * listing and batch applying. Each public callback method calls onComplete, subscribes to one of
 * the public fetch or post wrappers, and keeps the subscription in the inherited disposables that
 * clearWelfare clears. The wrappers build the Retrofit call and apply the scheduler and
 * response-unwrap transformers and, except for postBatchSigning, a bean or list conversion, then
 * return the Observable unsubscribed. Results pass through the static emit helpers, which call
 * onSuccess and then onStart; errors go to onError and then onStart.
 */
package repository;

import android.content.Context;

import com.syvaro.stayfun_dev.entity.WelfareAppiledFormEntity;
import com.syvaro.stayfun_dev.entity.WelfareSheetsCategoryEntity;
import com.syvaro.stayfun_dev.entity.WelfareSigningEntity;
import com.syvaro.stayfun_dev.networks.ApiErrorConsumer;
import com.syvaro.stayfun_dev.networks.IApiCallback;
import com.syvaro.stayfun_dev.networks.services.WelfareService;
import com.syvaro.stayfun_dev.networks.transfromers.DataConverterTransformers;
import com.syvaro.stayfun_dev.networks.transfromers.ResponseTransformer;
import com.syvaro.stayfun_dev.networks.transfromers.SchedulersTransformers;

import java.util.List;

import io.reactivex.Observable;

import app.repository.contracts.WelfareApi;

public class WelfareApiImpl extends BaseRepository implements WelfareApi {

    /**
     * Hands the context to the inherited init at construction; the wrappers and error consumers
     * read getRetrofit() and getContext() from the base class.
     */
    public WelfareApiImpl(Context context) {
        super();
        init(context);
    }

    /**
     * Requests a new application for id and reports only its id: emitSigningId turns the
     * WelfareSigningEntity into data.getId(), or into an error if the entity is null.
     */
    @Override
    public void claimWelfare(Long id, final IApiCallback<Long> callback) {
        // onComplete fires before the request is started, as in each callback method here.
        callback.onComplete();
        getDisposables().add(
                fetchNewApplication(id)
                        .subscribe(
                                data ->
                                {
                                    emitSigningId(callback, data);
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable)
                                            throws Exception {
                                        // Errors handed to onUnhandledError are reported, then
                                        // onStart follows, matching the order used by the emit
                                        // helpers.
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Fetches the signing permission as a Boolean and passes it unchanged to the callback through
     * emitPermissionResult.
     */
    @Override
    public void checkWelfareEligible(final IApiCallback<Boolean> callback) {
        callback.onComplete();
        getDisposables().add(
                fetchSigningPermission()
                        .subscribe(
                                data ->
                                {
                                    emitPermissionResult(callback, data);
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable)
                                            throws Exception {
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Plays the role cancel has in the other repositories: disposeAll covers every subscription
     * the callback methods added to getDisposables().
     */
    @Override
    public void clearWelfare() {
        disposeAll();
    }

    /**
     * All five query values go to fetchSigningList in the same order; pageSize is a String while
     * pageNo is an int, and both are forwarded unchanged.
     */
    @Override
    public void getSigningRecords(int sheetId, int pageNo, String pageSize,
                                  String keyWord, int categoryId,
                                  final IApiCallback<List<WelfareSigningEntity>> callback) {
        callback.onComplete();
        getDisposables().add(
                fetchSigningList(sheetId, pageNo, pageSize, keyWord, categoryId)
                        .subscribe(
                                data ->
                                {
                                    emitSigningListResult(callback, data);
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable)
                                            throws Exception {
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * Lists welfare sheet categories; no arguments are sent with the request.
     */
    @Override
    public void getWelfareCategories(final IApiCallback<List<WelfareSheetsCategoryEntity>> callback) {
        callback.onComplete();
        getDisposables().add(
                fetchApplySheets()
                        .subscribe(
                                data ->
                                {
                                    emitSheetsResult(callback, data);
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable)
                                            throws Exception {
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    /**
     * reserve is passed in fetchAppliedList's categoryId position, so the service receives it as
     * the fifth argument of getAppliedList.
     */
    @Override
    public void getAppliedForms(int sheetId, int pageNo,
                                String keyWord, String dateFrom, int reserve,
                                final IApiCallback<List<WelfareAppiledFormEntity>> callback) {
        callback.onComplete();
        getDisposables().add(
                fetchAppliedList(sheetId, pageNo, keyWord, dateFrom, reserve)
                        .subscribe(
                                data ->
                                {
                                    emitListResult(callback, data);
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable)
                                            throws Exception {
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    @Override
    public void applyWelfare(List<Long> welfareSheetList,
                             int amount, String url,
                             final IApiCallback<Object> callback) {
        callback.onComplete();
        // amount and url reach postBatchSigning as quantity and address.
        getDisposables().add(
                postBatchSigning(welfareSheetList, amount, url)
                        .subscribe(
                                data ->
                                {
                                    emitBatchResult(callback, data);
                                },
                                new ApiErrorConsumer(getContext()) {
                                    @Override
                                    public void onUnhandledError(Throwable throwable)
                                            throws Exception {
                                        callback.onError(throwable);
                                        callback.onStart();
                                    }
                                }
                        )
        );
    }

    // region api wrapper

    /**
     * 取得遠端已申請的福利表單。
     *
     * @return 返回觀察的對象。
     */
    public final Observable<List<WelfareAppiledFormEntity>> fetchAppliedList(
            int sheetId, int pageNo,
            String keyWord, String dateFrom, int categoryId
    ) {
        // A new service proxy is created on each call, and the list conversion types the result as
        // WelfareAppiledFormEntity; the request runs only once the returned Observable is
        // subscribed.
        return getRetrofit().create(WelfareService.class).
                getAppliedList(sheetId, pageNo, keyWord, dateFrom, categoryId).
                compose(SchedulersTransformers.singleScheduler()).
                compose(ResponseTransformer.unwrapResponse()).
                compose(DataConverterTransformers.listTransformer(WelfareAppiledFormEntity.class));
    }

    /**
     * 取得遠端福利表單分類資料列表。
     *
     * @return 返回觀察的對象。
     */
    public final Observable<List<WelfareSheetsCategoryEntity>> fetchApplySheets() {
        // Same chain as fetchAppliedList with no parameters, converting the reply to a list of
        // WelfareSheetsCategoryEntity.
        return getRetrofit().create(WelfareService.class).
                getApplySheets().
                compose(SchedulersTransformers.singleScheduler()).
                compose(ResponseTransformer.unwrapResponse()).
                compose(DataConverterTransformers.listTransformer(WelfareSheetsCategoryEntity.class));
    }

    /**
     * 透過遠端取得全新申請單。
     *
     * @return 返回觀察的對象。
     */
    public final Observable<WelfareSigningEntity> fetchNewApplication(Long welfareSheetsId) {
        // Uses beanTransformer, so a single WelfareSigningEntity is emitted rather than a list.
        return getRetrofit().create(WelfareService.class).
                getApplyNew(welfareSheetsId).
                compose(SchedulersTransformers.singleScheduler()).
                compose(ResponseTransformer.unwrapResponse()).
                compose(DataConverterTransformers.beanTransformer(WelfareSigningEntity.class));
    }

    /**
     * 執行批次申領。
     *
     * @return 返回觀察的對象。
     */
    public final Observable<Object> postBatchSigning(List<Long> welfareSheetsIdList,
                                               int quantity, String address) {
        // The one wrapper without a conversion step: the unwrapped response is emitted as a plain
        // Object.
        return getRetrofit().create(WelfareService.class).
                postBatchSigning(welfareSheetsIdList, quantity, address).
                compose(SchedulersTransformers.singleScheduler()).
                compose(ResponseTransformer.unwrapResponse());
    }

    /**
     * 取得申領清單。
     *
     * @return 返回觀察的對象。
     */
    public final Observable<List<WelfareSigningEntity>> fetchSigningList(
            int sheetId, int pageNo, String pageSize, String keyWord, int categoryId) {
        // pageSize is forwarded as a String; the reply becomes a list of WelfareSigningEntity.
        return getRetrofit().create(WelfareService.class).
                getSigningList(sheetId, pageNo, pageSize, keyWord, categoryId).
                compose(SchedulersTransformers.singleScheduler()).
                compose(ResponseTransformer.unwrapResponse()).
                compose(DataConverterTransformers.listTransformer(WelfareSigningEntity.class));
    }

    /**
     * 透過遠端取得是否有申領福利的資格。
     *
     * @return 返回觀察的對象。
     */
    public final Observable<Boolean> fetchSigningPermission() {
        // Converts the reply to a Boolean with beanTransformer, which claimWelfare's sibling
        // checkWelfareEligible hands on as is.
        return getRetrofit().create(WelfareService.class).
                getSigningPermission().
                compose(SchedulersTransformers.singleScheduler()).
                compose(ResponseTransformer.unwrapResponse()).
                compose(DataConverterTransformers.beanTransformer(Boolean.class));
    }

    // endregion

    // region emitters

    public static void emitListResult(IApiCallback callback, List<WelfareAppiledFormEntity> data)
            throws Exception {
        // The helpers take a raw IApiCallback, so the compiler does not check the value against
        // the callback's type parameter; each passes data to onSuccess and then calls onStart.
        callback.onSuccess(data);
        callback.onStart();
    }

    /**
     * Reports data.getId() instead of the entity; when data is null it reports a
     * NullPointerException with a fixed message. onStart runs after either branch.
     */
    public static void emitSigningId(IApiCallback callback, WelfareSigningEntity data)
            throws Exception {
        if (data != null) {
            callback.onSuccess(data.getId());
        } else {
            callback.onError(new NullPointerException("\u8868\u55aeid\u70ba\u7a7a"));
        }
        callback.onStart();
    }

    public static void emitSheetsResult(IApiCallback callback, List<WelfareSheetsCategoryEntity> data)
            throws Exception {
        // Forwards the category list unchanged, followed by onStart.
        callback.onSuccess(data);
        callback.onStart();
    }

    public static void emitSigningListResult(IApiCallback callback, List<WelfareSigningEntity> data)
            throws Exception {
        // Forwards the signing list unchanged; an empty list is passed on as a success, not an
        // error.
        callback.onSuccess(data);
        callback.onStart();
    }

    public static void emitPermissionResult(IApiCallback callback, Boolean data)
            throws Exception {
        // Passes the Boolean through as is, so false is reported as a success, not an error.
        callback.onSuccess(data);
        callback.onStart();
    }

    public static void emitBatchResult(IApiCallback callback, Object data)
            throws Exception {
        // Forwards the batch response object, then calls onStart.
        callback.onSuccess(data);
        callback.onStart();
    }

    // endregion
}
