/*
 * A media request that carries no fields beyond its type.
 */
package mediarequest;

public class FetchAllLocationRequest extends MediaRequest {
}
