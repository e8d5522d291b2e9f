package location;

public class LocationItem extends mediarequest.MediaRequest {
    private long locationId;

    public long getLocationId() {
        return locationId;
    }
}
