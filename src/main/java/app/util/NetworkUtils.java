/*
 * Reads the device's network state through the system ConnectivityManager and the Java network
 * interface list. It reports whether a connection is up, the active connection's type, its DNS
 * servers and the first local IPv4 address. The two static methods need no instance, while the
 * others are called on the lazily created shared instance from getInstance. getLocalIpAddress
 * relies on isUsableIpv4Address to filter candidates, and the methods return empty strings or -1
 * instead of throwing when nothing is found.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import app.logging.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    public static NetworkUtils instance;

    /**
     * Creates the instance on the first call and hands back that same object on later calls.
     */
    public static NetworkUtils getInstance(){
        if (instance == null){
            instance = new NetworkUtils();
        }
        return instance;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo ni = getNetworkInfo(context);
        // A null NetworkInfo means there is no active network, which counts as disconnected.
        return ni != null && ni.isConnected();
    }

    public String getDnsServers(Context context){
        String result = "";
        // Returns an empty string below API 23, when the service or the active network is missing,
        // or when no matching network reports DNS servers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return "";
            NetworkInfo currentNetworkInfo = cm.getActiveNetworkInfo();
            if (currentNetworkInfo == null)
                return "";
            // Every network whose legacy type equals the active one's type contributes, so servers
            // can repeat if two networks share a type.
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo networkInfo = cm.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == currentNetworkInfo.getType()) {
                    LinkProperties lp = cm.getLinkProperties(network);
                    if (lp == null)
                        continue;
                    List<InetAddress> dnses = lp.getDnsServers();
                    for (InetAddress dns : dnses)
                        result += dns.toString().replace("/", "") + " , ";
                }
            }
        }
        return result;
    }

    public String getLocalIpAddress() {
        try {
            // Returns on the first match in enumeration order; any exception while enumerating is
            // logged and the method falls back to "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (isUsableIpv4Address(address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logVerbose(e.toString());
        }
        return "";
    }

    public int getActiveNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo.getType();
        }

        // -1 signals no active network or one that is not yet connected; other results are
        // ConnectivityManager type constants.
        return -1;
    }

    public final boolean isUsableIpv4Address(InetAddress address) {
        String hostAddress = address.getHostAddress();
        boolean isInet4Address = address instanceof Inet4Address;

        if (hostAddress == null || !isInet4Address) {
            return false;
        }

        return !address.isLoopbackAddress();
    }

}
