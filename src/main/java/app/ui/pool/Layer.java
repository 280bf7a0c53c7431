/*
 * Holds the pooled sprites of one layer: a locked list and two unlocked buckets. recycle hides a
 * sprite, drops it from the locked list and files it under its bucket number. toString reports how
 * many sprites sit in each state.
 */
package app.ui.pool;

import java.util.ArrayList;

public class Layer {
    public BaseSprite current;
    public ArrayList<BaseSprite> queued;
    public ArrayList<BaseSprite> locked;
    public ArrayList<ArrayList<BaseSprite>> unlockedBuckets;

    public Layer() {
        super();
        // Release previously held sprites before the buckets are rebuilt
        if(this.unlockedBuckets != null) {
            int i = 0;
            while(i < this.unlockedBuckets.size()) {
                ArrayList<BaseSprite> bucket = this.unlockedBuckets.get(i);
                for(int j = 0; j < bucket.size(); ++j) {
                    bucket.get(j).release();
                }

                ++i;
            }

            for(i = 0; i < this.locked.size(); ++i) {
                this.locked.get(i).release();
            }

            this.current = null;
            this.queued = null;
            this.locked = null;
            this.unlockedBuckets = null;
        }

        // Exactly two buckets are built, so recycle only accepts sprites whose bucket is 1 or 2.
        this.unlockedBuckets = new ArrayList<>();
        for(int i = 0; i < 2; ++i) {
            ArrayList<BaseSprite> bucket = new ArrayList<>();
            this.unlockedBuckets.add(bucket);
        }

        this.locked = new ArrayList<>();
    }

    public void recycle(BaseSprite sprite) {
        sprite.hide();
        // Only the first equal entry is removed. A sprite absent from locked is still added below,
        // so recycling it twice puts it in its bucket twice.
        this.locked.remove(sprite);
        // Buckets are numbered from 1: bucket 1 goes to index 0 and bucket 2 to index 1. A bucket
        // of 0 or 3 throws IndexOutOfBoundsException.
        this.unlockedBuckets.get(sprite.bucket - 1).add(sprite);
    }

    @Override
    public String toString() {
        int count = 0;
        for(int i = 0; i < this.unlockedBuckets.size(); ++i) {
            count += this.unlockedBuckets.get(i).size();
        }

        // With three sprites across both buckets and one locked, this gives "unlocked: 3 (from 2
        // arrays); locked: 1".
        return "unlocked: " + count + " (from " + this.unlockedBuckets.size() + " arrays); locked: " + this.locked.size();
    }
}
