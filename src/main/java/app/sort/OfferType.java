/*
 * Maps integer offer-type codes 0 to 2 to constants and back through getType.
 */
package app.sort;

public enum OfferType
{
	COMPANY_AND_STAYFUN(0), COMPANY_ONLY(1), STAYFUN_ONLY(2);

	private int type = 0;

	private OfferType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Any code other than 1 or 2, including negatives, falls back to the constant with value 0.
	 */
	public static OfferType getESortOfferTypeFromType(int type)
	{
		switch (type)
		{
			case 1:
				return COMPANY_ONLY;
			case 2:
				return STAYFUN_ONLY;
			default:
				return COMPANY_AND_STAYFUN;
		}
	}
}
