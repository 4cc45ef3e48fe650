package ab.mp4.parser.video.editor;

/**
 * Trims through the platform MediaExtractor and MediaMuxer; append and replaceAudio are not
 * supported and throw UnsupportedOperationException. Failures of a trim end up in the Output.
 */
public class MediaMuxerVideoEditor extends OperationExecutor {

    public MediaMuxerVideoEditor() {
        super(new OperationRunner(), new TrimOnlyOperationFactory());
    }
}
