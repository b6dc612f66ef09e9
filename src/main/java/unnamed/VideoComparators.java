/*
 * Sorts VideoItem lists for a sort menu. Each instance holds an option number fixed at
 * construction, and compare switches on it on every call to pick a field and a direction. The
 * seven static constants are ready-made instances for options 0 through 6.
 */
package unnamed;

import java.util.Comparator;

/**
 * The orders of R.array.sort_by: name A-Z, name Z-A, newest, oldest, largest, smallest, longest.
 */
public class VideoComparators implements Comparator<VideoItem> {
    public static final Comparator<VideoItem> SORT_OPTION_FIRST = new VideoComparators(0);
    public static final Comparator<VideoItem> SORT_OPTION_SECOND = new VideoComparators(1);
    public static final Comparator<VideoItem> SORT_OPTION_THIRD = new VideoComparators(2);
    public static final Comparator<VideoItem> SORT_OPTION_FOURTH = new VideoComparators(3);
    public static final Comparator<VideoItem> SORT_OPTION_FIFTH = new VideoComparators(4);
    public static final Comparator<VideoItem> SORT_OPTION_SIXTH = new VideoComparators(5);
    public static final Comparator<VideoItem> SORT_OPTION_SEVENTH = new VideoComparators(6);
    public final int option;

    public VideoComparators(int option) {
        this.option = option;
    }

    @Override
    public int compare(VideoItem a, VideoItem b) {
        // Any option outside 0 to 5, including negatives and values above 6, falls to the default
        // duration order, so an unknown option never throws.
        switch (option) {
            case 0:
                return a.title.compareToIgnoreCase(b.title);
            case 1:
                return b.title.compareToIgnoreCase(a.title);
            case 2:
                // Swapping the arguments gives descending order: with a.date 9 and b.date 5 this
                // is Long.compare(5, 9) < 0, so 9 sorts first.
                return Long.compare(b.date, a.date);
            case 3:
                return Long.compare(a.date, b.date);
            case 4:
                return Long.compare(b.size, a.size);
            case 5:
                return Long.compare(a.size, b.size);
            default:
                return Long.compare(b.duration, a.duration);
        }
    }
}
