/*
 * Binds a native socket, given as an integer descriptor, to an Android Network obtained from a
 * pluggable provider, and offers static lookups for networks. One shared instance is reached
 * through getInstance; init must run before bindNetwork, which otherwise only logs and returns.
 * bindNetwork gets its network from the INetworkProvider given to init, while findNetworkByHandle
 * and findEthernetOr24GhzFrequency query ConnectivityManager directly. Log lines go to the
 * ILogProvider when one is set and to android.util.Log otherwise.
 */
package com.calverex.smart.android.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.util.Log;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

public class ThingNetworkBinder {
    private static final String TAG = "_ThingNetwork_bind_";
    private INetworkProvider networkBindProvider;
    /**
     * Static so the static helpers can log through it; it is set by init together with the
     * provider.
     */
    private static ILogProvider logProvider;

    private ThingNetworkBinder() {
    }

    public static ThingNetworkBinder getInstance() {
        return ThingNetworkBinder.Holder.instance;
    }

    public void init(INetworkProvider bindProvider, ILogProvider logProvider) {
        // A second init still replaces both providers; the earlier ones are only reported, not
        // kept.
        if (networkBindProvider != null) {
            logError("BindProvider already exist");
        }
        networkBindProvider = bindProvider;
        ThingNetworkBinder.logProvider = logProvider;
    }

    /**
     * Looks up the network for the handle through the provider and binds the socket to it; a
     * missing provider or network is logged and the call returns without binding.
     */
    public void bindNetwork(long networkHandle, int socket) {
        if (networkBindProvider == null) {
            logInfo("No network provider exist");
            return;
        }
        Network network = networkBindProvider.getNetworkByHandle(networkHandle);

        if (network == null) {
            logInfo("Can't provide available network");
            return;
        }

        // Wraps the raw socket fd in a FileDescriptor via reflection
        FileDescriptor fd = new FileDescriptor();
        try {
            // The integer is written into the private descriptor field; any failure there or in
            // bindSocket is printed and the socket stays unbound.
            Field declaredField = FileDescriptor.class.getDeclaredField("descriptor");
            declaredField.setAccessible(true);
            declaredField.setInt(fd, socket);
            network.bindSocket(fd);
            logInfo("Bind " + socket + " success.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first validated internet network that is Ethernet or Wi-Fi in the 2.4 GHz band,
     * unless that network is already the one bound to the process.
     */
    public static Network findEthernetOr24GhzFrequency(Context context){
        // Below Q it returns null at once, since getTransportInfo is not available there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks =  connectivityManager.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // Networks without capabilities, without internet, or not yet validated are skipped.
            if (networkCapabilities == null
                    || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                continue;
            }
            boolean isMatched = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            if (!isMatched && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                @SuppressLint("WrongConstant") TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                if (transportInfo instanceof WifiInfo) {
                    WifiInfo wifiInfo = (WifiInfo) transportInfo;
                    int frequency = wifiInfo.getFrequency();
                    // Frequency is in MHz with exclusive bounds: 2437 matches, while 5180 or
                    // exactly 2400 do not.
                    isMatched = frequency > 2400 && frequency < 2500;
                }
            }
            if (isMatched) {
                // If the first match is already bound to the process, null is returned without
                // checking later networks.
                Network activeNetwork = connectivityManager.getBoundNetworkForProcess();
                if (activeNetwork == null || !activeNetwork.equals(network)) {
                    return network;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Linear search over all current networks comparing getNetworkHandle; every candidate is
     * logged at error level and null means no match.
     */
    public static Network findNetworkByHandle(Context context, long handle){
        logError("start find network by handle " + handle);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks =  connectivityManager.getAllNetworks();
        for (Network network : networks) {
            logError("find networkHandle " + network.getNetworkHandle() + ": " + network.toString());
            if (network.getNetworkHandle() == handle){
                return network;
            }
        }
        return null;
    }

    /**
     * Falls back to android.util.Log until init supplies a log provider.
     */
    private static void logInfo(String msg) {
        if (logProvider != null) {
            logProvider.i(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    private static void logError(String msg) {
        if (logProvider != null) {
            logProvider.e(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    public interface INetworkProvider {
        Network getNetworkByHandle(long networkHandle);
    }

    public interface ILogProvider {
        void i(String tag, String msg);

        void e(String tag, String msg);
    }

    /**
     * The instance is created once, when Holder is first loaded by the first getInstance call.
     */
    private static class Holder {
        static ThingNetworkBinder instance = new ThingNetworkBinder();
    }
}
