/*
 * An unchanging pair of list type and id; PlayControl makes a fresh default one, type LIST_DEFAULT
 * and id 0, at each play.
 */
package cn.zenrevik.mod.playcontrol;

import cn.zenrevik.base.bean.ListType;

/**
 * The list that the player plays from.
 */
public class NowPlayingList {
    private final ListType listType;
    private final int listId;

    public NowPlayingList(ListType listType, int listId) {
        this.listType = listType;
        this.listId = listId;
    }

    public ListType getListType() {
        return listType;
    }

    public int getListId() {
        return listId;
    }
}
