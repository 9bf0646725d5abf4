package unnamed;

/**
 * One combination: two elements and up to three results ("" where there is none).
 */
public final class HistoryEntry {
    public String first;
    public String second;
    public String result1;
    public String result2;
    public String result3;

    public HistoryEntry(final String first, final String second, final String result1, final String result2, final String result3) {
        this.first = first;
        this.second = second;
        this.result1 = result1;
        this.result2 = result2;
        this.result3 = result3;
    }
}
