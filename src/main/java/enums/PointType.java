package enums;

import com.syvaro.stayfun.R;

/**
 * The point models a member can hold, by the code the backend sends (pointModelCode / pointcode):
 * the app's own points (1) and travel points (2). The static helpers give the icon and colour
 * resources of a code; an unknown code gets those of POINT.
 */
public enum PointType {
    POINT(1),
    TRAVEL(2);

    private final int code;

    PointType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static int Get_Icon(int code) {
        return code == TRAVEL.code ? R.drawable.ic_type_travel : R.drawable.point_selected;
    }

    public static int Get_Color(int code) {
        return code == TRAVEL.code ? R.color.bright_green : R.color.orange;
    }

    public static int Get_Point_Total_Icon(int code) {
        return code == TRAVEL.code ? R.drawable.search_icon_travel : R.drawable.point_selected;
    }
}
