/*
 * Maps a category title to the URL of its default image: getDefaultPageImage returns the
 * page-sized image and getDefaultImage the regular one, for the same five titles. Any other title
 * returns an empty string. A switch on a String throws NullPointerException when the argument is
 * null.
 */
package image.defaults;

public class DefaultImageUrls {
    public static String getDefaultPageImage(String title) {
        // Titles must match exactly; a title with extra spaces falls to the default branch.
        switch (title) {
            case "生活":
                return "https://cdn.example/store/defaultimg/live_pageimg.png";
            case "時尚":
                return "https://cdn.example/store/defaultimg/fasion_pageimg.png";
            case "舒壓":
                return "https://cdn.example/store/defaultimg/spa_pageimg.png";
            case "住宿":
                return "https://cdn.example/store/defaultimg/hotel_pageimg.png";
            case "美食":
                return "https://cdn.example/store/defaultimg/food_pageimg.png";
            default:
                return "";
        }
    }

    public static String getDefaultImage(String subCategory) {
        switch (subCategory) {
            case "生活":
                return "https://cdn.example/store/defaultimg/live_img.png";
            case "時尚":
                return "https://cdn.example/store/defaultimg/fasion_img.png";
            case "舒壓":
                return "https://cdn.example/store/defaultimg/spa_img.png";
            case "住宿":
                return "https://cdn.example/store/defaultimg/hotel_img.png";
            case "美食":
                return "https://cdn.example/store/defaultimg/food_img.png";
            default:
                return "";
        }
    }
}
