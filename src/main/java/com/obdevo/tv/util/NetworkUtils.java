/*
 * Reads network state through Android's ConnectivityManager and WifiManager and finds a local IP
 * address. getLocalIpAddress tries the Wi-Fi address first, then the first non-loopback IPv4
 * address of any interface, and returns an empty string when neither is found. The Wi-Fi methods
 * take their Context from FtpGlobals and throw NullPointerException when it is unset. The other
 * checks use GlobalApplication.appContext, so both contexts must be set before these are called.
 */
package com.obdevo.tv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;

import ftpserver.FtpGlobals;
import ftpserver.FtpUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils {
	
	/**取得本地WiFi连接的IP地址*/
	public static InetAddress getWifiIpAddress(){
		InetAddress inetAddress=null;
		Context context=FtpGlobals.getContext();
	    // Throws here, so callers such as getLocalIpAddress fail as well when FtpGlobals has no
	    // context.
	    if (context == null) {
	        throw new NullPointerException("Global context is null");
	    }
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    // Asks for the address only when isWifiConnected reports Wi-Fi both enabled and connected.
	    // An address value of 0 is treated as none and yields null.
	    if(isWifiConnected()){
	        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	        int ipAddress = wifiInfo.getIpAddress();
	        if(ipAddress!=0){
	        	inetAddress = FtpUtil.intToInet(ipAddress);
	        }
	    }
	    return inetAddress;
	}
	
	/**
	 * 获取本地机器的IPv4地址，如果不能获取到，返回null
	 */
	public static InetAddress getLocalIpv4Address() {
    	try {
			Enumeration<NetworkInterface> interfaces
			= NetworkInterface.getNetworkInterfaces();
			// The first match in the platform's enumeration order wins, whichever interface that
			// is.
			for (NetworkInterface networkInterface : Collections.list(interfaces)) {
				for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress;
					}
				}
			}
		} catch (SocketException e) {
			// A SocketException is reported and gives null.
			ErrorReporter.reportIfEnabled(e);
		}
		return null;
    }
	
	/**优先返回WiFi的IP地址，否则返回本地IPv4地址，都获取不到时返回空字符串*/
	public static String getLocalIpAddress() {
		// Any exception from getWifiIpAddress, such as an unset FtpGlobals context, is not caught
		// here.
		String address = "";
		InetAddress inetAddress = getWifiIpAddress();
		if(inetAddress == null){
			inetAddress = getLocalIpv4Address();
		} 
		if(inetAddress!=null)
			address = inetAddress.getHostAddress();
		return address;
	}

	/**
	 * 获取当前活动网络的附加信息（去掉引号）
	 * 
	 * @return 返回网络的附加信息，如果没有或出错，返回空字符串
	 */
	public static String getNetworkExtraInfo() {
	    // The empty string is returned when there is no active network, no extra info, or any
	    // exception. Quote characters are removed, so "\"HomeNet\"" becomes HomeNet.
	    String name = "";
        try {
            ConnectivityManager connectivityMgr = (ConnectivityManager) GlobalApplication.appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取当前活动的网络类型
            NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
            if (networkInfo != null && !TextUtils.isEmpty(networkInfo.getExtraInfo())) {
                return networkInfo.getExtraInfo().replace("\"", "");
            }
        } catch (Exception e) {
        	ErrorReporter.reportIfEnabled(e);
        }
        return name;
	}
	
	/**
	 * 是否已经连接有线网络
	 */
	public static boolean isEthernetConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) GlobalApplication.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		// A device without an Ethernet network entry gets null here, which counts as not
		// connected.
		return networkInfo != null && networkInfo.isConnected();
	}
	
	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) GlobalApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network entry is enough for true; whether it is actually connected is not
		// checked.
		if (activeNetworkInfo != null) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Requires WiFi to be enabled and the WiFi network to be connected. Throws when FtpGlobals.getContext() returns
	 * null.
	 */
	public static boolean isWifiConnected() {
		Context context=FtpGlobals.getContext();
	    if (context == null) {
	        throw new NullPointerException("Global context is null");
	    }
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    // Only the fully enabled state passes; enabling, disabling and unknown states count as not
	    // connected.
	    if(wifiManager.getWifiState()!=WifiManager.WIFI_STATE_ENABLED){
	        return false;
	    }
	    ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    // With no Wi-Fi network entry the result is false.
	    if(netInfo!=null){
	        return netInfo.isConnected();
	    }
	    return false;
	}
}
