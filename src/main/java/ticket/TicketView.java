/*
 * Display operations for a ticket screen: show tickets, a titled message, a title, and a plain
 * string list.
 */
package ticket;

import com.syvaro.stayfun.option.data.Ticket;

import java.util.ArrayList;
import java.util.List;

public interface TicketView {

    void showTickets(List<Ticket> tickets);

    void showMessage(String title, String message);

    void showTitle(String title);

    void showItems(ArrayList<String> items);
}
