package cn.zenrevik.service.remote.manager;

/**
 * A play manager of the play service; each kind of content has its own.
 */
public interface IBasePlayManager {
}
