package com.lanvibex.ware;

/**
 * Wheel adapter over the whole numbers from min to max, both included.
 */
public class NumbericWheelAdapter implements WheelAdapter
{
	private int min;
	private int max;

	public NumbericWheelAdapter(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	public int getItemsCount()
	{
		return max - min + 1;
	}

	public String getItem(int index)
	{
		return String.valueOf(min + index);
	}

	public int getMaximumLength()
	{
		return Math.max(String.valueOf(min).length(), String.valueOf(max).length());
	}
}
