package constants;

/**
 * Keys of the e-ticket screens' intent extras and of the saved tab position.
 */
public final class ETicketsIntentKeys {
    public static final String COUPONS = "ETickets_Coupons";
    public static final String INITIAL_INDEX = "ETickets_Initial_Index";
    public static final String SERIAL_NO = "ETickets_Serial_No";
    public static final String TAB_POSITION = "ETickets_Tab_Position";
    public static final String TICKET_TYPE = "ETickets_Ticket_Type";

    private ETicketsIntentKeys() {
    }
}
