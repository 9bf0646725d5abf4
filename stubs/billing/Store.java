package billing;

/**
 * Stand-in for the platform's billing service, which is not rebuilt here: every purchase answers
 * unpaid and nothing is owned.
 */
public class Store {
    public static Store instance = new Store();

    /** Asks the store to buy a product; true when it was paid. */
    public boolean purchase(String product) {
        System.out.println("Store: " + product + " not paid");
        return false;
    }

    /** The products the store says this user owns. */
    public String[] owned() {
        return new String[0];
    }
}
