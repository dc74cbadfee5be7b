/*
 * Maps integer category codes 0 to 5 to search categories and back through getType.
 */
package app.sort;

public enum SearchCategory
{
	ALL(0), FOOD(1), HOTEL(2), RELAX(3), LIFE(4), FASHION(5);

	private int type = 0;

	private SearchCategory(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Codes 1 to 5 map to their constants; any other value, such as 9 or -1, yields ALL.
	 */
	public static  SearchCategory getESortCategoryFromType(int type)
	{
		switch (type)
		{
			case 1:
				return FOOD;
			case 2:
				return HOTEL;
			case 3:
				return RELAX;
			case 4:
				return LIFE;
			case 5:
				return FASHION;
			default:
				return ALL;
		}
	}
}
