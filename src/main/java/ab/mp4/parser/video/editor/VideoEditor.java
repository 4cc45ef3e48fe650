package ab.mp4.parser.video.editor;

/**
 * Video operations; each returns an Output that holds either the result or the error.
 */
public interface VideoEditor {

    Output<TrimResult> trim(TrimOperationInput input);

    Output<Boolean> append(AppendOperationInput input);

    Output<Boolean> replaceAudio(ReplaceAudioOperationInput input);
}
