/*
 * Serves Picasso image requests whose URI points into the app's bundled assets. canHandleRequest
 * accepts only file URIs under android_asset, and load strips that prefix and opens the asset as
 * an Okio source reported as loaded from disk. The AssetManager is fetched lazily on the first
 * load, under a lock.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends RequestHandler {
    // length of the "file:///android_asset/" prefix
    public static final int ASSET_PREFIX_LENGTH =
            ("file:///android_asset/").length();
    public final Context context;
    public final Object lock = new Object();
    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    public static String getFilePath(Request request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }


    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // Accepts only file URIs whose first path segment is android_asset, so getFilePath can
        // assume the prefix is present.
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments()
                .get(0)));
    }


    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // The outer check skips locking once the manager is set, and the inner check stops two
        // threads from both assigning it.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager==null)
                    assetManager = context.getAssets();
            }
        }

        Source source = Okio.source(assetManager.open(getFilePath(request)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
