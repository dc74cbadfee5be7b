package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class b_2 extends RequestHandler {
    // length of the "file:///android_asset/" prefix
    public static final int d =
            ("file:///android_asset/").length();
    public final Context a;
    public final Object b = new Object();
    public AssetManager c;

    public b_2(Context a) {
        this.a = a;
    }

    public static String j(Request request) {
        return request.uri.toString().substring(d);
    }


    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // Accepts only file URIs whose first path segment is android_asset, so j can assume the
        // prefix is present.
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments()
                .get(0)));
    }


    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // The AssetManager is fetched lazily on first load. The second null check under the lock
        // stops threads that waited on it from calling getAssets again.
        if (c == null) {
            synchronized (b) {
                if (c==null)
                    c = a.getAssets();
            }
        }

        Source source = Okio.source(c.open(j(request)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }
}
