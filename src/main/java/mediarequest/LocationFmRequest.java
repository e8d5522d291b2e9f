/*
 * Adds no members; it carries LocationItem's location id as is.
 */
package mediarequest;

import location.LocationItem;

public class LocationFmRequest extends LocationItem {
}
