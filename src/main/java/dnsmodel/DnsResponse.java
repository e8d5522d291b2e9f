package dnsmodel;

import java.util.List;

/** An HTTP DNS answer: its body holds the IP records of the host asked for. */
public class DnsResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<IpRecord> records;

        public IpRecord getFirstRecord() {
            return records == null || records.isEmpty() ? null : records.get(0);
        }
    }
}
