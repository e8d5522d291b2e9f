package model;

import cn.zenrevik.base.bean.quku.BaseQukuItem;

import java.util.ArrayList;
import java.util.List;

/** One page of a catalogue reply: the list it belongs to, its total size and this page's items. */
public class OnlineResult {
    public long id;
    public String name;
    public int total;
    public int start;
    public final List<BaseQukuItem> items = new ArrayList<>();
}
