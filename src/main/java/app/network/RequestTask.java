/*
 * Performs one HttpRequest over HttpURLConnection on an AsyncTask and reports the outcome to a
 * ResponseCallback. onPreExecute logs the URL to the crash reporter. doInBackground checks
 * connectivity, opens the connection, then sets the TLS factory, headers, method and timeouts,
 * writes the body, and reads the status and response text into responseBody. The status code and
 * headers reach the callback from the background thread; onPostExecute then calls onSuccess or
 * onFailure on the main thread. The running flag is what HttpRequest.startTask() checks to avoid
 * overlapping runs.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.crash.CrashReporter;
import app.logging.Logger;
import app.util.NetworkUtils;

public class RequestTask extends AsyncTask<String, String, Boolean> {
    public final String tag = RequestTask.class.getSimpleName();
    public Context mContext;
    public HttpURLConnection connection;
    public HttpRequest request;
    public BufferedReader reader;
    public BufferedOutputStream outputStream;
    public ResponseCallback listener;
    /**
     * Set only after the connectivity check passes and cleared in onPostExecute, so it stays true
     * until the result has been delivered.
     */
    public boolean running = false;
    /**
     * Collects response lines without their line breaks, or the exception text on failure; the
     * callbacks receive it as their message.
     */
    public StringBuilder responseBody = new StringBuilder();

    public RequestTask(HttpRequest request , ResponseCallback listener){
        mContext = request.getContext();
        this.request = request;
        this.listener = listener;
    }

    /**
     * Runs in doInBackground's finally on every path, where any of these fields may still be null
     * (the offline return opens nothing); close errors are logged, not rethrown.
     */
    public void closeStreams(){
        try{
            if(connection != null){
                connection.disconnect();
            }
            if(outputStream != null){
                outputStream.close();
            }
            if(reader != null){
                reader.close();
            }
        }catch (IOException e){
            Logger.logVerboseWithTag(tag,"closeStreamAndReader error:" + e.toString());
        }
    }

    @Override
    public void onPreExecute() {
        CrashReporter.getInstance().log(request.buildUrl().toString());
    }

    @Override
    public Boolean doInBackground(String... strings) {
        try {
            // Offline case: 408 is set directly and false returned, so onPostExecute calls
            // onFailure("408", "", null).
            if(!NetworkUtils.isNetworkConnected(mContext)){
                listener.setStatusCode(408);
                return false;
            }

            running = true;

            connection = (HttpURLConnection) request.buildUrl().openConnection();
            Logger.logVerbose(request.buildUrl().toString());


            if(isHttps()){
                installSslSocketFactory();
            }

            // setDoOutput has to be called before the connection is made, so it is set here rather
            // than in writeBody().
            if(hasBody()){
                connection.setDoOutput(true);
            }

            applyHeaders();

            // On SDK versions up to KITKAT, a PATCH is sent as POST with X-HTTP-Method-Override:
            // PATCH, leaving the server to honour the header; every other case passes the method
            // unchanged. hasBody() still sees PATCH, so the body is written.
            if(request.getMethod().equals("PATCH") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
                connection.setRequestProperty("X-HTTP-Method-Override","PATCH");
                connection.setRequestMethod("POST");
            }else{
                connection.setRequestMethod(request.getMethod());
            }

            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());

            connection.connect();

            if(hasBody()){
                writeBody();
            }

            // Blocks until the response headers arrive.
            int code = connection.getResponseCode();

            // Without a listener the response is never read and responseBody stays empty.
            if(listener != null){
                listener.setStatusCode(code);
                readResponse(isSuccessCode(code));
            }
            connection.disconnect();
            // e.g. 204 gives true and onSuccess; 304 or 500 give false and onFailure.
            return isSuccessCode(code);
        }catch (Exception e){
            // handleException may turn the exception type into a status code; the exception text
            // becomes the failure message.
            Logger.logException(e);
            if(listener !=null){
                listener.handleException(e);
            }
            responseBody.append(e.toString());
            return false;
        } finally {
            closeStreams();
        }
    }


    @Override
    public void onPostExecute(Boolean success) {
        // Log 紀錄API Response
        CrashReporter.getInstance().log("【API Response】:" + request.buildUrl().toString() + "\n" + responseBody.toString());

        // Cleared before the callbacks, so a callback may start the same HttpRequest again.
        running = false;

        if(listener == null){
            return;
        }

        if(success){
            // The first argument, named tag in the callback, receives the full URL.
            listener.onSuccess(request.buildUrl().toString(),responseBody.toString());
        }else{
            // The status code is passed as text, e.g. "500", together with the body read from the
            // error stream.
            listener.onFailure(String.valueOf(listener.getStatusCode()),responseBody.toString(),null);
        }
    }

    public boolean isSuccessCode(int code ){
        return code >= 200 && code < 300;
    }

    public final boolean isHttps(){
        return  request.buildUrl().toString().startsWith("https://");
    }

    /**
     * 判斷是否要把參數放到BODY裡面
     */
    public final boolean hasBody(){
        if(!request.hasBody()){
            return false;
        }

        // Body-less methods such as GET never send params, and params are not moved into the query
        // either; only queryParams reach the URL.
        return  request.getMethod().equals("POST") ||
                request.getMethod().equals("DELETE") ||
                request.getMethod().equals("PUT") ||
                request.getMethod().equals("PATCH");
    }

    /**
     * Builds a TLS context from the platform's default trust managers; if any step throws, it is
     * logged and the connection keeps its own factory.
     */
    public final void installSslSocketFactory(){
        try {

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Use the system's default trusted certificates
            trustManagerFactory.init((KeyStore) null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            ((HttpsURLConnection)connection).setSSLSocketFactory(sslSocketFactory);
        }catch (Exception e){
            Logger.logException(e);
        }
    }


    public boolean isRunning(){
        return this.running;
    }

    public void readResponse(boolean success) throws Exception{
        try{
            if(success){
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),request.getEncoding()));
            }else{
                // A failed response may have no error stream, e.g. a body-less error; then only
                // the headers are delivered and responseBody stays empty.
                if(connection.getErrorStream() == null){
                    listener.onHeaders(connection.getHeaderFields());
                    return;
                }
                reader = new BufferedReader(new InputStreamReader(connection.getErrorStream(),request.getEncoding()));
            }

            listener.onHeaders(connection.getHeaderFields());


            String line;
            // readLine drops line breaks, so a body of three lines "{", "\"a\":1", "}" is stored
            // as {"a":1}.
            while((line = reader.readLine()) != null){
                responseBody.append(line);
            }

            Logger.logVerbose(responseBody.toString());

        }catch (IOException e){
            Logger.logException(e);
            throw e;
        }
    }

    public void writeBody() throws  Exception{
        StringBuilder sb = new StringBuilder();

        try{

            // Form encoding is used only when Content-Type equals this exact string. With no
            // Content-Type header, the body is sent as JSON.
            if("application/x-www-form-urlencoded".equals(request.getHeader("Content-Type"))){

                // Keys are written as they are and values URL-encoded, e.g. {q="a b", x=null}
                // gives "q=a+b&x=" in HashMap order; an explicit body is ignored in this branch.
                for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {

                    if (sb.length() > 0) {
                        sb.append("&");
                    }

                    if(entry.getValue() == null){
                        sb.append(entry.getKey());
                        sb.append("=");
                        continue;
                    }

                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(URLEncoder.encode(entry.getValue().toString(), request.getEncoding()));
                }

            }else{
                // Gson from ApiUrl serializes the explicit body, or the params map when no body is
                // set.
                sb = new StringBuilder(ApiUrl.getGson().toJson(request.getBody()));
            }


            // Nothing is written for an empty result, e.g. form encoding with only an explicit
            // body and no params.
            if(sb.length() > 0){

                outputStream = new BufferedOutputStream(connection.getOutputStream());
                // getBytes() uses the platform default charset, which on Android is UTF-8,
                // whatever request.encoding is.
                outputStream.write(sb.toString().getBytes());
                outputStream.flush();
            }

        }catch (IOException e){
            Logger.logException(e);
            throw e;
        } catch (NullPointerException e){
            Logger.logException(e);
            throw  e;
        }
    }

    public void applyHeaders() {
        // Headers are set before the request method; Content-Type also decides how writeBody()
        // encodes the body.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }
}
