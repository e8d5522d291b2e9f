package mediarequest;

public class LocationFmRequest extends location.LocationItem {
}
