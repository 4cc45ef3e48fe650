/*
 * Holds the input video paths and the output path for an append, and rejects a null or empty path
 * collection or a null output path when it is built.
 */
package ab.mp4.parser.video.editor;

import java.util.Collection;

/**
 * Joins two or more video inputs together to form a single video output
 */
public class AppendOperationInput {

    final Collection<String> inputVideoPaths;
    final String outputVideoPath;

    public AppendOperationInput(Collection<String> inputVideoPaths, String outputVideoPath) {
        Preconditions2.checkArgument(inputVideoPaths != null && !inputVideoPaths.isEmpty(),
                "Must provide input video files");
        Preconditions2.checkNotNull(outputVideoPath, "Must provide output video path");

        // The caller's collection is kept by reference, so later changes to it are seen when the
        // task runs, and its iteration order sets the join order.
        this.inputVideoPaths = inputVideoPaths;
        this.outputVideoPath = outputVideoPath;
    }

    public Collection<String> getInputVideoPaths() {
        return inputVideoPaths;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

}
