/*
 * Sets up a video encoder that takes its frames from a Surface instead of byte buffers. Preparing
 * first checks that some encoder for the MIME type lists the surface color format. It then builds
 * a format from size, frame rate, bitrate and a fixed key-frame interval, configures a new codec,
 * and returns the codec's input surface. Track index, end-of-stream and muxer-started state are
 * inherited and reset on each prepare. End of input is signalled through the codec itself, because
 * surface input has no buffer to flag.
 */
package app.mediaencoder.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

abstract class VideoSurfaceEncoder extends MediaEncoder {
    private static final String TAG = VideoSurfaceEncoder.class.getSimpleName();

    /**
     * Frame size in pixels, used both in the format and in the derived bitrate.
     */
    final int width;
    final int height;

    /**
     * Lists only the surface format, so a codec qualifies only if it can take its input from a
     * Surface.
     */
    private static int[] COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
    };

    /**
     * Passes the muxer and listener to the parent encoder and fixes the frame size used by later
     * formats.
     */
    VideoSurfaceEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener,
                        final int width, final int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    private MediaFormat createFormat(final String mimeType, final int frameRate, int bitRate) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // A zero or negative bitrate means one is derived from the frame rate and frame size.
        if (bitRate <= 0) {
            bitRate = calculateBitrate(frameRate);
        }
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);

        // set the key-frame interval in seconds
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);

        return format;
    }

    /**
     * 準備映像エンコード用のSurfaceをセットアップ
     */
    Surface prepareEncoder(final String mimeType, final int frameRate, int bitRate) throws IOException, IllegalArgumentException {
        // Resets the inherited state before a new codec is made, so a previous run's track index
        // and flags do not carry over.
        trackIndex = -1;
        isEOS = false;
        muxerStarted = false;

        // The found info only confirms that a suitable encoder exists; the codec below is created
        // by MIME type.
        final MediaCodecInfo videoCodecInfo = findEncoderInfo(mimeType);
        if (videoCodecInfo == null) {
            throw new IllegalArgumentException("Unable to find an appropriate codec for " + mimeType);
        }

        final MediaFormat format = createFormat(mimeType, frameRate, bitRate);
        mediaCodec = MediaCodec.createEncoderByType(mimeType);
        // Surface and crypto are null because an encoder renders to no output surface; the encode
        // flag makes this an encoder configuration.
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // An input surface can be created only between configure and start, so the codec is left
        // unstarted here.
        return mediaCodec.createInputSurface();
    }

    int calculateBitrate(final int frameRate) {
        // Uses 0.25 bits per pixel per frame; for example, 1280x720 at 30 fps gives 0.25 * 30 *
        // 1280 * 720 = 6912000 bps, logged as about 6.59 after dividing by 1024 twice.
        final int bitRate = (int) (0.25f * frameRate * width * height);
        Log.i(TAG, String.format("bitrate=%5.2f[Mbps]", bitRate / 1024f / 1024f));
        return bitRate;
    }

    /**
     * find the appropriate codec for the mimeType
     * 指定したMIME type用のエンコーダーを取得
     *
     * @return null if no codec matched
     */
    private static MediaCodecInfo findEncoderInfo(final String mimeType) {
        // Walks every codec the platform lists, skips decoders, and returns the first encoder
        // whose supported type matches the MIME type, ignoring case, and that offers the surface
        // color format.
        final int numCodecInfos = MediaCodecList.getCodecCount();
        // find the encoder
        for (int i = 0; i < numCodecInfos; i++) {
            final MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            final String[] types = info.getSupportedTypes();
            for (String type : types) {
                // selectColorFormat returns 0 when nothing matches, so a value above 0 means the
                // surface format was found.
                if (type.equalsIgnoreCase(mimeType) && selectColorFormat(info, mimeType) > 0) {
                    return info;
                }
            } // end of for
        } // end of for

        return null;
    }

    // return the most preferred color format
    // returns 0 if no MediaCodec available
    private static int selectColorFormat(final MediaCodecInfo codecInfo, final String mimeType) {
        // 0 stands for no usable format, which the caller tests with a check for values above 0.
        int colorFormat = 0; // default value
        final MediaCodecInfo.CodecCapabilities capabilities;
        try {
            // Priority is raised only around the capabilities query and is set to normal in
            // finally even if the query throws, so the thread ends at normal priority whatever it
            // had before.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            capabilities = codecInfo.getCapabilitiesForType(mimeType);
        } finally {
            Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        }
        // Takes the first listed format found in COLOR_FORMATS, so the codec's own order decides
        // which one wins.
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            final int format = capabilities.colorFormats[i];
            if (isSupportedColorFormat(format)) {
                colorFormat = format;
                break;
            }
        } // end of for
        // Logs the miss but still returns 0, which makes the caller pass over this codec.
        if (colorFormat == 0) {
            Log.e(TAG, "couldn't find a good color format for " + codecInfo.getName() + " / " + mimeType);
        }

        return colorFormat;
    }

    private static boolean isSupportedColorFormat(int colorFormat) {
        boolean isSupported = false;
        // A null table counts as empty, in which case no format is supported.
        final int NUM = COLOR_FORMATS != null ? COLOR_FORMATS.length : 0;
        for (int i = 0; i < NUM; i++) {
            if (COLOR_FORMATS[i] == colorFormat) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    /**
     * 入力を完了
     * MediaCodec#signalEndOfInputStream()はBUFFER_FLAG_END_OF_STREAMフラグを付けてencode(ByteBuffer buffer, int lengthへの入力を同等
     */
    @Override
    protected void signalEndOfInputStream() {
        // signalEndOfInputStreamはBUFFER_FLAG_END_OF_STREAMフラグを付けて
        // 0バイトのバッファをencodeへ送信することと等価
        try {
            // Surface input has no buffer to mark, so the codec is told directly that input has
            // ended.
            mediaCodec.signalEndOfInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure goes to the listener instead of being thrown, and end-of-stream is still
            // marked afterwards.
            listener.onError(e);
        }
        isEOS = true;
    }
}
