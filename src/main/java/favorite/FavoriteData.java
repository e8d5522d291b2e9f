package favorite;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.base.bean.quku.BaseQukuItem;
import cn.zenrevik.open.FavoriteType;

/**
 * One page of the user's favourites: the artists, albums or song lists, and how many there are.
 */
public class FavoriteData {
    public final FavoriteType type;
    public final int total;
    public final List<BaseQukuItem> items = new ArrayList<>();

    public FavoriteData(FavoriteType type, int total) {
        this.type = type;
        this.total = total;
    }
}
