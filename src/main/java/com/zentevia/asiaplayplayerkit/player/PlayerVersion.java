/*
 * Fixed version name and code for this player library, exposed through static getters.
 */
package com.zentevia.asiaplayplayerkit.player;

public class PlayerVersion
{
	private static final String VERSION_NAME = "3.0.6";
	private static final int VERSION_CODE = 40;

	public static String getVersionName()
	{
		return VERSION_NAME;
	}

	public static int getVersionCode()
	{
		return VERSION_CODE;
	}
}
