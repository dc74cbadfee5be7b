/*
 * Holds everything needed for one HTTP call (base URL, optional path, query parameters, headers,
 * body parameters or an explicit body, encoding and timeout) and starts a RequestTask that
 * performs it. Callers fill the maps through the put methods, set a method (post() does this
 * itself), then call startTask(). RequestTask reads every field back through the getters and
 * buildUrl(). method must be non-null before startTask(), since RequestTask compares it with
 * equals. A new run is refused while the previous task still reports running.
 */
package app.network;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger;

public class HttpRequest {

    /**
     * 參數用Object , 之後可以存 數字 字串...之類的
     */
    public HashMap<String, Object> params;
    public HashMap<String, String> headers;
    public HashMap<String, String> queryParams;
    public String method;
    public String encoding;
    public String url;
    public String path;

    /**
     * When set, replaces params as the JSON payload in getBody() and makes hasBody() true even if
     * params is empty.
     */
    public Object body;
    /**
     * Milliseconds, applied by RequestTask as both the connect and the read timeout.
     */
    public int timeout = 10000;
    public static String defaultEncoding = "UTF-8";


    public RequestTask task;
    public ResponseCallback listener;
    public Context context;
    /**
     * Static, so one setting applies to every request: 0 (the default) runs tasks on
     * AsyncTask.THREAD_POOL_EXECUTOR, any other value uses execute(), which runs them one after
     * another.
     */
    public static int useThreadPool;

    public HttpRequest(Context context, String url , String encoding , ResponseCallback listener){
        this.context = context;
        this.url = url;
        this.headers = new HashMap<>();
        this.params = new HashMap<>();
        this.queryParams = new HashMap<>();
        this.encoding = encoding;
        this.listener = listener;
    }

    public HttpRequest(Context context, String url , ResponseCallback listener){
        // defaultEncoding is read at construction, so changing it later affects only requests
        // built afterwards.
        this(context,url,HttpRequest.defaultEncoding,listener);
    }

    public void setPath(String path){
        this.path = path;
    }



    public void putDouble(String key , double a){
        // Stores the text form of the number, e.g. 1.5 becomes "1.5", so form and JSON bodies both
        // carry it as a string.
        params.put(key,String.valueOf(a));
    }


    public void putParam(String key,Object value){
        this.params.put(key,value);
    }

    public void putStringParam(String key , String value){
        this.params.put(key,value);
    }

    public void putHeader(String key,String value){
        this.headers.put(key,value);
    }

    /**
     * An explicit body wins; otherwise the params map itself is serialized, e.g. params {name="x"}
     * gives {"name":"x"}.
     */
    public Object getBody(){
        if(this.body != null){
            return this.body;
        }
        return this.params;
    }

    public HashMap<String,Object> getParams(){
        return this.params;
    }

    public String getEncoding(){
        return this.encoding;
    }

    public Context getContext(){
        return context;
    }

    public String getHeader(String s){
        return headers.get(s);
    }

    public HashMap<String,String> getHeaders(){
        return this.headers;
    }

    public String getMethod(){
        return method;
    }

    public int getTimeout(){
        return this.timeout;
    }

    /**
     * RequestTask calls this several times per run, so every call must give the same URL; the
     * prefix step below rewrites the url field, and later calls then leave it unchanged.
     */
    public URL buildUrl(){
        try {
            if(!url.startsWith("http")){
                url = "https://" + url;
            }

            Uri.Builder builder = Uri.parse(url).buildUpon();

            if(path != null){
                // Segments are appended as already encoded, so the caller must percent-encode
                // them; "users/42" adds the segments users and 42.
                String[] parts = path.split("/");
                for(String part: parts){
                    builder.appendEncodedPath(part);
                }
            }

            if(queryParams != null && !queryParams.isEmpty()){

                for(Map.Entry<String,String> e : queryParams.entrySet()){
                    // appendQueryParameter encodes key and value; HashMap order decides the
                    // parameter order, which is not fixed.
                    builder.appendQueryParameter(e.getKey(),e.getValue());
                }
            }

            Uri uri = builder.build();

            return new URL(uri.toString());

        }catch (Exception e){
            // Any failure, such as a malformed URL, is logged and null is returned.
            Logger.logException(e);
            return null;
        }
    }


    /**
     * 判斷是否要把參數放到BODY裡面
     */
    public boolean hasBody(){

        if(this.body != null){
            return true;
        }

        // Only says whether params or body exist; RequestTask.hasBody() also checks the method.
        return !params.isEmpty();
    }

    public boolean post(){
        method = "POST";
        return startTask();
    }

    public final boolean startTask(){

        // Refuse to start while a previous task exists and is still running
        if(task != null && task.isRunning()){
            return false;
        }

        // A fresh RequestTask is created for every start because an AsyncTask instance can be
        // executed only once.
        task = new RequestTask(this,listener);
        if(useThreadPool == 0){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            task.execute();
        }
        return true;
    }


}
