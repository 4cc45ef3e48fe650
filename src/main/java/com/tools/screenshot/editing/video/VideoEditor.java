/*
 * Editing contract for video files, where append and trim each report success as a boolean.
 */
package com.tools.screenshot.editing.video;

import ab.mp4.parser.video.editor.AppendOperationInput;
import ab.mp4.parser.video.editor.TrimOperationInput;

public interface VideoEditor {

    boolean append(AppendOperationInput operationInput);

    boolean trim(TrimOperationInput operationInput);
}
