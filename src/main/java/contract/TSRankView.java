package contract;

import java.util.List;

import cn.zenrevik.bean.TSTagInfo;

/**
 * The rankings home: one page per ranking tag.
 */
public interface TSRankView {
    void onLoadStateChanged(int state);

    void onTagInfosLoaded(List<TSTagInfo> infoList);
}
