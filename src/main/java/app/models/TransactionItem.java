package app.models;

/**
 * One wallet transaction from get_transactions.
 */
public class TransactionItem {

    public String title;
    public String time;
    public String amount;

    public String getTime() {
        return time;
    }
}
