/*
 * Lets a producer draw into the reader's surface and post frames. Each frame is then handed out
 * once through acquireLatestImage. Each lockCanvas allocates a bitmap whose width is rounded up to
 * a multiple of 128 pixels. unlockCanvasAndPost stores that bitmap as the latest frame and posts
 * the listener on its handler. Acquiring copies the frame into a HostImage with one RGBA plane and
 * clears it. After close, acquiring returns null and the surface reports itself invalid.
 */
package com.tools.screenshot.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;

/**
 * Host stand-in for the device's ImageReader buffer queue (Robolectric's readers give no planes or
 * never run dry): each frame posted into its surface becomes the latest image, announced to the
 * listener, and its one RGBA plane has rows padded to 128 pixels as a display's buffers are.
 */
@Implements(ImageReader.class)
public class ShadowHostImageReader {

    /**
     * Rows are padded to a whole multiple of this many pixels.
     */
    private static final int ROW_ALIGNMENT = 128;

    /**
     * Supplies the width and height for each allocated buffer and each image.
     */
    @RealObject
    private ImageReader reader;

    /**
     * One surface per reader, returned by every getSurface call.
     */
    private final HostSurface surface = new HostSurface();
    private ImageReader.OnImageAvailableListener listener;
    private Handler handler;
    /**
     * Guarded by this object's monitor; it holds at most one frame and is null from each acquire
     * until the next post.
     */
    private Bitmap latest;
    /**
     * Volatile because the surface may be posted to from a thread other than the one that closes
     * the reader.
     */
    private volatile boolean closed;

    @Implementation
    protected Surface getSurface() {
        return surface;
    }

    @Implementation
    protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Implementation
    protected synchronized Image acquireLatestImage() {
        if (closed || latest == null) {
            return null;
        }
        // The image reports the reader's width, not the padded bitmap width, so readers must step
        // rows by the plane's row stride.
        Image image = new HostImage(latest, reader.getWidth(), reader.getHeight());
        // Clearing makes a second acquire return null until another frame is posted.
        latest = null;
        return image;
    }

    @Implementation
    protected Image acquireNextImage() {
        // Only one frame is ever held, so the next image and the latest image are the same.
        return acquireLatestImage();
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    /**
     * A frame that was never acquired is replaced; synchronizing with acquire keeps the hand-off
     * whole.
     */
    private synchronized void queue(Bitmap frame) {
        latest = frame;
    }

    /** The producer side: a canvas over a padded buffer, posted as the next frame. */
    private class HostSurface extends Surface {

        private Bitmap drawing;

        @Override
        public boolean isValid() {
            return !closed;
        }

        @Override
        public Canvas lockCanvas(Rect inOutDirty) {
            // Rounds up to a multiple of 128: width 480 gives (480+127)/128*128 = 512, width 1080
            // gives 1152, and width 128 stays 128.
            int stride = (reader.getWidth() + ROW_ALIGNMENT - 1) / ROW_ALIGNMENT * ROW_ALIGNMENT;
            // A fresh bitmap on each lock keeps a posted frame from being drawn over by the next
            // one; inOutDirty is not consulted.
            drawing = Bitmap.createBitmap(stride, reader.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            queue(drawing);
            // Read into a local variable so that the posted callback uses the listener set at post
            // time.
            ImageReader.OnImageAvailableListener target = listener;
            // Without a handler, the frame is still queued but no callback fires.
            if (target != null && handler != null && !closed) {
                handler.post(() -> target.onImageAvailable(reader));
            }
        }
    }

    private static class HostImage extends Image {

        private final int width;
        private final int height;
        private final Plane[] planes;

        HostImage(Bitmap frame, int width, int height) {
            this.width = width;
            this.height = height;
            // getByteCount is rowBytes times height: a 512x800 ARGB_8888 frame needs 512*4*800 =
            // 1,638,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(frame.getByteCount());
            frame.copyPixelsToBuffer(buffer);
            // The copy leaves the position at the end; rewinding lets readers start at byte 0.
            buffer.rewind();
            // Padded bytes per row: 512 pixels give 2048 here, while a 480-pixel image fills only
            // the first 1920 of them.
            int rowStride = frame.getRowBytes();
            planes = new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    // Four bytes per pixel, one for each RGBA channel.
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public int getFormat() {
            return android.graphics.PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        /**
         * Releases nothing; the buffer belongs to the image.
         */
        @Override
        public void close() {
        }
    }
}
