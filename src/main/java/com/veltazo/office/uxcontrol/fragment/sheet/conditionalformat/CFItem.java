package com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat;

/**
 * One conditional-format rule of a group (2 top/bottom, 3 colour scales, 4 icon sets): its icon,
 * sub-text and description resources, its rule type and the value the user gave it.
 */
public class CFItem
{
	public static final int RULE_TOP_ITEMS = 200;
	public static final int RULE_TOP_PERCENT = 201;
	public static final int RULE_BOTTOM_ITEMS = 202;
	public static final int RULE_BOTTOM_PERCENT = 203;

	public enum UserInputType
	{
		NONE,
		PERCENT,
		SIGNED_FLOATING_NUMBER,
		COUNTING_NUMBER,
	}

	public int nIconImageResId;
	public int nIconSubTextResId;
	public int nIconDescriptionResId;
	public int nRuleType;
	public String strRuleValue;

	public CFItem(int img, int text, int desc, int ruleType, int group)
	{
		nIconImageResId = img;
		nIconSubTextResId = text;
		nIconDescriptionResId = desc;
		nRuleType = ruleType;
	}

	/**
	 * The rule type of the index-th entry of a group: the group times 100 plus the index.
	 */
	public static int getConditionalFormatType(int group, int index)
	{
		return group * 100 + index;
	}

	/**
	 * Counts of items ask a whole number, percentages a percent; the other rules ask nothing.
	 */
	public UserInputType getUserInputType()
	{
		switch (nRuleType)
		{
			case RULE_TOP_ITEMS:
			case RULE_BOTTOM_ITEMS:
				return UserInputType.COUNTING_NUMBER;
			case RULE_TOP_PERCENT:
			case RULE_BOTTOM_PERCENT:
				return UserInputType.PERCENT;
			default:
				return UserInputType.NONE;
		}
	}

	public void setRuleValue(String value)
	{
		strRuleValue = value;
	}
}
