package unnamed;

import android.graphics.Bitmap;

import java.util.Arrays;

/** A box blur: each pixel becomes the mean of the square of the given radius around it. */
public class BitmapBlurer {
    private final Bitmap source;
    private int radius;

    public BitmapBlurer(Bitmap source) {
        this.source = source;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Returns a new blurred bitmap; radius 0 returns an unblurred copy. */
    public Bitmap blur() {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs along the rows and writes them as columns, so two passes do both ways.
        blurRows(pixels, turned, width, height);
        blurRows(turned, pixels, height, width);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private void blurRows(int[] in, int[] out, int width, int height) {
        int[] sum = new int[4];
        for (int y = 0; y < height; y++) {
            Arrays.fill(sum, 0);
            int count = 0;
            for (int x = 0; x <= Math.min(radius, width - 1); x++, count++) {
                add(sum, in[y * width + x], 1);
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = sum[0] / count << 24 | sum[1] / count << 16 | sum[2] / count << 8 | sum[3] / count;
                if (x + radius + 1 < width) {
                    add(sum, in[y * width + x + radius + 1], 1);
                    count++;
                }
                if (x - radius >= 0) {
                    add(sum, in[y * width + x - radius], -1);
                    count--;
                }
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int i = 0; i < 4; i++) {
            sum[i] += sign * (color >>> (24 - 8 * i) & 0xFF);
        }
    }
}
