package cn.zenrevik.base.bean;

/**
 * The result of an API request: ok with its data, or a failure with its message.
 */
public class ApiResult<T> {
    private final boolean ok;
    private final T data;
    private final String message;

    private ApiResult(boolean ok, T data, String message) {
        this.ok = ok;
        this.data = data;
        this.message = message;
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(true, data, null);
    }

    public static <T> ApiResult<T> failure(String message) {
        return new ApiResult<>(false, null, message);
    }

    public boolean isOk() {
        return ok;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
