package fm;

public class FmByCategoryParam extends mediarequest.MediaRequest {
    private long categoryId;

    public long getCategoryId() {
        return categoryId;
    }
}
