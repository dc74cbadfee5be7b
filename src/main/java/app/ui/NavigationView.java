/*
 * Callbacks a navigation screen implements to open links, show messages, loading state and title.
 */
package app.ui;

public interface NavigationView {

    void showLink(boolean isExternal, String url, String publicBannerid);

    void showError(String message);

    void showInfo(String message);

    void setRefreshing(boolean isShowLoading);

    void setTitleText(String title);

}
