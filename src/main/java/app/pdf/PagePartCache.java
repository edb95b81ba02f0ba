/*
 * Keeps rendered page parts in two priority queues ordered by cacheOrder, and caps their combined
 * size at 120 by recycling bitmaps. trimCache, holding the shared lock, takes the lowest
 * cacheOrder parts from the active queue first and only then from the cache queue. findPart
 * searches a given queue linearly with equals.
 */
package app.pdf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import app.pdf.model.CachedPart;

public class PagePartCache {
    /**
     * Guards the cache and active queues.
     */
    public final Object lock = new Object();
    public final PagePartComparator comparator = new PagePartComparator();


    public final PriorityQueue<CachedPart> cacheQueue = new PriorityQueue<CachedPart>(120, comparator);






    public static CachedPart
    findPart(PriorityQueue<CachedPart> queue, CachedPart part) {
        for (CachedPart other : queue) {
            if (other.equals(part)) {
                return other;
            }
        }
        return null;
    }

    public final PriorityQueue<CachedPart> activeQueue = new PriorityQueue<CachedPart>(120, comparator);
    public final void
    trimCache() {

        synchronized (lock) {

            // recycle parts from the active queue first
            while (cacheQueue.size() + activeQueue.size() >= 120) {

                if (activeQueue.isEmpty()) {
                    break;
                }
                CachedPart part = activeQueue.poll();
                // poll returns the part with the lowest cacheOrder, so lower orders are recycled
                // first.
                part.bitmap.recycle();

            }

            // trim cached part bitmaps
            while (cacheQueue.size() + activeQueue.size() >= 120) {

                if (cacheQueue.isEmpty()) {

                    break;
                }
                CachedPart part = cacheQueue.poll();
                part.bitmap.recycle();

            }
        }
    }


    public class PagePartComparator implements Comparator<CachedPart> {

        @Override
        public int compare(CachedPart part1, CachedPart part2) {
            int part1Loc = part1.cacheOrder  ;
            int part2Loc = part2.cacheOrder;
            if (part1Loc == part2Loc) {
                return 0;
            }
            // Comparing with < and > rather than subtracting avoids overflow for extreme
            // cacheOrder values; equal orders tie at 0.
            return (part1Loc > part2Loc) ? 1 : -1;
        }

    }
    public final List<CachedPart> pageParts = new ArrayList<>();

}
