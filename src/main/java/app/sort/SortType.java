/*
 * Maps integer sort-type codes to constants and back through getTypeValue; the codes 49, 50 and 51
 * do not follow on from 0.
 */
package app.sort;

public enum SortType
{
    TYPE_NONE(0), TYPE_TICKETS(49), TYPE_STORE_SEARCH(50), TYPE_STORE_CATEGORY(51);

    private int typeValue = 0;

    private SortType(int typeValue)
    {
        this.typeValue = typeValue;
    }

    public int getTypeValue()
    {
        return typeValue;
    }

    /**
     * Compares against each constant's stored value, so the lookup follows the declared codes.
     * Anything unmatched, such as 52, returns TYPE_NONE, as does 0.
     */
    public static SortType getSortTypeFromType(int type)
    {
        if (type == TYPE_TICKETS.typeValue)
        {
            return TYPE_TICKETS;
        }
        else if (type == TYPE_STORE_SEARCH.typeValue)
        {
            return TYPE_STORE_SEARCH;
        }
        else if (type == TYPE_STORE_CATEGORY.typeValue)
        {
            return TYPE_STORE_CATEGORY;
        }
        else
        {
            return TYPE_NONE;
        }
    }


}
