/*
 * Declares a module check for whether a song may play, given pay flag, names and source.
 */
package cn.zenrevik.mod.radio;

import cn.zenrevik.unkeep.base.bean.PlayFrom;
import core.BaseModule;

/**
 * 电台播放逻辑访问器
 */
public interface RadioPlayAccessor extends BaseModule {
	public boolean isPlayAllowed(int payFlag, String songName, String artistName, PlayFrom from);
}
