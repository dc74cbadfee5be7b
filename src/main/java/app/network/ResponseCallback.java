/*
 * Base for receivers of a RequestTask result: subclasses implement onSuccess and onFailure and may
 * override onHeaders. statusCode carries the HTTP status, or a code chosen from an exception type,
 * into the failure callback.
 */
package app.network;

import android.accounts.NetworkErrorException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

public abstract class ResponseCallback {

    public int statusCode = 0;

    public abstract void onSuccess(String tag, String message);
    public abstract void onFailure(String tag, String message , String throwable);

    public void onHeaders(Map<String, List<String>> headers){

    }


    public int getStatusCode(){
        return statusCode;
    }



    /**
     * Only these four exception types change statusCode. Any other exception leaves the earlier
     * value: 500 after a 500 response, or 0 if no response arrived.
     */
    public void handleException(Exception e){
            if(e instanceof NetworkErrorException){
                statusCode = 408;
            }else if( e instanceof SocketTimeoutException){
                statusCode = 504;
            }else if( e instanceof SSLException){
                statusCode = 504;
            }else if( e instanceof UnknownHostException){
                statusCode = 9999;
            }
    }

    public void setStatusCode(int status){
        statusCode = status;
    }

}
