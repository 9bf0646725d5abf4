/*
 * Keeps an ordered list of Keyframe items next to a private durations list. addItem appends items,
 * and getItem reads them back by index with a cast.
 */
package unnamed;

import java.util.Vector;

public final class FrameSequence {
    public Vector items;
    private Vector durations;
    public Integer count;
    public Float rate;
    public boolean active;

    public FrameSequence() {
        this.items = new Vector();
        this.durations = new Vector();
        this.count = new Integer(0);
        this.rate = new Float(0.0f);
        this.active = false;
    }

    public final void addItem(final Keyframe keyframe) {
        this.items.addElement(keyframe);
        // A zero duration is added only when this append leaves a single item, so durations gains
        // an entry just for the first keyframe.
        if (this.items.size() <= 1) {
            this.durations.addElement(new Float(0.0f));
        }
    }

    public final Keyframe getItem(final int index) {
        return (Keyframe) this.items.elementAt(index);
    }
}
