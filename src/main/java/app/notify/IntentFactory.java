/*
 * Maps an integer action code and a Context to a PendingIntent.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;

public interface IntentFactory {
    public PendingIntent createAction(int action, Context context);
}
