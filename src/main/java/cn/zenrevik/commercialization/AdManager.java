/*
 * Keeps one shared list of pendant ads behind synchronized methods, so threads that fetch and
 * threads that read see whole lists.
 */
package cn.zenrevik.commercialization;

import java.util.ArrayList;
import java.util.List;

import u0.PendantAdInfo;

/**
 * Holds the ads that the app has fetched.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final List<PendantAdInfo> pendantAds = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPendantAds(List<PendantAdInfo> ads) {
        pendantAds.clear();
        // Replaces rather than appends, so a new fetch drops the old ads.
        pendantAds.addAll(ads);
    }

    public synchronized List<PendantAdInfo> getPendantAds() {
        // Returns a copy so callers can iterate while another thread replaces the list.
        return new ArrayList<>(pendantAds);
    }

    public synchronized void release() {
        pendantAds.clear();
    }
}
