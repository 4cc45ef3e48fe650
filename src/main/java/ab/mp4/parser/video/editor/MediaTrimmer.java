package ab.mp4.parser.video.editor;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.IOException;
import java.nio.ByteBuffer;

final class MediaTrimmer {

    /**
     * Trimming mov/mp4s only utilizing {@link android.media.MediaMuxer}.
     *
     * @param strInputVideoFile Media file to trim.
     * @param strOutputVideoFile trimmed output media file.
     * @param startTimeMs Start time in millisecond
     * @param endTimeMs End time in millisecond
     * @param wantAudio extract audio track from media
     * @param wantVideo extract video track from media
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    static void trimMedia(final String strInputVideoFile, final String strOutputVideoFile,
                          int startTimeMs, int endTimeMs,
                          boolean wantAudio, boolean wantVideo) throws IOException {

        //--- Initialize MediaExtractor
        MediaExtractor mediaVideoExtractor = new MediaExtractor();
        mediaVideoExtractor.setDataSource(strInputVideoFile);
        final int nTotalVideoTrackCount = mediaVideoExtractor.getTrackCount();

        //--- Initialize MP4 Muxer
        MediaMuxer mediaMuxer = new MediaMuxer(strOutputVideoFile,
                                              MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        //--- Select and Add Audio track(s) from media and video track(s) from video extractors
        SparseIntArray indexMap = new SparseIntArray(nTotalVideoTrackCount);
        // All wanted tracks share one read buffer, so it must fit the largest sample any of them
        // declares.
        int nMaxBufferSize = -1;    // finding max input size for given mediaformat configuration

        for (int i = 0; i < nTotalVideoTrackCount; i++) {   // loop through all mediaformat(s) of video/audio
            MediaFormat mediaCurrentTrackFormat = mediaVideoExtractor.getTrackFormat(i);
            final String strTrackMimeType = mediaCurrentTrackFormat.getString(MediaFormat.KEY_MIME);

            // Adding selected track encoded format, to be muxed in corresponding output out muxer
            boolean wantThisTrack = (wantAudio && strTrackMimeType.startsWith("audio/")) ||
                    (wantVideo && strTrackMimeType.startsWith("video/"));

            // Unwanted tracks are neither selected nor added, so the extractor never returns their
            // samples.
            if (wantThisTrack) {
                mediaVideoExtractor.selectTrack(i);
                int indexOut = mediaMuxer.addTrack(mediaCurrentTrackFormat);
                // Maps the extractor track index to the muxer track index used when writing
                // samples.
                indexMap.put(i, indexOut);

                // find out max input buffer size for video/audio tracks present in input file(s)
                if (mediaCurrentTrackFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    int currentTrackBufSize = mediaCurrentTrackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    nMaxBufferSize = (nMaxBufferSize < currentTrackBufSize) ? currentTrackBufSize : nMaxBufferSize;
                }
            }
        }
        // Used when no wanted track declares KEY_MAX_INPUT_SIZE.
        if (nMaxBufferSize < 0) {
            nMaxBufferSize = 1048576;   // 1 MB buffer by default
        }

        //--- Set Orientation of player as per extracted media
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // MediaMuxer accepts an orientation hint only before start(), so the rotation in degrees
        // is read here.
        retriever.setDataSource(strInputVideoFile);
        String strOrientationHint = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        retriever.release();
        if(strOrientationHint != null) {
            int nOrientationHint = Integer.parseInt(strOrientationHint);
            if (nOrientationHint >= 0) {
                mediaMuxer.setOrientationHint(nOrientationHint);
            }
        }

        //--- Select start time of slice which is needed in extracting raw relative track(s).
        if (startTimeMs > 0) {
            // Extractor times are microseconds, and the 1000L factor keeps the product in long.
            // Seeking to the closest sync sample means output may begin slightly before or after
            // startTimeMs.
            mediaVideoExtractor.seekTo(startTimeMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }

        // Allocated once and reused; every read overwrites it from offset 0.
        ByteBuffer dstBuf = ByteBuffer.allocate(nMaxBufferSize);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        try {
            mediaMuxer.start();
            while (true) {      // loop through samples of respective tracks & write to output muxer
                bufferInfo.offset = 0;
                bufferInfo.size = mediaVideoExtractor.readSampleData(dstBuf, bufferInfo.offset);
                // readSampleData returns a negative size once every selected track is exhausted.
                if (bufferInfo.size < 0) {
                    Log.d("MediaMuxerUtils", "Saw input EOS.");
                    bufferInfo.size = 0;
                    break;
                } else {
                    bufferInfo.presentationTimeUs = mediaVideoExtractor.getSampleTime();
                    // Samples of all tracks arrive interleaved, so the first sample past the end
                    // time stops every track. An end of 0 or less means reading to the end of the
                    // file.
                    if (endTimeMs > 0 && bufferInfo.presentationTimeUs > (endTimeMs * 1000L)) {
                        Log.d("MediaMuxerUtils", "The current sample is over the trim end time.");
                        break;
                    } else {
                        bufferInfo.flags = mediaVideoExtractor.getSampleFlags();
                        int trackIndex = mediaVideoExtractor.getSampleTrackIndex();
                        mediaMuxer.writeSampleData(indexMap.get(trackIndex), dstBuf, bufferInfo);
                        mediaVideoExtractor.advance();
                    }
                }
            }

            // stop() finalizes the file. It is skipped when an IllegalStateException ends the
            // loop, while release() always runs.
            mediaMuxer.stop();
        } catch (IllegalStateException e) {
            // Report the malformed source to the caller.
            Log.w("MediaMuxerUtils","The source video file is malformed");
            throw new IOException("The source video file is malformed", e);
        } finally {
            // Release Muxer resources
            mediaMuxer.release();
            mediaVideoExtractor.release();
        }
    }

}
