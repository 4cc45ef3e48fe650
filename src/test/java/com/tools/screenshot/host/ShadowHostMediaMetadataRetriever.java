package com.tools.screenshot.host;

import android.media.MediaMetadataRetriever;
import android.util.SparseArray;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.sampleentry.SampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.util.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Host stand-in for the device's metadata retriever (Robolectric's knows only seeded values): it
 * reads the duration, video width, height and rotation from the MP4 itself. A path or a Uri
 * (file, or content of the media store) reaches it as a file descriptor, as on a device. No
 * decoder is rebuilt, so frames stay blank.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowHostMediaMetadataRetriever {

    private static final Matrix[] ROTATIONS = {Matrix.ROTATE_0, Matrix.ROTATE_90, Matrix.ROTATE_180, Matrix.ROTATE_270};

    private final SparseArray<String> metadata = new SparseArray<>();

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        FileChannel channel = new FileInputStream(fd).getChannel();
        try {
            // Only an MP4 (its first box "ftyp") is read: isoparser spins on other files.
            ByteBuffer head = ByteBuffer.allocate(8);
            channel.read(head, offset);
            if (!"ftyp".equals(new String(head.array(), 4, 4, StandardCharsets.US_ASCII))) {
                throw new IllegalArgumentException("not an MP4");
            }
            channel.position(offset);
            IsoFile mp4 = new IsoFile(new FileDataSourceImpl(channel));
            MovieHeaderBox header = mp4.getMovieBox().getMovieHeaderBox();
            metadata.put(MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(header.getDuration() * 1000 / header.getTimescale()));
            for (TrackBox track : mp4.getMovieBox().getBoxes(TrackBox.class)) {
                SampleEntry entry = track.getSampleTableBox().getSampleDescriptionBox().getSampleEntry();
                if (entry instanceof VisualSampleEntry) {
                    VisualSampleEntry video = (VisualSampleEntry) entry;
                    metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(video.getWidth()));
                    metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(video.getHeight()));
                    for (int i = 0; i < ROTATIONS.length; i++) {
                        if (ROTATIONS[i].equals(track.getTrackHeaderBox().getMatrix())) {
                            metadata.put(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(i * 90));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    protected String extractMetadata(int key) {
        return metadata.get(key);
    }
}
