package com.xl.data;

/**
 * The login types the game can ask for.
 */
public class StarSDKLoginType {
	public static final String LoginType_None = "None";
	public static final String LoginType_Google = "Google";
}
