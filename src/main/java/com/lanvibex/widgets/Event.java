package com.lanvibex.widgets;

/**
 * The event an ActionListener receives; it carries the chosen value, if any.
 */
public class Event
{
	private Object value;

	public void setValue(Object value)
	{
		this.value = value;
	}
}
