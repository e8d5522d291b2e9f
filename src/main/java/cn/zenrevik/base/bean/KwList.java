package cn.zenrevik.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list the server answers, with the total it holds.
 */
public class KwList<T> {
    private List<T> list = new ArrayList<>();
    private int total;

    public KwList() {
    }

    public KwList(List<T> list, int total) {
        this.list = list;
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public int getTotal() {
        return total;
    }
}
