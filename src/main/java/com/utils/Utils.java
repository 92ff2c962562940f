package com.utils;

public class Utils
{
	/**
	 * Scales value by to / from, such as a length on an image drawn at another size.
	 */
	public static float proportionalF(float from, float to, float value)
	{
		return value * to / from;
	}
}
