/*
 * Loads a bitmap into an ImageView through a chain of with(context), load(path) and into(view).
 * into must come last because it reads the path stored by load. Asset paths are decoded on the
 * calling thread. Any other address is fetched with java.net.URL on a new thread and handed back
 * to the main looper. Either way, an IOException prints a stack trace and leaves the view
 * unchanged.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows an image in an ImageView: a file:///android_asset/ path is read from the assets at once,
 * any other address is downloaded off the main thread and set on it when it arrives.
 */
public class ImageLoader {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private Context context;
    private String path;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(final ImageView view) {
        if (path.startsWith(ASSET_PREFIX)) {
            try {
                InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()));
                view.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        final String address = path;
        // The Handler is bound to the main looper, so the posted Runnable sets the bitmap on the
        // UI thread, since Android views may only be changed there.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(address).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
