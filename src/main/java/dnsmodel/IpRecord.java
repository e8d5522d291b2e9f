/*
 * Holds one IP address from an HTTP DNS answer, read through getIp.
 */
package dnsmodel;

public class IpRecord {
    private String ip;

    public String getIp() {
        return ip;
    }
}
