/*
 * Declares reads for areas as either AreaEntity or Area lists, the by-country area list, and the
 * towns under one id; results come through IApiCallback, and cancel takes none.
 */
package app.repository.contracts;

import com.syvaro.stayfun.option.data.Area;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.TownEntity;
import com.syvaro.stayfun_dev.networks.IApiCallback;

import java.util.List;

public interface AreaApi {
    void cancel();

    void getAreas(IApiCallback<List<AreaEntity>> callback);

    void getAreaList(IApiCallback<List<Area>> callback);

    void getAreasByCountry(IApiCallback<List<AreaEntity>> callback);

    void getTowns(String id, IApiCallback<List<TownEntity>> callback);
}
