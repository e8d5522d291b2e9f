/*
 * Registers a DrawableEncoder for Drawable to byte[] and then asks the registry for BitmapDrawable
 * to byte[], so the lookup must resolve to the registered encoder. A 4 by 4 red bitmap is encoded
 * at quality 100, and the bytes must start with the PNG signature and decode back to red.
 */
package transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranscoderRegistryTest {

    @Test
    public void drawableEncodesToPngBytesThroughTheRegistry() {
        TranscoderRegistry registry = new TranscoderRegistry();
        registry.register(Drawable.class, byte[].class, new DrawableEncoder(new BitmapPoolAdapter(),
                new BitmapEncoder(Bitmap.CompressFormat.PNG, 100), (source, options) -> null));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Resource<Drawable> drawable = new SimpleResource<>(new BitmapDrawable(null, bitmap));

        // The raw cast is needed because the returned transcoder is typed for BitmapDrawable while
        // the resource is typed as Drawable.
        Resource<byte[]> png = registry.getTranscoder(BitmapDrawable.class, byte[].class)
                .encode((Resource) drawable, new Options());

        byte[] bytes = png.get();
        // The first four bytes of every PNG file are 0x89 followed by "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // PNG is lossless, so the decoded pixel must match the red it was filled with exactly.
        assertEquals(Color.RED, decoded.getPixel(1, 1));
    }
}
