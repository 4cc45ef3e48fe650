/*
 * Command that turns its Uri input into a Bitmap: it opens a SafeMediaMetadataRetriever on the
 * Uri, takes one frame and then releases the retriever.
 */
package com.tools.screenshot.commands;

import ab.commands.AbstractCommand;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import java.io.IOException;

public class GetBitmapCommand extends AbstractCommand<Uri, Void, Bitmap> {

    private final SafeMediaMetadataRetriever.Factory factory;

    GetBitmapCommand(SafeMediaMetadataRetriever.Factory factory) {
        this.factory = factory;
    }

    @Override
    protected Bitmap executeOrThrow() throws IOException {
        SafeMediaMetadataRetriever retriever = factory.create(getModel());
        Bitmap bitmap = null;
        // A null retriever from the factory means no frame can be read, so the command returns
        // null instead of failing.
        if (retriever != null) {
            bitmap = retriever.getFrame();
            retriever.release();
        }
        return bitmap;
    }
}
