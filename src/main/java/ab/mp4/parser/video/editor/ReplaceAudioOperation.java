/*
 * Base for audio replacement tasks that checks the input is non-null and keeps it for subclasses.
 */
package ab.mp4.parser.video.editor;

abstract class ReplaceAudioOperation extends OperationTask<Boolean> {

    ReplaceAudioOperationInput input;

    ReplaceAudioOperation(ReplaceAudioOperationInput input) {
        Preconditions2.checkNotNull(input, "Must provide input");
        this.input = input;
    }

}
