/*
 * Holds five public string fields; only time and status have getters, and readers take the rest
 * directly.
 */
package app.models;

/**
 * One redeem request from get_redeems.
 */
public class RedeemItem {

    public String title;
    public String time;
    public String amount;
    public String status;
    public String redeemId;

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
