/*
 * A media request carrying one location id, read through getLocationId.
 */
package location;

import mediarequest.MediaRequest;

public class LocationItem extends MediaRequest {
    private long locationId;

    public long getLocationId() {
        return locationId;
    }
}
