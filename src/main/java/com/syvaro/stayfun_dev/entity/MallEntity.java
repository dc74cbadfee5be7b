/*
 * Groups the mall home page sections, each one a MallData wrapper around a list of items plus a
 * display order. getMallDataList gathers the sections that are present, stamps each with its TYPE_
 * constant, and returns them in ascending order through the recursive sortList, which uses swap.
 * Until getMallDataList runs, each MallData reports TYPE_NONE from getType.
 */
package com.syvaro.stayfun_dev.entity;

import java.util.ArrayList;
import java.util.List;

public class MallEntity {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ANNOUNCEMENTTAG = 2;
    public static final int TYPE_ANNOUNCEMENT = 3;
    public static final int TYPE_HOTSTORE = 4;
    public static final int TYPE_TAB = 5;
    public static final int TYPE_SCEOND_BANNER = 6;
    public static final int TYPE_THEME = 7;
    public static final int TYPE_RANKING = 8;


    private MallData<MallBannerEntity> banner; //首頁圖週邊banner
    private MallData<MallHotStoreEntity> hotStore; //推薦商家
    private MallData<MallTabEntity> tab; //熱門推薦tab
    private MallData<MallAnnouncementEntity> announcement; //最新公告區塊
    private MallData<MallAnnouncementTagEntity> announcementTag; //最新公告區塊 tag
    private MallData<MallBannerEntity> secondBanner;
    private MallData<MallThemeShopEntity> theme; //主題商圈
    private MallData<MallRankingEntity> ranking;  //排行榜


    public MallData<MallBannerEntity> getSecondBanner() {
        return secondBanner;
    }

    /**
     * Null sections are skipped, so the list holds between zero and eight entries. setType changes
     * the held MallData objects themselves, so the stamped type also shows through getBanner and
     * the other getters.
     */
    public List<MallData> getMallDataList() {
        List<MallData> mallDataList = new ArrayList<>();

        if (banner != null) {
            banner.setType(TYPE_BANNER);
            mallDataList.add(banner);
        }

        if (announcementTag != null) {
            announcementTag.setType(TYPE_ANNOUNCEMENTTAG);
            mallDataList.add(announcementTag);
        }


        if (announcement != null) {
            announcement.setType(TYPE_ANNOUNCEMENT);
            mallDataList.add(announcement);
        }

        if (hotStore != null) {
            hotStore.setType(TYPE_HOTSTORE);
            mallDataList.add(hotStore);
        }


        if (tab != null) {
            tab.setType(TYPE_TAB);
            mallDataList.add(tab);
        }

        if (secondBanner != null) {
            secondBanner.setType(TYPE_SCEOND_BANNER);
            mallDataList.add(secondBanner);
        }


        if (theme != null) {
            theme.setType(TYPE_THEME);
            mallDataList.add(theme);
        }

        if (ranking != null) {
            ranking.setType(TYPE_RANKING);
            mallDataList.add(ranking);
        }

        // The add order above matters. sortList swaps only when an order is strictly greater, so
        // sections with equal order keep the sequence banner, tag, announcement, hot store, tab,
        // second banner, theme, ranking.
        return sortList(mallDataList, 0);
    }


    // Recursively sorts the sections in place by ascending order.
    private List<MallData> sortList(List<MallData> dataList, int index) {

        // On entry with index k, elements 0 to k-1 are already ascending. The loop moves element k
        // left one step per swap and restarts at the same k, then moves on to k+1; it stops when
        // index reaches the size. Example orders [3,1,2]: at index 1, 3>1 is swapped to give
        // [1,3,2]; at index 2, 3>2 is swapped to give [1,2,3]; index 3 equals the size, so the
        // call ends. An empty list comes back unchanged, and each swap adds a recursion frame.
        if(dataList != null && !dataList.isEmpty() && dataList.size() > index) {

            for(int i= 0; i < index; i++) {
                int curOrder = dataList.get(i).getOrder();
                int nextOrder = dataList.get(i +1).getOrder();

                if(curOrder > nextOrder) {
                    swap(dataList, i, i + 1);
                    return sortList(dataList, index);
                }
            }
            dataList = sortList(dataList, index + 1);
        }

        return dataList;
    }

    /**
     * Swaps two positions in the list in place. The catch prints the trace and returns, but
     * sortList only passes i and i + 1 with i + 1 no larger than index, which is below the list
     * size.
     */
    private void swap(List<MallData> dataList, int from, int to) {
        try {
            MallData data = dataList.get(from);
            dataList.set(from, dataList.get(to));
            dataList.set(to, data);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public MallData<MallBannerEntity> getBanner() {
        return banner;
    }

    public MallData<MallHotStoreEntity> getHotStore() {
        return hotStore;
    }

    public MallData<MallTabEntity> getTab() {
        return tab;
    }


    public MallData<MallAnnouncementEntity> getAnnoucement() {
        return announcement;
    }

    public MallData<MallAnnouncementTagEntity> getAnnoucementTag() {
        return announcementTag;
    }

    public MallData<MallThemeShopEntity> getTheme() {
        return theme;
    }

    public MallData<MallRankingEntity> getRanking() {
        return ranking;
    }

    @Override
    public String toString() {
        return "MallEntity{" +
                "banner=" + banner +
                ", hotStore=" + hotStore +
                ", tab=" + tab +
                ", secondBanner=" + secondBanner +
                ", theme=" + theme +
                ", ranking=" + ranking +
                '}';
    }

    /**
     * Inner generic wrapper for one section: its items, its display order, and the type that
     * getMallDataList stamps, which starts as TYPE_NONE. dataList and order have no setters here,
     * and getDataList returns the held list, which may be null.
     */
    public class MallData<T> {
        private int type = TYPE_NONE;
        private ArrayList<T> dataList;

        private int order;

        public ArrayList<T> getDataList() {
            return dataList;
        }

        public int getOrder() {
            return order;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}
