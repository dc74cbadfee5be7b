/*
 * Maps integer sort codes 1 to 6 to sort orders and back through getType.
 */
package app.sort;

public enum SortOrder
{
	/**
	 * Declared out of code order, so ordinal and code differ: EVALUATION_HIGH_TO_LOW has ordinal 4
	 * but code 2.
	 */
	NEAR_BY(1), FAVORITE_HIGH_TO_LOW(3), CONSUMPTION_LOW_TO_HIGH(4), LATEST(6), EVALUATION_HIGH_TO_LOW(2), CONSUMPTION_HIGH_TO_LOW(5);

	private int type = 0;

	private SortOrder(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Code 1 and any unknown code, such as 0 or 7, both give NEAR_BY.
	 */
	public static SortOrder getESortFromType(int type)
	{
		switch (type)
		{
			case 2:
				return EVALUATION_HIGH_TO_LOW;
			case 3:
				return FAVORITE_HIGH_TO_LOW;
			case 4:
				return CONSUMPTION_LOW_TO_HIGH;
			case 5:
				return CONSUMPTION_HIGH_TO_LOW;
			case 6:
				return LATEST;
			case 1:
			default:
				return NEAR_BY;
		}
	}
}
