package com.veltazo.office.uxcontrol.customwidget;

/**
 * The number picker's value formatter and button types, as the keypad dialog takes them.
 */
public class UiHorizontalNumberPicker
{
	public interface Formatter
	{
		String format(float value);
	}

	public enum UniversialButtonType
	{
		None
	}
}
