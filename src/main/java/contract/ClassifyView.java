/*
 * Callbacks through which the category home is told its load state and the loaded categories.
 */
package contract;

import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.bean.ClassifyBean;

/**
 * The audiobook category home.
 */
public interface ClassifyView {
    void onLoadStateChanged(int state);

    void onSuccess(KwList<ClassifyBean> list);
}
