package cn.zenrevik.base.bean.quku;

import java.util.List;

/**
 * List item that keeps a separate list of BillboardInfo charts, stored and returned by reference,
 * alongside its inherited item list. Its type tag is "list", set by the parent's no-argument
 * constructor.
 */
public class BillboardInfoV2 extends BaseQukuItemList {
    private List<BillboardInfo> billboards;

    public List<BillboardInfo> getBillboards() {
        return billboards;
    }

    public void setBillboards(List<BillboardInfo> billboards) {
        this.billboards = billboards;
    }

    public void setSubtitle(String subtitle) {

    }
}
