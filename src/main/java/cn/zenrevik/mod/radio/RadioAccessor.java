package cn.zenrevik.mod.radio;

import cn.zenrevik.unkeep.base.bean.BytesResult;

/** Fetches the next songs of radios from the server, as the raw reply RadioJsonParser reads. */
public interface RadioAccessor {
    BytesResult fetchRadioData(int[] radioIds, int size);
}
