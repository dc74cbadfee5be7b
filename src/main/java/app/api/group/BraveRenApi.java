/*
 * Declares the requests for one feature area: how to query, create a club, list joinable groups,
 * and load a mall page and a product's detail. Each request method takes its parameters plus an
 * IApiCallback typed to the expected response and returns void, so results arrive only through
 * that callback. cancelAll takes no arguments.
 */
package app.api.group;

import com.syvaro.stayfun_dev.entity.JiuCreateClubRequestEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenMallEntity;
import com.syvaro.stayfun_dev.entity.JiuBraveRenProductDetailEntity;
import com.syvaro.stayfun_dev.entity.JiuGroupCanJoinListEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

public interface BraveRenApi {


    void queryBraveRen(int userId ,IApiCallback<Object> callback);

    void createClub(JiuCreateClubRequestEntity request, IApiCallback<String> callback);


    void getGroupCanJoinList(int page, int pageSize, String language,
                             int available,int groupBuyTypeId, IApiCallback<JiuGroupCanJoinListEntity> callback);



    void getBraveRenMall(int userId,String language, IApiCallback<JiuBraveRenMallEntity> callback);

    void getBraveRenProductDetail(int productId, int shippingAddressId, String language, IApiCallback<JiuBraveRenProductDetailEntity> callback);


    void cancelAll();
}
