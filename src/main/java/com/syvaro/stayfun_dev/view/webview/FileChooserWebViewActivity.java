/*
 * A web screen that supports file uploads and downloads. For uploads, FileChooserChromeClient
 * stores the WebView's callback and launches the system picker with request code 45.
 * onActivityResult then passes the chosen URIs back through handleFileResult and clears the
 * callback. For downloads, the DownloadListener checks the storage permission and queues the file
 * with DownloadManager. A receiver registered in onCreate and unregistered in onDestroy shows a
 * toast when a download completes. The launch Intent's extras set the URL, title, close button and
 * deep-link behavior.
 */
package com.syvaro.stayfun_dev.view.webview;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import compat.PermissionHelper;

import app.logging.Logger;

public class FileChooserWebViewActivity extends BaseWebViewActivity {

    public String[] mimeTypes = {"application/msword", //doc
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //docx
            "application/pdf",//pdf
            "application/vnd.ms-powerpoint",//ppt
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
            "application/vnd.ms-excel",//xls
            "application/x-excel",//xls
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //xlsx
            "image/jpeg",//jpg
            "image/png",//png
            "image/gif"};//gif

    /**
     * Extra keys shared by createIntent and readIntentExtras.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";
    public static final String KEY_ENABLE_X_BTN = "KEY_ENABLE_X_BTN";
    public static final String KEY_ENABLE_DEEP_LINK = "KEY_ENABLE_DEEP_LINK"; // 網址為 deep link 的話，可否進行跳躍
    public static final String KEY_SCREEN_NAME = "KEY_SCREEN_NAME";

    /**
     * Holds the WebView's upload callback from onShowFileChooser until handleFileResult delivers a
     * result and clears it.
     */
    public ValueCallback<Uri[]> fileCallback;
    public DownloadCompleteReceiver downloadReceiver;
    public DownloadListener downloadListener = (url, userAgent, contentDisposition, mimeType, contentLength) -> {
        this.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
    };

    public static Intent createIntent(Context context, String url, String pageTitle, boolean isShowCloseBtn, boolean isEnableDeepLink, String screenName) {
        Intent intent = new Intent(context, FileChooserWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_PAGE_TITLE, pageTitle);
        intent.putExtra(KEY_ENABLE_X_BTN, isShowCloseBtn);
        intent.putExtra(KEY_ENABLE_DEEP_LINK, isEnableDeepLink);
        intent.putExtra(KEY_SCREEN_NAME, screenName);

        return intent;
    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With the permission granted, the download is queued at once. On API 23+ without it, the
        // permission is requested with code 1024 instead, and nothing is downloaded on this call.
        if (PermissionHelper.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadFile(url, contentDisposition, mimetype);
            Toast.makeText(FileChooserWebViewActivity.this, "\u958b\u59cb\u4e0b\u8f09", Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1024);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker's request code 45 are handled; exceptions there are caught
        // and printed.
        if (requestCode != 45)
            return;

        try {
            handleFileResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Deep links start off disabled; readIntentExtras then applies the extra, which defaults
        // to true.
        setExternalLinksAllowed(false);
        setPageClient(new PageClient());
        setChromeClient(new FileChooserChromeClient());
        // The clients and download handler are set before readIntentExtras, because that call
        // loads the URL.
        setDownloadHandler(downloadListener);

        // read intent extra
        Intent intent = getIntent();
        if (intent != null) {
            readIntentExtras(intent.getExtras());
        }

        registerDownloadReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterDownloadReceiver();
    }

    /*
     * 開啟系統的檔案選擇畫面
     */
    public final void openFileChooser() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (mimeTypes != null)
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // EXTRA_MIME_TYPES only narrows the picker when the base type is the wildcard.
            intent.setType("*/*");
            startActivityForResult(intent, 45);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadFile(String url, String contentDisposition, String mimetype) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        // The file is saved to the public Downloads folder, with a system notification that stays
        // after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        Logger.logVerboseWithTag( "fileName:{}", fileName);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        Logger.logVerboseWithTag( "downloadId:{}", downloadId + "");
    }

    public final void handleFileResult(int requestCode, int resultCode, Intent data) {
        // Without a pending callback there is nothing to answer, so stray results are ignored.
        if (requestCode != 45 || fileCallback == null)
            return;

        Uri[] results = null;

        // A cancelled pick or empty data leaves results null; passing null tells the WebView that
        // no file was chosen.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // A multi-select result arrives in ClipData, one URI per item.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // When the data string is set, it replaces the ClipData array with that single URI.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }

        fileCallback.onReceiveValue(results);
        // Clearing the callback lets the next file input start fresh; the WebView expects each
        // callback to be answered once.
        fileCallback = null;
    }

    public final void readIntentExtras(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        try {
            String url = bundle.getString(KEY_URL, null);
            String title = bundle.getString(KEY_PAGE_TITLE, null);
            String fromScreen = bundle.getString(KEY_SCREEN_NAME, null);
            boolean isShowCloseBtn = bundle.getBoolean(KEY_ENABLE_X_BTN, false);
            // Defaults: no close button, and deep links allowed.
            boolean isEnableDeepLink = bundle.getBoolean(KEY_ENABLE_DEEP_LINK, true);

            if (isShowCloseBtn) {
                // The close icon finishes the screen directly; otherwise the toolbar's home button
                // is enabled.
                showCloseButton();
            } else {
                setHomeButtonEnabled(true);
            }

            setExternalLinksAllowed(isEnableDeepLink);
            setToolbarTitle(title);
            // A null or empty URL is ignored by loadUrlInWebView, so the screen stays blank.
            loadUrl(url);

            checkScreenName(fromScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 檔案選取監聽器
     */
    public class FileChooserChromeClient extends ChromeClient {
        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Keeps this request's callback until the picker returns its result.
            fileCallback = filePathCallback;

            FileChooserWebViewActivity.this.openFileChooser();

            // Returning true means this activity takes charge of the chooser and must later call
            // the callback.
            return true;
        }
    }

    public final void registerDownloadReceiver() {
        try {
            // The receiver is created once and reused on later registrations.
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadCompleteReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(downloadReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkScreenName(String fromScreen) {
        if (TextUtils.isEmpty(fromScreen)) {

        }
    }

    public final void unregisterDownloadReceiver() {
        try {
            if (downloadReceiver != null) {
                // A receiver that isn't registered would make unregisterReceiver throw; the catch
                // keeps onDestroy from failing.
                unregisterReceiver(downloadReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a completion broadcast, looks up the download's MIME type and URI. The toast only appears
     * when DownloadManager returns a URI for that ID.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logVerboseWithTag("FileWebView", "onReceive. intent:{}" + intent.toUri(0));
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // -1 is used when the broadcast carries no download ID.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Logger.logVerboseWithTag("FileWebView", "downloadId:{}" + downloadId);

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);

                Logger.logVerboseWithTag("FileWebView", "getMimeTypeForDownloadedFile:{}" + mimeType);

                TextUtils.isEmpty(mimeType);

                Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                Logger.logVerboseWithTag("FileWebView", "UriForDownloadedFile:{}" + uri);

                if (uri != null) {
                    Toast.makeText(context, "\u4e0b\u8f09\u5b8c\u6210\uff0c\u8acb\u5728\u901a\u77e5\u6b04\u67e5\u770b", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
