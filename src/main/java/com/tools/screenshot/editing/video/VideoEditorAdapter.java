/*
 * Adapts the mp4 parser library's editor to the boolean VideoEditor contract. Each library call
 * returns an Output that holds either an error or a result. Errors are logged, wrapped together
 * with the operation's input, and mapped to false instead of being thrown.
 */
package com.tools.screenshot.editing.video;

import ab.mp4.parser.video.editor.AppendOperationInput;
import ab.mp4.parser.video.editor.Output;
import ab.mp4.parser.video.editor.TrimOperationInput;
import ab.mp4.parser.video.editor.TrimResult;

import timber.log.Timber;

/**
 * A wrapper of {@link ab.mp4.parser.video.editor.VideoEditor} of mp4parser library.
 */
class VideoEditorAdapter implements VideoEditor {

    private final ab.mp4.parser.video.editor.VideoEditor videoEditor;

    VideoEditorAdapter(ab.mp4.parser.video.editor.VideoEditor videoEditor) {
        this.videoEditor = videoEditor;
    }

    @Override
    public boolean append(AppendOperationInput operationInput) {
        Output<Boolean> output = videoEditor.append(operationInput);
        boolean isAppended = false;
        Throwable error = output.error();
        if (error != null) {
            String message = String.format("append operation failed for files=%s", operationInput.getInputVideoPaths());
            Timber.e(new RuntimeException(message, error));
        } else {
            // A null result counts as failure, so an Output with neither an error nor a value
            // returns false.
            isAppended = output.getResult() != null && output.getResult();
        }
        // Logged on every path, so a failure appears twice: once with its cause and once with
        // result=false.
        Timber.d("append files=%s into file=%s result=%b",
                operationInput.getInputVideoPaths(), operationInput.getOutputVideoPath(), isAppended);
        return isAppended;
    }

    @Override
    public boolean trim(TrimOperationInput operationInput) {
        Timber.d("trim requested with input=%s", operationInput);
        boolean trimmed = false;
        Output<TrimResult> output = videoEditor.trim(operationInput);
        Throwable error = output.error();
        if (error != null) {
            String message = String.format("trim operation failed for input=%s", operationInput);
            Timber.e(new RuntimeException(message, error));
        } else {
            TrimResult result = output.getResult();
            // Success here rests only on the absence of an error; the returned start and stop
            // bounds are logged, not checked.
            trimmed = true;
            Timber.d("trim operation succeeded with start=%d stop=%d secs", result.startSecs(), result.stopSecs());
        }
        return trimmed;
    }
}
