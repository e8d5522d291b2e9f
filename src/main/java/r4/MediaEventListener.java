package r4;

import androidx.annotation.NonNull;

import s4.FpsStats;

/**
 * Receives the frame statistics that MediaSessionHub measures.
 */
public interface MediaEventListener {
    void onStats(@NonNull FpsStats stats);
}
